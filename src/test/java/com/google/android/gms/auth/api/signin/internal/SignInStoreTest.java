/*
 * Checks that an account and options saved through SignInCache are read back through SignInStorage
 * for the same application, and that clearing the cache removes both.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.*;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInStoreTest {
    @Test
    public void keepsTheAccountUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleSignInAccount account = new GoogleSignInAccount("1234", "ann@example.org");
        GoogleSignInOptions options = new GoogleSignInOptions(true, "server-client");

        SignInCache.getInstance(app).save(options, account);
        // store is taken once before clear, so the nulls below show that clear reaches this
        // existing instance, not only a freshly fetched one.
        SignInStorage store = SignInStorage.getInstance(app);
        assertEquals(account, store.getSavedAccount());
        assertEquals(options, store.getSavedOptions());

        SignInCache.getInstance(app).clear();
        assertNull(store.getSavedAccount());
        assertNull(store.getSavedOptions());
    }
}
