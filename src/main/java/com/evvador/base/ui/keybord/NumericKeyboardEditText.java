package com.evvador.base.ui.keybord;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The code field typed through NumericKeyboradView: the system keyboard stays hidden, and once the
 * text reaches the code length (the field's maxLength, else 6) the input-complete listener gets it.
 * It is told from onTextChanged, which runs after the text watchers, so bound fields already hold
 * the text.
 */
public class NumericKeyboardEditText extends EditText {

    public interface OnInputCompleteListener {
        void onInputComplete(String text);
    }

    private OnInputCompleteListener mListener;

    public NumericKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        mListener = listener;
    }

    private int getCodeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mListener != null && lengthAfter > lengthBefore && text.length() == getCodeLength()) {
            mListener.onInputComplete(text.toString());
        }
    }
}
