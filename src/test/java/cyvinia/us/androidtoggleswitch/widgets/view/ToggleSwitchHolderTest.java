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
    public void holderBindsItsViewsAndTogglesTheSeparator() {
        ToggleSwitchHolder holder = new ToggleSwitchHolder(RuntimeEnvironment.getApplication());
        assertSame(holder.getView(), holder.getTextView().getParent());
        assertSame(holder.getView(), holder.getSeparatorView().getParent());
        assertNotSame(holder.getTextView(), holder.getSeparatorView());
        holder.hideSeparator();
        assertEquals(View.INVISIBLE, holder.getSeparatorView().getVisibility());
        holder.showSeparator();
        assertEquals(View.VISIBLE, holder.getSeparatorView().getVisibility());
    }
}
