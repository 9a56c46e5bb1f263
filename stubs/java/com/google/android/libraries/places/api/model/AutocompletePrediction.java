// Stand-in for the Places SDK's AutocompletePrediction (not served): one place that matched a search text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

/**
 * Primary text is the place's name, secondary text its address. With a style, the parts that
 * match the search text are marked with it; with null the text comes plain.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText == null ? "" : primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        return styled(primaryText, style);
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return styled(secondaryText, style);
    }

    private SpannableString styled(String text, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style == null || query == null || query.isEmpty()) return spannable;
        String lower = text.toLowerCase(Locale.ROOT);
        String needle = query.toLowerCase(Locale.ROOT);
        // Every case-insensitive, non-overlapping occurrence of the whole query is marked, whereas
        // the SDK marks the match ranges its server returns.
        int at = lower.indexOf(needle);
        while (at >= 0) {
            spannable.setSpan(CharacterStyle.wrap(style), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = lower.indexOf(needle, at + needle.length());
        }
        return spannable;
    }
}
