/*
 * Base for the app's full-screen dialogs: it records two flags from the context's resources at
 * construction, centres the window and stretches it over the screen in onCreate, ignores repeated
 * show calls and swallows key presses.
 */
package com.dorvetec.ohbike.GUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zendesk.sdk.R;

public class BaseDialog extends Dialog {
    protected boolean isPartnerBrand = false;
    // True when the context's configuration lays out right to left (an RTL locale).
    protected boolean isRightToLeft = false;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Set when the app name string equals a fixed name; subclasses read it to pick a layout
        // variant.
        isPartnerBrand = (context.getResources().getString(R.string.app_name).equals("SampleRide"));
        isRightToLeft = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
          Define dialog parameters...
         */
        setupScreen();
    }

    /*
      Helper methods...
     */
    private void setupScreen() {

        getWindow().setGravity(Gravity.CENTER); //set positioning in screen
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        if (isShowing())
            return;

        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reporting every key as handled skips Dialog's own key handling, so keys such as back do
        // not close the dialog, while touches outside still cancel it.
        return true;
    }
}
