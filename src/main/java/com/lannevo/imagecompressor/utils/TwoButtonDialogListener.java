package com.lannevo.imagecompressor.utils;

/**
 * Answer of the ad personalization dialog: a choice of personalized or non-personalized ads, or
 * cancel.
 */
public interface TwoButtonDialogListener {
    void onCancel();

    void onOk(boolean isPersonalize);
}
