/*
 * Subclasses the platform WebView with only the two standard constructors and adds no behaviour;
 * WXEntryActivity picks it from API 29.
 */
package com.dorvetec.ohbike.ohbikewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows the page over the map from API 29 on.
 */
public class SharingOSWebView extends WebView {

    public SharingOSWebView(Context context) {
        super(context);
    }

    public SharingOSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
