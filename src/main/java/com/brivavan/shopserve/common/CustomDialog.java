/*
 * Builds styled prompt dialogs: the Builder collects a title, a message and two optional button
 * labels with listeners, then build inflates the two-button or one-button layout into a
 * CustomDialog with the Dialog style. A button whose label was never set is hidden. A shown button
 * calls its listener with the matching DialogInterface button constant, or, with no listener, just
 * dismisses the dialog.
 */
package com.brivavan.shopserve.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivavan.shopserve.R;

/**
 * 说明：自定义提示框，create() 两个按钮（dialog_normal_layout），CreateOk() 一个按钮（dialog_ok）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /*确认 取消 两个按钮*/
        public CustomDialog create() {
            return build(R.layout.dialog_normal_layout);
        }

        /*只有确认按钮*/
        public CustomDialog CreateOk() {
            return build(R.layout.dialog_ok);
        }

        private CustomDialog build(int layoutId) {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Both layouts must hold title, message and positiveButton views, since they are used
            // without a null check; a null title or message leaves that view empty.
            View layout = LayoutInflater.from(context).inflate(layoutId, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            // The negative button is looked up with a null check, so a layout without it is
            // accepted; the divider v_line is hidden only when that button exists but has no
            // label.
            Button negativeButton = layout.findViewById(R.id.negativeButton);
            if (negativeButton != null) {
                bindButton(dialog, negativeButton, negativeButtonText, negativeButtonClickListener,
                        DialogInterface.BUTTON_NEGATIVE);
                View vLine = layout.findViewById(R.id.v_line);
                if (negativeButtonText == null && vLine != null) {
                    vLine.setVisibility(View.GONE);
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Null means the button was never configured; an empty string still shows the button
            // with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open after the click; the listener has to
                    // dismiss it if it should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
