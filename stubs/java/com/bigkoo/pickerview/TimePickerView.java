/*
 * Small replacement for Android-PickerView 3.2.x (com.bigkoo.pickerview, not part of the app): only the
 * members the app calls. Shows year, month, day, hour, minute and second android.widget.NumberPicker
 * wheels (those setType turns on) in a dialog, limited to the range given by setRangDate.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Date/time picker that hands the picked Date to its OnTimeSelectListener on confirm. */
public class TimePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final OnTimeSelectListener timeSelectListener;
    private final AlertDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar startDate;
    private final Calendar endDate;

    private TimePickerView(Builder builder) {
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int[] max = {endDate.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        int[] min = {startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            // A null label shows no unit text in this stub, whereas the library's picker falls
            // back to its own default unit text for a label left null.
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonthAndDay();
            }
        };
        wheels[YEAR].setOnValueChangedListener(limit);
        wheels[MONTH].setOnValueChangedListener(limit);
        setDate(Calendar.getInstance());
        dialog = new AlertDialog.Builder(builder.context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (timeSelectListener != null) {
                            timeSelectListener.onTimeSelect(getTime(), null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /** Turns the wheels to date; parts outside the range stop at its ends. */
    public void setDate(Calendar date) {
        wheels[YEAR].setValue(date.get(Calendar.YEAR));
        wheels[MONTH].setMinValue(1);
        wheels[MONTH].setMaxValue(12);
        wheels[MONTH].setValue(date.get(Calendar.MONTH) + 1);
        wheels[DAY].setMinValue(1);
        wheels[DAY].setMaxValue(31);
        wheels[DAY].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[HOUR].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setValue(date.get(Calendar.MINUTE));
        wheels[SECOND].setValue(date.get(Calendar.SECOND));
        limitMonthAndDay();
    }

    /** Keeps the month and day wheels inside the range and the length of the chosen month. */
    private void limitMonthAndDay() {
        int year = wheels[YEAR].getValue();
        int firstMonth = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        int month = Math.max(firstMonth, Math.min(lastMonth, wheels[MONTH].getValue()));
        wheels[MONTH].setMinValue(1);
        wheels[MONTH].setMaxValue(12);
        wheels[MONTH].setValue(month);
        wheels[MONTH].setMinValue(firstMonth);
        wheels[MONTH].setMaxValue(lastMonth);

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        boolean inFirst = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1;
        boolean inLast = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1;
        int firstDay = inFirst ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = inLast ? endDate.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.max(firstDay, Math.min(lastDay, wheels[DAY].getValue()));
        wheels[DAY].setMinValue(1);
        wheels[DAY].setMaxValue(31);
        wheels[DAY].setValue(day);
        wheels[DAY].setMinValue(firstDay);
        wheels[DAY].setMaxValue(lastDay);
    }

    private Date getTime() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, wheels[DAY].getValue(),
                wheels[HOUR].getValue(), wheels[MINUTE].getValue(), wheels[SECOND].getValue());
        return picked.getTime();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private final String[] labels = new String[6];
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
            startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(1900, 0, 1);
            endDate = Calendar.getInstance();
            endDate.clear();
            endDate.set(2100, 11, 31);
        }

        /** Which of year, month, day, hours, minutes, seconds are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours,
                                String label_mins, String label_seconds) {
            labels[0] = label_year;
            labels[1] = label_month;
            labels[2] = label_day;
            labels[3] = label_hours;
            labels[4] = label_mins;
            labels[5] = label_seconds;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
