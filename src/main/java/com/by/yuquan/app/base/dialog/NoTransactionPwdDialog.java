/*
 * A one-button dialog showing a message. Unlike CommomDialog, tapping the button does not dismiss
 * it; the listener receives the dialog and closes it if it chooses.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A message with one button; the listener decides whether to dismiss.
 */
public class NoTransactionPwdDialog extends Dialog {

    private final String content;
    private final String buttonText;
    private final OnCloseListener listener;

    public NoTransactionPwdDialog(Context context, int themeResId, String content, String buttonText, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_transaction_pwd);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView submit = findViewById(R.id.submit);
        submit.setText(buttonText);
        // The listener is always called with confirm true and this dialog; it is called without a
        // null check, so it must not be null.
        submit.setOnClickListener(v -> listener.onClick(this, true));
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
