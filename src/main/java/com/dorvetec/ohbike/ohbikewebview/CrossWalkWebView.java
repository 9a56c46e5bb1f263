/*
 * Subclasses the platform WebView with only the two standard constructors and adds no behaviour;
 * WXEntryActivity picks it below API 29.
 */
package com.dorvetec.ohbike.ohbikewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows the page over the map below API 29.
 */
public class CrossWalkWebView extends WebView {

    public CrossWalkWebView(Context context) {
        super(context);
    }

    public CrossWalkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
