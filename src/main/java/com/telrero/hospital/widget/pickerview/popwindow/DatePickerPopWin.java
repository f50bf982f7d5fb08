/*
 * Builds a date picker popup on top of ChangeDatePopwindow from the settings a Builder collects,
 * and shows it at the bottom of an activity's window. build() hands the Builder to the private
 * constructor. The constructor splits the starting date into year, month and day parts and turns
 * the year range into bounding dates for the superclass. It then styles both buttons and the
 * title, and routes the superclass's confirm callback to the caller's OnDatePickedListener.
 */
package com.telrero.hospital.widget.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.telrero.hospital.widget.ChangeDatePopwindow;

/**
 * Date picker popup between January 1 of minYear and December 31 of maxYear; on confirm it reports
 * the date and its "yyyy-MM-dd" text.
 */
public class DatePickerPopWin extends ChangeDatePopwindow {

    /**
     * Receives the numbers parsed from the picker's text parts, plus those parts joined by "-". A
     * month part "03" arrives as 3, while the joined text keeps "03".
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private DatePickerPopWin(Builder b) {
        // A missing or short starting date yields "" for the absent parts, and the year bounds
        // become whole-year limits; minYear 1900 gives "1900-01-01".
        super(b.context, part(b.dateChose, 0), part(b.dateChose, 1), part(b.dateChose, 2), b.minYear + "-01-01", b.maxYear + "-12-31");
        btnCancel.setText(b.textCancel);
        btnCancel.setTextColor(b.colorCancel);
        btnCancel.setTextSize(b.btnTextSize);
        btnConfirm.setText(b.textConfirm);
        btnConfirm.setTextColor(b.colorConfirm);
        btnConfirm.setTextSize(b.btnTextSize);
        setTxtTitle(b.textTitle);
        // Parsing happens inside the null check, so with no listener a confirm parses nothing and
        // reports nothing.
        setBirthdayListener((year, month, day) -> {
            if (b.listener != null) {
                b.listener.onDatePickCompleted(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Returns the i-th "-"-separated piece, or "" when the date is null, empty or has too few
     * pieces; "1990-5" with i = 2 gives "".
     */
    private static String part(String date, int i) {
        String[] parts = TextUtils.isEmpty(date) ? new String[0] : date.split("-");
        return parts.length > i ? parts[i] : "";
    }

    /**
     * Does nothing for a null activity; otherwise shows at the bottom of its window.
     */
    public void showPopWin(Activity activity) {
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Context and listener are fixed when the Builder is made; every setter returns the Builder
     * for chaining, and each build() makes a new popup from the current values.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private String textTitle = "";
        /**
         * With no minYear or maxYear call, the picker spans 1900 to 2100.
         */
        private int minYear = 1900;
        private int maxYear = 2100;
        /**
         * The empty default makes all three starting parts "".
         */
        private String dateChose = "";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#0AC695");
        private int btnTextSize = 16;
        private int viewTextSize = 25;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textTitle(String textTitle) {
            this.textTitle = textTitle;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
