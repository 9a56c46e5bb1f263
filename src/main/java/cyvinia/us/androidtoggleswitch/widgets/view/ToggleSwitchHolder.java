/*
 * Wraps one inflated toggle-switch item and caches its text view and separator so callers can set
 * the label and show or hide the divider without repeated lookups. The Context constructor
 * inflates the item layout with no parent and passes the result to the View constructor, which
 * does both lookups once.
 */
package cyvinia.us.androidtoggleswitch.widgets.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ToggleSwitchHolder {

    private View view;

    private TextView textView;

    private View separatorView;


    public ToggleSwitchHolder(Context context) {
        this(LayoutInflater
                .from(context)
                .inflate(cyvinia.us.androidtoggleswitch.R.layout.item_widget_toggle_switch, null));
    }

    public ToggleSwitchHolder(View view) {
        this.view = view;

        this.textView = view.findViewById(cyvinia.us.androidtoggleswitch.R.id.text_view);
        this.separatorView = view.findViewById(cyvinia.us.androidtoggleswitch.R.id.separator);
    }

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }

    public View getSeparatorView() {
        return separatorView;
    }

    public void showSeparator() {
        getSeparatorView().setVisibility(View.VISIBLE);
    }

    public void hideSeparator() {
        // INVISIBLE rather than GONE keeps the separator's space in the layout, so the item keeps
        // the same size whether or not the divider shows.
        getSeparatorView().setVisibility(View.INVISIBLE);
    }
}
