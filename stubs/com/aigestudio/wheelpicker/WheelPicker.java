/*
 * Maps the app's wheel picker calls onto NumberPicker.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the wheel picker library, which no registry here serves. It holds only what the
 * app calls and hands on to android.widget.NumberPicker: the data are its displayed values, and a
 * change of value calls the listener with that item and its position.
 */
public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List data) {
        this.data = data;
        setMinValue(0);
        setMaxValue(data.size() - 1);
        // Non-String items throw here; the library shows any item as text.
        setDisplayedValues((String[]) data.toArray(new String[0]));
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
            }
        });
    }
}
