/*
 * Building a PrivacyWindow shows the dialog at once, and the caller keeps no handle to it. Every
 * outcome therefore reaches the caller through the WindowListener. link turns each bracketed title
 * in the layout's text into a tappable span that calls its listener method. Confirm closes the
 * dialog before telling the listener, while cancel leaves it open for the listener to deal with.
 */
package com.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the consent text over the launcher as a dialog that back can't cancel. The two links in
 * the text open the agreement and the privacy policy.
 */
public class PrivacyWindow {

    public PrivacyWindow(Activity activity, WindowListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.privacy);
        dialog.setCancelable(false);

        TextView info = dialog.findViewById(R.id.infotext);
        // The layout text is copied into a SpannableString so spans can be attached, and it is set
        // back on the view below.
        SpannableString text = new SpannableString(info.getText());
        link(text, "《用户协议》", new Runnable() {
            @Override
            public void run() {
                listener.onAgreementClick();
            }
        });
        link(text, "《隐私政策》", new Runnable() {
            @Override
            public void run() {
                listener.onPrivacyClick();
            }
        });
        info.setText(text);
        // Without LinkMovementMethod the TextView passes no taps to its ClickableSpans, and the
        // links would do nothing.
        info.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the dialog; what happens next is up to the listener.
                listener.onCancelClick();
            }
        });
        dialog.show();
    }

    private static void link(SpannableString text, String word, Runnable action) {
        // Only the first occurrence gets a link. The word must be in the text, since a missing one
        // gives -1 and setSpan then throws.
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
