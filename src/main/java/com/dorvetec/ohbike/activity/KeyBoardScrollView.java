/*
 * Scroll view that remembers where the last touch landed and, on each layout, scrolls that point
 * into view when it lies at or below the bottom of the window's visible frame, such as after the
 * visible frame shrinks.
 */
package com.dorvetec.ohbike.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class KeyBoardScrollView extends ScrollView {
    private float touchY;

    public KeyBoardScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyBoardScrollView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every event before normal dispatch, in this view's coordinates.
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Rect visibleFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleFrame);
        if (touchY >= visibleFrame.bottom){
            // Scrolls 100 px past the gap: a touch at 1500 with the frame ending at 1200 scrolls
            // to 400.
            scrollTo(0, (int) (touchY-visibleFrame.bottom+100));
        }
    }
}
