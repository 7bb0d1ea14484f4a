/*
 * PrivacyWindow calls these from its click handlers on the UI thread.
 */
package com.util;

/**
 * Receives the clicks of the privacy window.
 */
public interface WindowListener {
    void onAgreementClick();

    void onPrivacyClick();

    void onConfirmClick();

    void onCancelClick();
}
