/*
 * The constructor parses the bounds and the start date, fills the year wheel once and calls
 * refresh(), which clamps year, month and day into range and rebuilds the month and day wheels.
 * Each wheel listener turns the chosen index back into a value by adding that wheel's first value.
 * Year and month changes call refresh() again and can move the other wheels, while a day change is
 * only stored. Any click on the content, cancel or confirm dismisses the full-screen popup.
 */
package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.pickerview.LoopViewNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom popup with year / month / day wheels. The wheels offer only dates between minDate and
 * maxDate ("yyyy-MM-dd"; empty or null means no bound) and confirm reports the chosen date with
 * month and day padded to two digits.
 */
public class ChangeDatePopwindow extends PopupWindow implements View.OnClickListener {
    protected final View contentView;
    protected final TextView tvTitle, btnCancel, btnConfirm;
    private final LoopViewNew wvYear, wvMonth, wvDay;
    private final int[] min, max;
    private int year, month, day;
    private int monthFrom, dayFrom;
    private OnBirthListener birthListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public ChangeDatePopwindow(Context context, String year, String month, String day, String minDate, String maxDate) {
        super(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Without a usable bound, the range runs from 1900-01-01 to 31 December fifty years after
        // the current year.
        min = parse(minDate, new int[]{1900, 1, 1});
        max = parse(maxDate, new int[]{thisYear + 50, 12, 31});
        // A start value that doesn't parse becomes the current year, month 1 or day 1; refresh()
        // then clamps it into range.
        this.year = toInt(year, thisYear);
        this.month = toInt(month, 1);
        this.day = toInt(day, 1);
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_date_picker, null);
        tvTitle = contentView.findViewById(R.id.tv_pop_title);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnConfirm = contentView.findViewById(R.id.btn_confirm);
        wvYear = contentView.findViewById(R.id.wdp_year);
        wvMonth = contentView.findViewById(R.id.wdp_month);
        wvDay = contentView.findViewById(R.id.wdp_day);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        contentView.setOnClickListener(this);

        List<String> years = new ArrayList<>();
        // Math.max keeps at least one year when max lies before min: minDate 2000-01-01 with
        // maxDate 1990-01-01 offers only 2000.
        for (int y = min[0]; y <= Math.max(min[0], max[0]); y++) {
            years.add(y + "年");
        }
        wvYear.setDataList(years);
        wvYear.setLoopListener(item -> {
            this.year = min[0] + item;
            refresh();
        });
        wvMonth.setLoopListener(item -> {
            this.month = monthFrom + item;
            refresh();
        });
        wvDay.setLoopListener(item -> this.day = dayFrom + item);
        refresh();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setTxtTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    /**
     * Keeps the chosen date inside the bounds and fills the month and day wheels for it.
     */
    private void refresh() {
        year = Math.max(min[0], Math.min(year, max[0]));
        wvYear.setInitPosition(year - min[0]);
        // The month range narrows only in a bound year: with minDate 2020-03-15 and year 2020 the
        // month wheel offers 03 to 12 and, in March, the day wheel starts at 15.
        monthFrom = year == min[0] ? min[1] : 1;
        int monthTo = year == max[0] ? max[1] : 12;
        month = Math.max(monthFrom, Math.min(month, monthTo));
        wvMonth.setDataList(labels(monthFrom, monthTo, "月"));
        wvMonth.setInitPosition(month - monthFrom);
        Calendar c = Calendar.getInstance();
        // Set to the 1st so the month's length can be read; Calendar months start at 0.
        c.set(year, month - 1, 1);
        dayFrom = year == min[0] && month == min[1] ? min[2] : 1;
        // The last day is the month's real length, cut to the max day only in the max year and
        // month: February 2023 ends at 28, February 2024 at 29.
        int dayTo = Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), year == max[0] && month == max[1] ? max[2] : 31);
        // A day that no longer fits is pulled in: the 31st becomes the 30th on moving to April.
        day = Math.max(dayFrom, Math.min(day, dayTo));
        wvDay.setDataList(labels(dayFrom, dayTo, "日"));
        wvDay.setInitPosition(day - dayFrom);
    }

    private static List<String> labels(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i) + unit);
        }
        return list;
    }

    private static String pad(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static int[] parse(String date, int[] def) {
        // With fewer than three '-' parts the whole default is used; otherwise each part that
        // fails to parse falls back to its own default.
        String[] parts = date == null ? new String[0] : date.trim().split("-");
        if (parts.length < 3) {
            return def;
        }
        // The day part is cut to two characters, so '2024-05-06 10:30' still yields day 6.
        return new int[]{toInt(parts[0], def[0]), toInt(parts[1], def[1]), toInt(parts[2].length() > 2 ? parts[2].substring(0, 2) : parts[2], def[2])};
    }

    @Override
    public void onClick(View v) {
        // Only confirm with a listener set reports the date, for example 2024, 05, 06.
        if (v == btnConfirm && birthListener != null) {
            birthListener.onClick(String.valueOf(year), pad(month), pad(day));
        }
        dismiss();
    }
}
