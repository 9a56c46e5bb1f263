/*
 * Checks FactoryPools from the outside: the simple pool's factory use, capacity and released flag,
 * and the list pool's clearing on return.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        final StateVerifier verifier = StateVerifier.newInstance();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolHandsOutRecyclesAndFlagsItsObjects() {
        // A one-element array, so the lambda can count its calls.
        int[] created = {0};
        Pools.Pool<Item> pool = FactoryPools.simple(1, () -> { created[0]++; return new Item(); });
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertNotSame(a, b);
        assertEquals(2, created[0]);
        a.verifier.throwIfReleased();
        assertTrue(pool.release(a));
        // Capacity 1 is taken by a, so b is refused, yet the next check shows b flagged as
        // released anyway.
        assertFalse(pool.release(b));
        try {
            b.verifier.throwIfReleased();
            fail();
        } catch (IllegalStateException expected) {
        }
        // The pooled a comes back with its released flag cleared, and no new object is made.
        assertSame(a, pool.acquire());
        a.verifier.throwIfReleased();
        assertEquals(2, created[0]);
    }

    @Test
    public void listPoolClearsListsItTakesBack() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("x");
        // Release empties the list before pooling it, so the next acquire gets it back empty.
        assertTrue(pool.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }
}
