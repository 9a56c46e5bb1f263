/*
 * Checks that ToggleSwitchHolder's separator view turns INVISIBLE on hideSeparator and back to
 * VISIBLE on showSeparator.
 */
package cyvinia.us.androidtoggleswitch.widgets.view;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleSwitchHolderTest {

    @Test
    public void holderHidesAndShowsTheSeparator() {
        ToggleSwitchHolder holder = new ToggleSwitchHolder(RuntimeEnvironment.getApplication());
        holder.hideSeparator();
        // The separator is INVISIBLE rather than GONE, so it keeps its space in the layout while
        // hidden.
        assertEquals(View.INVISIBLE, holder.getSeparatorView().getVisibility());
        holder.showSeparator();
        assertEquals(View.VISIBLE, holder.getSeparatorView().getVisibility());
    }
}
