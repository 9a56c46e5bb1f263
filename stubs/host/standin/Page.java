// Stand-in for the web page the app shows (served by the backend in the real world, not here): does the page's part of the bridge.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sees each URL the app loads. A page URL is "loaded" and the web view's client is told it
 * finished. A "javascript:fn('a',...)" call is parsed: callH5Function('createSignature' or
 * 'createSignatureBase64', payload, callbackName) is answered by signing the payload and calling
 * the app's JS interface request(callbackName, signedJson); every other page function is recorded
 * in {@link #calls} as "fn(arg, ...)" (callH5Function's first argument is the function).
 */
public class Page {
    private static Page page = new Page();
    // web views of earlier starts: what they still send once their work finishes is not this page's
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<String> loaded = Collections.synchronizedList(new ArrayList<>());
    private WebView view;
    private Object owner;

    public static Page get() {
        return page;
    }

    public static Page reset() {
        page = new Page();
        return page;
    }

    public WXEntryActivity.PageInterface bridge() {
        return (WXEntryActivity.PageInterface) shadowOf(view).getJavascriptInterface("ohbikeNative");
    }

    /**
     * Only the web view of this activity is this page's: views of activities left over from
     * earlier starts are not heard.
     */
    public void belongTo(Object activity) {
        owner = activity;
    }

    void load(final WebView webView, final String url) {
        if (owner != null && webView.getContext() != owner) return;
        view = webView;
        if (!url.startsWith("javascript:")) {
            loaded.add(url);
            // A real WebView fetches the URL and calls onPageFinished once it has loaded; here
            // nothing is fetched, and the call is only posted to the main looper.
            post(() -> shadowOf(webView).getWebViewClient().onPageFinished(webView, url));
            return;
        }
        // A real WebView runs a javascript: URL as script in the page; here the call is only
        // parsed, answered if it asks for a signature, and otherwise recorded, never run.
        String script = url.substring("javascript:".length());
        String fn = script.substring(0, script.indexOf('('));
        List<String> args = parseArgs(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        if (fn.equals("callH5Function") && !args.isEmpty()) {
            fn = args.remove(0);
        }
        if ((fn.equals("createSignature") || fn.equals("createSignatureBase64")) && args.size() == 2) {
            String payload = fn.equals("createSignature") ? args.get(0)
                    : new String(Base64.decode(args.get(0), Base64.NO_WRAP), StandardCharsets.UTF_8);
            request(args.get(1), payload);
            return;
        }
        calls.add(fn + "(" + String.join(", ", args) + ")");
    }

    /**
     * Signs a payload as the page does and hands it to the app under the callback name.
     */
    public void request(final String callbackName, String payload) {
        final String signed = sign(payload);
        post(() -> bridge().request(callbackName, signed));
    }

    public void action(final String name, final String argsJson) {
        post(() -> bridge().action(name, argsJson));
    }

    public static String sign(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            TreeMap<String, String> fields = new TreeMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.get(key).toString());
            }
            json.put("sign", Backend.sign(fields));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Calls recorded so far whose function is fn.
     */
    public List<String> callsOf(String fn) {
        List<String> found = new ArrayList<>();
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(fn + "(")) found.add(call);
            }
        }
        return found;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Arguments are single-quoted strings with \\uXXXX escapes, as WebViewJsCaller writes them.
     */
    private static List<String> parseArgs(String text) {
        List<String> args = new ArrayList<>();
        int i = 0;
        while ((i = text.indexOf('\'', i)) >= 0) {
            StringBuilder arg = new StringBuilder();
            for (i++; text.charAt(i) != '\''; i++) {
                if (text.charAt(i) == '\\' && text.charAt(i + 1) == 'u') {
                    arg.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                } else {
                    arg.append(text.charAt(i));
                }
            }
            args.add(arg.toString());
            i++;
        }
        return args;
    }
}
