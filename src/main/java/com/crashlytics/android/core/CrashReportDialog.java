/*
 * Builds a non-cancelable alert that asks whether to send a crash report and lets a caller block
 * until the user picks a button. create assembles the title, a scrollable message and up to three
 * buttons from DialogStrings and PromptSettings. Each button records the choice in a shared
 * Decision before dismissing the dialog. show displays it, await blocks on the Decision's latch,
 * and getDecision reads the result afterwards. await must run on a thread other than the one
 * delivering the click callbacks, or the latch could never be released.
 */
package com.crashlytics.android.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

import io.fabric.settings.PromptSettings;

import java.util.concurrent.CountDownLatch;

class CrashReportDialog {
    private final AlertDialog.Builder builder;
    private final Decision decision;

    interface ConfirmListener {
        void onConfirm(boolean confirmed);
    }

    // Holds the user's choice and lets another thread wait until one is made.
    private static class Decision {
        /**
         * A count of one means the first set releases every waiter. The latch also makes the value
         * written before countDown visible after await returns.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private boolean value = false;

        void set(boolean value) {
            this.value = value;
            this.latch.countDown();
        }

        boolean getValue() {
            return this.value;
        }

        /**
         * An interrupt ends the wait early; getValue then returns false unless a button was
         * already pressed.
         */
        void await() {
            try {
                this.latch.await();
            } catch (InterruptedException e) {
            }
        }
    }

    public static CrashReportDialog create(final Activity activity, PromptSettings settings, final ConfirmListener confirmListener) {
        final Decision decision = new Decision();
        DialogStrings strings = new DialogStrings(activity, settings);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        ScrollView message = createMessageView(activity, strings.getMessage());
        // setCancelable(false) keeps back presses from closing the dialog, so only a button press
        // releases the latch; the neutral button sends this one report.
        dialog.setView(message).setTitle(strings.getTitle()).setCancelable(false).setNeutralButton(strings.getSendText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                decision.set(true);
                dialog.dismiss();
            }
        });
        // The cancel-text button is added only when showCancelButton is set.
        if (settings.showCancelButton) {
            dialog.setNegativeButton(strings.getCancelText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    decision.set(false);
                    dialog.dismiss();
                }
            });
        }
        // The always-send button is added only when sendAutomatically is set.
        if (settings.sendAutomatically) {
            dialog.setPositiveButton(strings.getAlwaysSendText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tells the listener before setting the decision, so the listener has run by
                    // the time the waiting thread wakes.
                    confirmListener.onConfirm(true);
                    decision.set(true);
                    dialog.dismiss();
                }
            });
        }
        return new CrashReportDialog(dialog, decision);
    }

    private static ScrollView createMessageView(Activity activity, String message) {
        // Density converts dp to pixels; at a density of 2.0 the 5 dp padding becomes 10 px.
        float scale = activity.getResources().getDisplayMetrics().density;
        int padding = dpToPx(scale, 5);
        TextView tv = new TextView(activity);
        // Web, email, phone and map addresses become links.
        tv.setAutoLinkMask(Linkify.ALL);
        tv.setText(message);
        tv.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        tv.setPadding(padding, padding, padding, padding);
        tv.setFocusable(false);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setPadding(dpToPx(scale, 14), dpToPx(scale, 2), dpToPx(scale, 10), dpToPx(scale, 12));
        scrollView.addView(tv);
        return scrollView;
    }

    private static int dpToPx(float scale, int dp) {
        // The cast truncates: 5 dp at a density of 1.5 gives 7.5, stored as 7.
        return (int) (dp * scale);
    }

    private CrashReportDialog(AlertDialog.Builder builder, Decision decision) {
        this.decision = decision;
        this.builder = builder;
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        this.builder.show();
    }

    public void await() {
        this.decision.await();
    }

    /**
     * Meaningful only after await returns; before any button press it is false.
     */
    public boolean getDecision() {
        return this.decision.getValue();
    }
}
