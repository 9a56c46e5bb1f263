/*
 * Frame layout that, after each layout pass, stretches any SharingOSWebView child to the full
 * screen height from StatusBarHelper, gives itself the same height through its own layout params,
 * and then tells a registered ResultListener. The change runs only when a child's height differs
 * from the screen height, so the re-layout that setLayoutParams triggers finds the heights equal
 * and goes no further.
 */
package com.dorvetec.ohbike.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvetec.ohbike.ohbikewebview.ResultListener;
import com.dorvetec.ohbike.ohbikewebview.SharingOSWebView;
import com.dorvetec.ohbike.support.StatusBarHelper;

public class AutoFrameLayout extends FrameLayout {
    private Context mContext;
    private ResultListener keyChangeListener;

    public AutoFrameLayout(Context context) {
        super(context);
        mContext = context;
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Stores the listener that onLayout calls; null is allowed and just skips the notification.
     */
    public void setonLayoutKeyChange(ResultListener keyChangeListener) {
        this.keyChangeListener = keyChangeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //将布局中特殊控件取出并调整其高度后setLayoutParams();
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = this.getChildAt(i);
            if (v instanceof SharingOSWebView) {
                // The cast relies on the child holding FrameLayout params, which a FrameLayout
                // gives to the children added to it.
                android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams)v.getLayoutParams();
                int viewHeight = lp.height;

                if (StatusBarHelper.getScreenHeight(mContext) != viewHeight){
                    lp.height = StatusBarHelper.getScreenHeight(mContext);
                    v.setLayoutParams(lp);
                    // The frame takes the same height in its own params, which are its parent's kind.
                    ViewGroup.LayoutParams frameParams = getLayoutParams();
                    frameParams.height = lp.height;
                    setLayoutParams(frameParams);
                    invalidate();

                    // Passes the bottom edge and changed flag of this pass, which were taken
                    // before the resize takes effect.
                    if(keyChangeListener != null){
                        keyChangeListener.onNotify(bottom, changed);
                    }
                }
            }
        }
    }

}
