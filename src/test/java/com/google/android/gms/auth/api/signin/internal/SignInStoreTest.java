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

        p.aG(app).do__2(options, account);
        c_2 store = c_2.aE(app);
        assertEquals(account, store.LO());
        assertEquals(options, store.LP());

        p.aG(app).clear();
        assertNull(store.LO());
        assertNull(store.LP());
    }
}
