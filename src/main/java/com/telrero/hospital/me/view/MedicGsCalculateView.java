/*
 * Builds an input form for one named medical formula and shows its computed result. setData must
 * run first: it stores the formula name, shows it as the title and hides the input rows that
 * formula does not use. The calculate button hides the keyboard and calls calculateResult, which
 * maps the stored name to a formula number, checks the needed inputs, parses them and hands them,
 * with the serum unit label chosen through showUnit, to MedicGsUtils. Text watchers and an input
 * filter limit what the number fields accept, and the radio group keeps gender current.
 */
package com.telrero.hospital.me.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.me.adapter.UnitAdapter;
import com.telrero.hospital.me.utils.MedicGsUtils;
import com.telrero.hospital.utils.KeyBoardUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.pickerview.popwindow.ChoicePickerUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicGsCalculateView extends LinearLayout {
    private static final String TAG = "/MedicGsCalculateView";

    private TextView tv_gs_name;
    private RadioGroup view_radioGroup;
    private EditText view_edit_age;
    private EditText view_edit_zb;
    private EditText view_edit_weight;
    private EditText view_edit_height;
    private TextView view_zb_unit;
    private TextView view_result;
    private TextView view_zb_key;
    private TextView tv_unit;
    private RoundTextView view_calculate;

    private RelativeLayout view_weight;
    private RelativeLayout view_height;
    private RelativeLayout view_zb;

    private int gender;//0-未选择 1-男 2-女

    /**
     * Kept from construction and cast to Activity by the calculate click handler, so the view must
     * be created with an Activity context or the click throws ClassCastException.
     */
    private Context mContext;

    private UnitAdapter drugUnitAdapter;
    /**
     * Serum unit choices, built on the first showUnit call and reused afterwards.
     */
    private List<String> unitStrings;

    /**
     * Formula name from setData; calculateResult switches on it, and a switch on a null String
     * throws NullPointerException, so a click before setData fails.
     */
    private String gsName;

    public MedicGsCalculateView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsCalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsCalculateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so all
        // the lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.medic_gs_calculate_view, this);
        mContext = context;
        tv_gs_name = view.findViewById(R.id.tv_gs_name);
        view_radioGroup = view.findViewById(R.id.group_sex);
        view_edit_age = view.findViewById(R.id.view_edit_age);
        view_edit_zb = view.findViewById(R.id.view_edit_zb);
        view_edit_weight = view.findViewById(R.id.view_edit_weight);
        view_edit_height = view.findViewById(R.id.view_edit_height);
        view_zb_unit = view.findViewById(R.id.tv_zb_unit);
        view_zb_key = view.findViewById(R.id.tv_zb_key);
        view_result = view.findViewById(R.id.tv_result);
        tv_unit = view.findViewById(R.id.tv_unit);
        view_calculate = view.findViewById(R.id.view_calculate);

        view_weight = view.findViewById(R.id.view_weight);
        view_height = view.findViewById(R.id.view_height);
        view_zb = view.findViewById(R.id.view_zb);

        view_calculate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideBoard((Activity) mContext);
                calculateResult();

            }
        });
        // Tapping the unit label opens the unit picker; the picked label becomes the text
        // calculateResult passes to MedicGsUtils.
        view_zb_unit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnit();
            }
        });

        // Age text is restricted to integers from 0 to 200; because the filter parses the whole
        // resulting text, a minus sign, a decimal point or 201 is refused, while deleting every
        // digit still goes through since the empty replacement equals the deletion.
        view_edit_age.setFilters(new InputFilter[]{new InputFilterMinMax("0", "200")});

        view_edit_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Weight is capped at four characters without a dot and one decimal digit with
                // one; for example 72.55 has its fifth character removed, leaving 72.5.
                String string = s.toString();
                int position = string.indexOf(".");
                // A dot at index 0 also takes this branch, so .1234 is cut by length rather than
                // by decimal count.
                if (position <= 0) {
                    if (string.length() <= 4) {
                        return;
                    }
                    // Changing the Editable here calls this watcher again, so a longer pasted
                    // value is cut one character at a time until only its first four remain;
                    // 123456 becomes 1234.
                    s.delete(4, 5);
                } else {
                    // Counts the characters after the first dot: for 72.55 the dot is at 2 and 5 -
                    // 2 - 1 = 2 digits, one too many.
                    if (string.length() - position - 1 > 1) {
                        s.delete(position + 2, position + 3);
                    }
                }
            }

        });
        view_edit_zb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme as the weight watcher but allowing two decimal digits: 1.234 has the
                // dot at 1, 5 - 1 - 1 = 3 exceeds 2, and the character at index 4 is deleted,
                // giving 1.23.
                String string = s.toString();
                int position = string.indexOf(".");
                if (position <= 0) {
                    if (string.length() <= 4) {
                        return;
                    }
                    s.delete(4, 5);
                } else {
                    if (string.length() - position - 1 > 2) {
                        s.delete(position + 3, position + 4);
                    }
                }
            }

        });


        disposeRadioEvent();
    }

    /**
     * 设置性别
     */
    private void disposeRadioEvent() {

        // Only the two known button ids change gender; any other id, including -1 when the check
        // is cleared, leaves the last value in place, and gender stays 0 until a button is picked.
        view_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_man:
                        gender = 1;
                        break;
                    case R.id.sex_lady:
                        gender = 2;
                        break;
                }
            }
        });
    }

    /**
     * 计算结果
     */
    private void calculateResult() {
        // The result is cleared and the unit label hidden before validating, so a failed check
        // leaves the result empty rather than showing the previous value.
        String value = "";
        view_result.setText(value);
        tv_unit.setVisibility(GONE);
        // This name-to-number table differs from the one in setData: here "PEF 正常预计值" maps to 5
        // and "小儿用药剂量计算" has no entry, so that name leaves gsType at -1, no branch runs and the
        // result stays empty.
        int gsType = -1;
        switch (gsName) {
            case "肾小球滤过率":
                gsType = 4;
                break;
            case "肾小球滤过率(CKD-EPI)":
                gsType = 1;
                break;
            case "内生肌酐清除率":
                gsType = 2;
                break;
            case "PEF正常预计值":
                gsType = 3;
                break;
            case "肾小球滤过率(MDRD)":
                gsType = 0;
                break;
            case "PEF 正常预计值":
                gsType = 5;
                break;
        }
        // Each branch checks its inputs in a fixed order, gender, age, weight, height, then serum
        // value, and stops at the first missing one with a toast; a weight or serum field holding
        // only a dot counts as missing.
        switch (gsType) {
            case 0:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_zb.getText().toString()) || ".".equals(view_edit_zb.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_xqjg);
                    return;
                }
                // Age parses as an int without error because its filter admits only whole numbers
                // from 0 to 200.
                int age1 = Integer.valueOf(view_edit_age.getText().toString());
                double edit_scr = Double.valueOf(view_edit_zb.getText().toString());
                // The serum value goes along with the trimmed unit label text, which showUnit sets
                // to one of its two choices.
                value = MedicGsUtils.getManGsMdrd(gender, age1, edit_scr, view_zb_unit.getText().toString().trim());
                // Only the "肾小球滤过率(MDRD)", CKD-EPI and "肾小球滤过率" branches make the unit label
                // visible; the others leave it hidden.
                tv_unit.setVisibility(VISIBLE);
                break;
            case 1:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_zb.getText().toString()) || ".".equals(view_edit_zb.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_xqjg);
                    return;
                }
                int age = Integer.valueOf(view_edit_age.getText().toString());
                double edit_scr1 = Double.valueOf(view_edit_zb.getText().toString());
                value = MedicGsUtils.getManGsCkdEpi(gender, age, edit_scr1, view_zb_unit.getText().toString().trim());
                tv_unit.setVisibility(VISIBLE);
                break;
            case 2:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_weight.getText().toString()) || ".".equals(view_edit_weight.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_weight);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_zb.getText().toString()) || ".".equals(view_edit_zb.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_xqjg);
                    return;
                }

                int age2 = Integer.valueOf(view_edit_age.getText().toString());
                // edit_scr2 holds the weight and edit_scr3 the serum value, and they are passed in
                // that order.
                double edit_scr2 = Double.valueOf(view_edit_weight.getText().toString());
                double edit_scr3 = Double.valueOf(view_edit_zb.getText().toString());
                value = MedicGsUtils.getManGsNsj(gender, age2, edit_scr2, edit_scr3, view_zb_unit.getText().toString().trim());
                break;
            case 3:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_height.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_height);
                    return;
                }
                int age_pef = Integer.valueOf(view_edit_age.getText().toString());
                // Height goes through Integer.valueOf, so only whole-number height text parses
                // here.
                int height = Integer.valueOf(view_edit_height.getText().toString());
                value = MedicGsUtils.getManGsPef(gender, age_pef, height);
                break;
            case 4:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_weight.getText().toString()) || ".".equals(view_edit_weight.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_weight);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_height.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_height);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_zb.getText().toString()) || ".".equals(view_edit_zb.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_xqjg);
                    return;
                }
                // Here age is parsed as a double, unlike the int parse in the other branches.
                double age_pef1 = Double.valueOf(view_edit_age.getText().toString());
                int height1 = Integer.valueOf(view_edit_height.getText().toString());
                double weight = Double.valueOf(view_edit_weight.getText().toString());
                double blood = Double.valueOf(view_edit_zb.getText().toString());

                value = MedicGsUtils.getChildGsSXQGL(gender, age_pef1, weight, height1, blood, view_zb_unit.getText().toString().trim());
                tv_unit.setVisibility(VISIBLE);
                break;
            case 5:
                if (gender == 0) {
                    ToastUtil.showShort(getContext(), R.string.choice_sex);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_age.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_age);
                    return;
                }
                if (TextUtils.isEmpty(view_edit_height.getText().toString())) {
                    ToastUtil.showShort(getContext(), R.string.input_height);
                    return;
                }
                double age_pef_1 = Double.valueOf(view_edit_age.getText().toString());
                int height_1 = Integer.valueOf(view_edit_height.getText().toString());
                value = MedicGsUtils.getChildGsSPef(gender, age_pef_1, height_1);
                break;
        }
        view_result.setText(value);
    }

    /**
     * Stores the name for calculateResult, titles the form, and hides input rows by formula
     * number: weight and height for 0 and 1, height for 2, weight and serum value for 3, 5 and 6,
     * nothing for 4 or an unmatched name.
     */
    public void setData(String gsName) {
        this.gsName = gsName;
        tv_gs_name.setText(gsName);
        int gsType = -1;
        switch (gsName) {
            case "肾小球滤过率":
                gsType = 4;
                break;
            case "肾小球滤过率(CKD-EPI)":
                gsType = 1;
                break;
            case "内生肌酐清除率":
                gsType = 2;
                break;
            case "PEF正常预计值":
                gsType = 3;
                break;
            case "肾小球滤过率(MDRD)":
                gsType = 0;
                break;
            case "小儿用药剂量计算":
                gsType = 5;
                break;
            case "PEF 正常预计值":
                gsType = 6;
                break;
        }
        // Rows are only hidden, never shown, so calling setData again on the same view with
        // another name keeps rows an earlier call hid.
        switch (gsType) {
            case 0:
            case 1:
                view_weight.setVisibility(GONE);
                view_height.setVisibility(GONE);
                break;
            case 2:
                view_height.setVisibility(GONE);
                break;
            case 3:
            case 5:
                view_weight.setVisibility(GONE);
                view_zb.setVisibility(GONE);
                break;
            case 6:
                view_weight.setVisibility(GONE);
                view_zb.setVisibility(GONE);
                break;
        }
    }

    /**
     * Lets the user pick the serum unit from a fixed two-item list and writes the pick into
     * view_zb_unit; the current label text is passed to the picker along with the list.
     */
    private void showUnit() {
        Utils.hideKeyboard(tv_unit);
        if (unitStrings == null) {
            unitStrings = new ArrayList<>();
            unitStrings.add("μmol/L");
            unitStrings.add("mg/dl");
        }
        ChoicePickerUtils.show((Activity) getContext(), unitStrings, "选择血清肌酐单位", view_zb_unit.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
            @Override
            public void showText(int which, String item) {

                view_zb_unit.setText(item);
            }
        });
    }

    /**
     * Accepts an edit only when the text it would produce parses to an int inside the bounds.
     * Returning null keeps the typed text; returning "" drops it.
     */
    public class InputFilterMinMax implements InputFilter {

        /**
         * Bounds may be given in either order; isInRange checks between them inclusively.
         */
        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Rebuilds the text the edit would produce: the kept prefix before dstart, the
                // inserted source slice, and the kept suffix after dend; with "19" and 5 typed at
                // the end this is 195, inside 0..200, so null accepts it.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // An out-of-range or unparsable result, such as 2001 or a lone minus sign, swaps the
            // inserted text for nothing.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Inclusive on both ends: with (0, 200) both 0 and 200 pass, and with swapped bounds
            // the second branch checks the same span.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
