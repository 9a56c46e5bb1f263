/*
 * Checks a cold start from a saved login. The user-info preferences are written first so the
 * splash can read them when it is created. The test then checks that the splash fills
 * Services.user, ApiConfig.loginType and the app's API config. It also checks that a
 * leave-and-return cycle keeps the bundled splash picture usable. Finally, the splash must finish
 * itself after a delay and only then start WXEntryActivity.
 */
package com.dorvetec.ohbike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.model.ApiConfig;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import org.junit.Test;
import standin.Phone;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsCachedUserAndOpensMainScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are in place before the splash is built
        // below. Mode 0 is the private mode.
        app.getSharedPreferences(app.getString(R.string.key_ohbike_user_info), 0).edit()
                .putString("userToken", "tok").putString("nickName", "Ann").putInt("userId", 42)
                .putString("userEmailAddressOrPhoneNumber", "ann@example.org").commit();
        Phone.freshProcess();
        org.robolectric.android.controller.ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // This runs after setup because the splash makes a new API config while it starts, and
        // that config is the one to redirect.
        Phone.pointAtBackend();
        // the user leaves the splash and comes back: it still shows the bundled picture, which
        // stays usable
        android.graphics.drawable.Drawable bundled = splash.getDrawable(R.drawable.splashscreen);
        controller.pause().stop().restart().start().resume();
        assertNotNull(((android.widget.ImageView) splash.findViewById(R.id.splashImg)).getDrawable());
        assertFalse(((android.graphics.drawable.BitmapDrawable) bundled).getBitmap().isRecycled());
        assertEquals(42, Services.user.userId);
        assertEquals("tok", Services.user.userToken);
        assertEquals("Ann", Services.user.getNickName());
        assertEquals(1, ApiConfig.loginType);
        assertNotNull(Services.appInfo.apiConfig);
        // Nothing may be started right after resume. The move to the main screen is delayed, and
        // the next lines wait up to 5000 ms for the splash to finish.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(Phone.waitFor(splash::isFinishing, 5000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
    }
}
