/*
 * Checks the pictures the app fetches and shows, and the guide dialog. It tells bitmaps apart by
 * the source recorded in their Robolectric shadow. Pictures fetched through page requests are kept
 * in shared preferences as a URL and an id. A restarted splash and later ad dialogs must then show
 * the kept file. The ad dialog closes itself after 15 s, opens the guide on a first run and shows
 * at most three times. The guide's pager, dots and buttons follow the current page, and the order
 * is reversed in a right-to-left locale.
 */
package com.dorvetec.ohbike.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dorvetec.ohbike.GUI.AdPageDialog;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Page;
import standin.Phone;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicturesAndGuideTest {

    /**
     * Where the bitmap an image view or view background shows was decoded from.
     */
    private static String origin(android.graphics.drawable.Drawable drawable) {
        // Robolectric's shadow bitmap records its source as a description; the casts throw if the
        // drawable is not a BitmapDrawable.
        return shadowOf(((BitmapDrawable) drawable).getBitmap()).getDescription();
    }

    @Test
    public void screenPictureIsFetchedKeptAndShownByTheNextSplash() throws Exception {
        WXEntryActivity main = Phone.startMain();
        Page.get().request("getScreenImgUrl", "{\"t\":\"picture_config\",\"type\":\"screen\"}");
        // the id is kept after the file's path
        assertTrue(Phone.waitFor(() -> "screen-7".equals(SharedPrefsHelper.getPreference(main, "screen_picture_id", "")), 5000));

        SplashActivity splash = splash();
        ImageView image = splash.findViewById(R.id.splashImg);
        String kept = (String) SharedPrefsHelper.getPreference(main, "screen_picture_url", "");
        // The splash loads the kept picture asynchronously, so this polls until the shown bitmap
        // came from the kept path.
        assertTrue(Phone.waitFor(() -> image.getDrawable() != null && origin(image.getDrawable()).contains(kept), 5000));
    }

    @Test
    public void adShowsItsPictureAtMostThreeTimesAndClosesIntoTheGuide() {
        WXEntryActivity main = Phone.startMain();
        // the update dialog may have come up over it
        Dialog first = ShadowDialog.getShownDialogs().get(0);
        assertTrue(first instanceof AdPageDialog && first.isShowing());
        Page.get().request("getAdpageImgUrl", "{\"t\":\"picture_config\",\"type\":\"ad\"}");
        assertTrue(Phone.waitFor(() -> "ad-3".equals(SharedPrefsHelper.getPreference(main, "ad_picture_id", "")), 5000));

        // after 15 s it closes itself and, on a first run, opens the guide; the bundled picture it
        // showed stays usable
        android.graphics.drawable.Drawable bundled = main.getDrawable(R.drawable.ad_page_image);
        // Advancing the main looper's clock by 15 s runs the ad's self-close timer without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(first.isShowing());
        assertFalse(((BitmapDrawable) bundled).getBitmap().isRecycled());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        // Opening the guide on a first run clears the isFirstEnter1 flag, so the guide does not
        // open this way again.
        assertFalse((boolean) SharedPrefsHelper.getPreference(main, "isFirstEnter1", true));

        AdPageDialog second = new AdPageDialog(main, false);
        second.show();
        ImageView picture = second.findViewById(R.id.adPageImg);
        String kept = (String) SharedPrefsHelper.getPreference(main, "ad_picture_url", "");
        // The second showing uses the kept ad picture fetched above, not the bundled one.
        assertTrue(Phone.waitFor(() -> picture.getDrawable() != null && origin(picture.getDrawable()).contains(kept), 5000));
        second.findViewById(R.id.adSkipButton).performClick();
        assertFalse(second.isShowing());
        AdPageDialog third = new AdPageDialog(main, false);
        third.show();
        assertTrue(third.isShowing());
        third.dismiss();
        AdPageDialog fourth = new AdPageDialog(main, false);
        fourth.show();
        // The automatic ad, the second and the third used up the three showings, so the fourth
        // refuses to show.
        assertFalse(fourth.isShowing());
    }

    @Test
    public void guidePagesThroughItsPicturesWithTheDots() {
        WXEntryActivity main = Phone.startMain();
        Page.get().action("openTutorial", "[]");
        Phone.run(100);
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The guide button is hidden until the last of the three pages, index 2, is current.
        assertEquals(View.GONE, guide.findViewById(R.id.guideButton).getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guideButton).getVisibility());
        android.widget.LinearLayout dots = guide.findViewById(R.id.doll_LinearLayout);
        assertEquals(3, dots.getChildCount());
        // The dot at the current page uses the selected drawable, and the others use the
        // unselected one.
        assertTrue(origin(dots.getChildAt(2).getBackground()).endsWith("drawable/guide_doll_select"));
        assertTrue(origin(dots.getChildAt(0).getBackground()).endsWith("drawable/guide_doll_unselect"));
        guide.findViewById(R.id.guideButton).performClick();
        assertFalse(guide.isShowing());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftGuideOpensOnItsLastPageWithTheFirstPicture() {
        WXEntryActivity main = Phone.startMain();
        GuideDialog guide = new GuideDialog(main, false);
        guide.show();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.leftSkipButton).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.skipButton).getVisibility());
        assertTrue(pageImage(pager, 2).endsWith("drawable/guide1"));
        assertTrue(pageImage(pager, 0).endsWith("drawable/guide3"));
    }

    /**
     * The app started again: its splash makes a new API config, which is pointed at the backend.
     */
    private static SplashActivity splash() {
        // Only create runs before the redirect, because the new API config exists from create on.
        // Start and resume, which may use it, come after.
        org.robolectric.android.controller.ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        Phone.pointAtBackend();
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static String pageImage(ViewPager pager, int page) {
        com.dorvetec.ohbike.adapter.ViewListPagerAdapter adapter = (com.dorvetec.ohbike.adapter.ViewListPagerAdapter) pager.getAdapter();
        // instantiateItem returns the page's view, and the picture is read from its guideImg.
        ImageView image = ((View) adapter.instantiateItem(pager, page)).findViewById(R.id.guideImg);
        return origin(image.getDrawable());
    }
}
