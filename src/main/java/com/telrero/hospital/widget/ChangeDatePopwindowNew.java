/*
 * Passes all arguments to ChangeDatePopwindow. The four-argument form gives no bounds, so the
 * default range applies. setTxtTitle() sets a fixed title.
 */
package com.telrero.hospital.widget;

import android.content.Context;

/**
 * The year / month / day popup used for the birthday.
 */
public class ChangeDatePopwindowNew extends ChangeDatePopwindow {

    public ChangeDatePopwindowNew(Context context, String year, String month, String day) {
        this(context, year, month, day, null, null);
    }

    public ChangeDatePopwindowNew(Context context, String year, String month, String day, String minDate, String maxDate) {
        super(context, year, month, day, minDate, maxDate);
    }

    public void setTxtTitle() {
        setTxtTitle("出生日期");
    }
}
