/*
 * Builds a Dialog from an inflated layout with a chosen size, an optional theme and a cancel
 * behaviour. The Builder inflates the layout first; its other setters then fill in texts and click
 * listeners by view id on that layout, or record the size and flags. create copies these into a
 * new CustomDialog, which in onCreate sets the content, the cancel-on-outside flag and the centred
 * window size. The Builder keeps the last dialog it created, so its dismiss can close it.
 */
package com.dorvetec.ohbike.GUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvetec.scoot.R;

public class CustomDialog extends Dialog {

    private Context context;
    private int height, width;
    /**
     * Also decides key handling: when false, every key press is swallowed.
     */
    private boolean canceledOnTouchOutside;
    private View view;

    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        canceledOnTouchOutside = builder.cancelOnTouchOutside;
        view = builder.view;
    }

    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        canceledOnTouchOutside = builder.cancelOnTouchOutside;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Height and width are used as given; if the builder never set them they are 0.
        params.height = height;
        params.width = width;
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing every key here means back does not close a dialog that also ignores outside
        // touches; otherwise Dialog's own handling applies.
        if (!canceledOnTouchOutside) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class Builder {

        private View view;
        /**
         * -1 means no theme was set, and create then uses the constructor without a style.
         */
        private int resStyle = -1;
        private Context context;
        private int height, width;
        private boolean cancelOnTouchOutside;
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog main contentView
         * Layout is : layoutResID
         */
        public Builder setContentView2(int layoutResID) {
            // Inflating with no parent drops the layout root's own layout parameters, so the
            // window size comes from setHeight and setWidth; this must run before any setter that
            // looks up views in the layout.
            view = LayoutInflater.from(context).inflate(layoutResID, null);
            return this;
        }

        /**
         * Set the Dialog to specified height
         *
         * @return
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Set the Dialog to specified width
         *
         * @return
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setThemeResId(int resId) {
            this.resStyle = resId;
            return this;
        }

        /**
         * Set the Dialog to specified width Whether Cancel On Touch Outside
         *
         * @param cancel
         * @return
         */
        public Builder setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public Builder setScoreText() {
            // Both TextViews must exist in the inflated layout; each text is two strings joined
            // with nothing between them.
            TextView title = view.findViewById(R.id.dialog_score_title);
            TextView subtitle = view.findViewById(R.id.dialog_score_subtitle);
            title.setText(context.getString(R.string.googleplay_score_title) + context.getString(R.string.googleplay_score_title_name));
            subtitle.setText(context.getString(R.string.googleplay_score) + context.getString(R.string.googleplay_score_play));
            return this;
        }

        public Builder setOnClickListener2(int id, View.OnClickListener listener) {
            // Throws if the id is not in the inflated layout, since findViewById then returns
            // null.
            view.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder dismiss() {
            // Does nothing before create; afterwards it closes the last dialog created.
            if(dialog != null)
                dialog.dismiss();
            return this;
        }

        /**
         * int[]  ===  viewId
         * String[]  ===  for viewId
         *
         * @param ids
         * @param values
         * @return
         */
        public Builder setTexts(int[] ids, String[] values) {
            // Pairs ids and values by index, so values needs at least ids.length entries; two ids
            // given with the values "x" and "y" get x and y in that order, and a view that is not
            // a TextView keeps its content.
            int size = ids.length;
            for (int i = 0; i < size; i++) {
                View v = view.findViewById(ids[i]);
                if (v instanceof TextView) {
                    ((TextView) v).setText(values[i]);
                }
            }
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            if (resStyle != -1) {
                dialog = new CustomDialog(this, resStyle);
            } else {
                dialog = new CustomDialog(this);
            }
            return dialog;
        }
    }
}
