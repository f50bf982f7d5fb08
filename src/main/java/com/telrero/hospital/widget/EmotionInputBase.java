/*
 * Built in two steps: the bind and set calls only store views and return the same object typed as
 * the subclass, and build() then sets the soft-input mode and attaches all listeners, so build
 * comes last and needs the edit box bound. Other views may be null, since show, isShown and build
 * skip null views. State lives in view visibility rather than in fields: the send/add swap, voice
 * mode and the open panel are all read back from VISIBLE or GONE.
 */
package com.telrero.hospital.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

/**
 * Wiring of a chat input bar, shared by the EmotionInput*Detector classes: the send button shows
 * instead of the add button while there is text, the voice button switches between typing and the
 * hold-to-talk button, the emotion and add buttons open their panels in place of the keyboard, and
 * back first closes an open panel. Subclasses send the text.
 */
abstract class EmotionInputBase<T extends EmotionInputBase<T>> {
    protected final Activity activity;
    private View emotionView, contentView, emotionButton, addButton, addContent, voiceButton, voiceText, sendButton;
    private EditText editText;
    private ViewPager viewPager;

    EmotionInputBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * The unchecked cast holds as long as each subclass passes itself as T, as
     * EmotionInputAskDetector does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Sends the text typed in the edit box.
     */
    protected abstract void send(String text);

    /**
     * The emotion panel (it holds the emotion pager).
     */
    public T setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return self();
    }

    public T setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return self();
    }

    /**
     * The message list: touching it closes the keyboard and the panels.
     */
    public T bindToContent(View contentView) {
        this.contentView = contentView;
        return self();
    }

    public T bindToEditText(EditText editText) {
        this.editText = editText;
        return self();
    }

    public T bindToEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        return self();
    }

    public T bindToAddButton(View addButton, View addContent) {
        this.addButton = addButton;
        this.addContent = addContent;
        return self();
    }

    public T bindToVoiceButton(View voiceButton) {
        this.voiceButton = voiceButton;
        return self();
    }

    public T bindToVoiceText(View voiceText) {
        this.voiceText = voiceText;
        return self();
    }

    protected T bindSend(View sendButton) {
        this.sendButton = sendButton;
        return self();
    }

    public T build() {
        // ADJUST_RESIZE shrinks the window for the keyboard, and STATE_HIDDEN keeps the keyboard
        // closed when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        hidePanels();
        show(voiceText, false);
        show(editText, true);
        updateSendButton();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the swap: the first typed character shows send and hides add,
                // and clearing the text reverses it.
                updateSendButton();
            }
        });
        editText.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Tapping the box closes the panels; returning false lets the EditText handle the
                // touch as usual and raise the keyboard.
                hidePanels();
            }
            return false;
        });
        if (contentView != null) {
            contentView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Acts on DOWN, and returning false leaves the list's own scrolling and clicks
                    // working.
                    hideKeyboard();
                    hidePanels();
                }
                return false;
            });
        }
        if (emotionButton != null) {
            emotionButton.setOnClickListener(v -> togglePanel(emotionView));
        }
        if (addButton != null) {
            addButton.setOnClickListener(v -> togglePanel(addContent));
        }
        if (voiceButton != null) {
            voiceButton.setOnClickListener(v -> {
                // Voice mode is entered only when a voice view is bound and not already shown;
                // otherwise the tap returns to typing with the keyboard.
                boolean toVoice = voiceText != null && voiceText.getVisibility() != View.VISIBLE;
                hidePanels();
                show(voiceText, toVoice);
                show(editText, !toVoice);
                if (toVoice) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
                updateSendButton();
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(v -> {
                String text = editText.getText().toString();
                // Blank or whitespace-only text is neither sent nor cleared; other text is sent
                // untrimmed and the box is emptied, which through the watcher brings the add
                // button back.
                if (!TextUtils.isEmpty(text.trim())) {
                    send(text);
                    editText.setText("");
                }
            });
        }
        return self();
    }

    /**
     * Closes an open panel and returns true; returns false when none is open.
     */
    public boolean interceptBackPress() {
        // Read before hidePanels, because hiding would always make it false.
        boolean open = isShown(emotionView) || isShown(addContent);
        hidePanels();
        return open;
    }

    private void togglePanel(View panel) {
        if (panel == null) {
            return;
        }
        // Tapping the button of the open panel closes it and brings back the keyboard; otherwise
        // this panel opens alone, voice mode ends and the keyboard hides.
        boolean open = isShown(panel);
        hidePanels();
        if (open) {
            showKeyboard();
        } else {
            hideKeyboard();
            show(voiceText, false);
            show(editText, true);
            updateSendButton();
            show(panel, true);
            // The emotion pager always reopens on its first page.
            if (panel == emotionView && viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void updateSendButton() {
        // Text counts only while the edit box is visible, so in voice mode the add button shows
        // even when text is kept.
        boolean hasText = editText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(editText.getText());
        show(sendButton, hasText);
        show(addButton, !hasText);
    }

    private void hidePanels() {
        show(emotionView, false);
        show(addContent, false);
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows only for a focused view.
        imm.showSoftInput(editText, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
