/*
 * Calls a JavaScript function in a web view from any thread. callScript posts to the UI thread of
 * the Activity behind context, builds a URL such as javascript:show('a','b') with each argument
 * quoted by toJsString, and loads it. The context must be an Activity. The view must be a
 * SharingOSWebView on API 29 and above, or a CrossWalkWebView below, because it is cast to that
 * type.
 */
package com.dorvetec.ohbike.ohbikewebview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.util.Locale;

public class WebViewJsCaller {
	public static void callScript(Context context, final View webView, final String functionName, final String[] args) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				StringBuffer script = new StringBuffer("javascript:");
				script.append(functionName + "(");
				// A null args array gives a call with no arguments, such as javascript:fn().
				int count = args == null ? 0 : args.length;

				for (int index = 0; index < count; ++index) {
					// A comma goes before every argument except the first.
					if (index == 0) {
						script.append(toJsString(args[index]));
					} else {
						script.append("," + toJsString(args[index]));
					}
				}

				script.append(")");
				// the web view implementation depends on the API level
				if (Build.VERSION.SDK_INT >= 29) {
					((SharingOSWebView) webView).loadUrl(script.toString(), null);
				} else {
					((CrossWalkWebView) webView).loadUrl(script.toString(), null);
				}

			}
		});
	}

	private static String toJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length() + 2).append('\'');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
					|| c == '\u2028' || c == '\u2029') {
				out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('\'').toString();
	}
}
