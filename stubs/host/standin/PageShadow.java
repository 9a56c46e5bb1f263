// Stand-in hook for the web page (not here): hands every URL the app loads into its web view to the Page stand-in.
package standin;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The one-argument loadUrl of the framework's shadow goes through this one.
 */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    @RealObject
    private WebView realView;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        // Unlike WebView, nothing is fetched or run; Page.load plays the page.
        Page.get().load(realView, url);
    }
}
