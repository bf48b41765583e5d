/*
 * An EditText limited to at most six digits that reports every text change, and each change that
 * reaches six, to a single registered listener.
 */
package com.zendedor.gockr.view.customView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框：只收数字，输满 6 位时通知输入完成。
 */
public class SplitEditText extends EditText {
    private static final int MAX_LENGTH = 6;
    private OnTextInputListener onTextInputListener;

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int size);

        void onTextInputCompleted(String text);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number input type brings up a numeric keyboard, and the length filter cuts typed or
        // pasted text past six characters.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造时父类也会调到这里，那时监听还没设置
        if (onTextInputListener != null) {
            onTextInputListener.onTextInputChanged(text.toString(), text.length());
            // The completed callback fires on every change that leaves exactly six characters, so
            // replacing the last digit fires it again.
            if (text.length() == MAX_LENGTH) {
                onTextInputListener.onTextInputCompleted(text.toString());
            }
        }
    }
}
