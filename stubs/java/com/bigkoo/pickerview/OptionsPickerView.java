/*
 * Small replacement for Android-PickerView 3.2.x (com.bigkoo.pickerview, not part of the app): only the
 * members the app calls. Shows up to three linked android.widget.NumberPicker wheels in a dialog.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/** Picker of one, two or three linked option lists; level 2 and 3 lists are nested per item. */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener optionsSelectListener;
    private final AlertDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        optionsSelectListener = builder.optionsSelectListener;
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                relink(picker == wheels[0]);
            }
        };
        wheels[0].setOnValueChangedListener(relink);
        wheels[1].setOnValueChangedListener(relink);
        dialog = new AlertDialog.Builder(builder.context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                                    wheels[2].getValue(), null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        for (NumberPicker wheel : wheels) {
            wheel.setValue(0);
        }
        fill(wheels[0], options1Items, true);
        relink(true);
    }

    /** Refills the lower wheels for the items chosen above, keeping their index where it still fits. */
    private void relink(boolean fromFirst) {
        int i1 = wheels[0].getValue();
        if (fromFirst) {
            fill(wheels[1], options2Items == null || i1 >= options2Items.size() ? null : options2Items.get(i1),
                    options2Items != null);
        }
        int i2 = wheels[1].getValue();
        List<List<T>> level3 = options3Items == null || i1 >= options3Items.size() ? null : options3Items.get(i1);
        fill(wheels[2], level3 == null || i2 >= level3.size() ? null : level3.get(i2),
                options3Items != null);
    }

    /** Puts items on the wheel, keeping its index where it still fits (an empty list shows one blank). */
    private static void fill(NumberPicker wheel, List<?> items, boolean shown) {
        int count = items == null ? 0 : items.size();
        int index = Math.min(wheel.getValue(), Math.max(count - 1, 0));
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(index);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
