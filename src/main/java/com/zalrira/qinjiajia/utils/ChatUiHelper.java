package com.zalrira.qinjiajia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Wires the chat screen's input row: the send button shows as active (selected) while the edit
 * box holds text, and the keyboard under the edit box is shown or hidden on request. The button
 * stays clickable, so the screen itself can turn down an empty message.
 */
public class ChatUiHelper {
    private final InputMethodManager inputManager;
    private LinearLayout contentLayout;
    private Button sendButton;
    private EditText editText;

    private ChatUiHelper(Activity activity) {
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    /**
     * The layout holding the messages and the input row.
     */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(Button sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    /**
     * Bind the send button first: its selected state follows the text from here on.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        this.editText = editText;
        sendButton.setSelected(!TextUtils.isEmpty(editText.getText()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setSelected(!TextUtils.isEmpty(s));
            }
        });
        return this;
    }

    /**
     * The screen has no panel under the input row besides the keyboard, so this closes that area
     * and, with showSoftInput, opens the keyboard on the edit box instead.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (showSoftInput) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        } else {
            hideSoftInput();
        }
    }

    public void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(contentLayout.getWindowToken(), 0);
    }
}
