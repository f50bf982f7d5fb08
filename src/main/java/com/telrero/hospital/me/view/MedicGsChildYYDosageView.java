/*
 * A child-dose calculator panel with three tabs, selected by mTypeMode. Tab 1 derives a dose from
 * an adult dose and a child weight through MedicGsUtils.getChildGsXeyyByArea. Tab 2 derives it
 * from a per-kilogram dose and a child weight through getChildGsXeyyByWeight. Tab 3 shows an
 * embedded ChildDosageByManDosageView instead. Tab clicks set the mode, clear the result and call
 * showView, which restyles the tabs and toggles the containers; the calculate button runs
 * calculateResult for the current mode. A TextWatcher on each numeric field trims input as it is
 * typed, so the text that reaches Double.valueOf is limited in length and in decimal places.
 */
package com.telrero.hospital.me.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.MedicGsUtils;
import com.telrero.hospital.utils.KeyBoardUtils;
import com.telrero.hospital.utils.ToastUtil;

public class MedicGsChildYYDosageView extends LinearLayout {
    private static final String TAG = "/MedicGsChildYYDosageView";
    private Context mContext;
    private TextView tv_gs_name;
    private String gsName;
    private TextView tv_bmj;
    private TextView tv_tz;
    private TextView tv_crjl;
    private EditText view_edit_tz_value;
    private EditText view_child_weight_value;
    private EditText view_man_dosage_value;
    private EditText view_child_every_dosage_value;
    private RoundTextView view_calculate;
    private CardView view_result;
    private LinearLayout view_dosage;
    private LinearLayout view_weight;
    private LinearLayout view_bmj;
    private TextView tv_result;

    /**
     * Holds the current tab, 1, 2 or 3, and is shared by the tab listeners, showView and
     * calculateResult. Any other value makes showView change nothing and makes calculateResult
     * write an empty result.
     */
    private int mTypeMode =1;

    public MedicGsChildYYDosageView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsChildYYDosageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsChildYYDosageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        showView(mTypeMode);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout to it, so every findViewById
        // below searches the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_child_yy_dosage, this);
        tv_gs_name = (TextView) v.findViewById(R.id.tv_gs_name);
        tv_bmj = (TextView) v.findViewById(R.id.tv_bmj);
        tv_tz = (TextView) v.findViewById(R.id.tv_tz);
        tv_crjl = (TextView) v.findViewById(R.id.tv_crjl);
        tv_result = (TextView) v.findViewById(R.id.tv_result);

        view_man_dosage_value = (EditText) v.findViewById(R.id.view_man_dosage_value);
        view_edit_tz_value = (EditText) v.findViewById(R.id.view_edit_tz_value);
        view_child_weight_value = (EditText) v.findViewById(R.id.view_child_weight_value);
        view_child_every_dosage_value = (EditText) v.findViewById(R.id.view_child_every_dosage_value);

        view_calculate = (RoundTextView) v.findViewById(R.id.view_calculate);
        view_result = (CardView) v.findViewById(R.id.card_result);

        view_dosage = (LinearLayout) v.findViewById(R.id.lin_container_man_dosage);
        view_weight = (LinearLayout) v.findViewById(R.id.lin_container_weight);
        view_bmj = (LinearLayout) v.findViewById(R.id.lin_container_bmj);

        // The cast to Activity needs this view to be created with an Activity context; any other
        // Context throws ClassCastException when the button is clicked.
        view_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                KeyBoardUtils.hideBoard((Activity) mContext);
                calculateResult();
            }
        });

        // Each tab listener clears the old result first, so a number computed in one mode is not
        // left showing under another mode's inputs.
        tv_bmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_result.setText("");
                mTypeMode = 1;
                showView(mTypeMode);
            }
        });
        tv_tz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_result.setText("");
                mTypeMode = 2;
                showView(mTypeMode);
            }
        });
        tv_crjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_result.setText("");
                mTypeMode = 3;
                showView(mTypeMode);
            }
        });

        //小儿体重（体表面积法）
        view_edit_tz_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is checked again after every edit, not only the characters just
                // inserted.
                String temp = s.toString();
                // 无小数点时最多4位，有小数点时限制小数位数
                int posDot = temp.indexOf(".");
                // posDot <= 0 covers both no dot (-1) and a leading dot (0), and in both cases the
                // text is capped at four characters by dropping the fifth. The delete fires this
                // watcher again, so pasted text is cut one character at a time: "123456" becomes
                // "12346", then "1234".
                if(posDot <= 0) {
                    if(temp.length() <= 4) {
                        return;
                    }else {
                        s.delete(4, 5);
                        return;
                    }
                }
                // Once a dot appears after the first character, only the digits after it are
                // limited, here to one, and the integer part is no longer capped. Typing "12.34"
                // gives posDot 2 and two decimals, so delete(4, 5) removes the '4' and leaves
                // "12.3".
                if(temp.length() - posDot - 1 > 1) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(posDot + 2, posDot + 3);
                }
            }
        });
        //成人剂量
        view_man_dosage_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 无小数点时最多4位，有小数点时限制小数位数
                int posDot = temp.indexOf(".");
                // This uses the same four-character cap as the weight field when there is no dot
                // or only a leading one.
                if(posDot <= 0) {
                    if(temp.length() <= 4) {
                        return;
                    }else {
                        s.delete(4, 5);
                        return;
                    }
                }
                // This field allows two decimals. For "3.456", posDot is 1 and there are three
                // decimals, so delete(4, 5) removes the '6' and leaves "3.45".
                if(temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        //小儿体重
        view_child_weight_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 无小数点时最多4位，有小数点时限制小数位数
                int posDot = temp.indexOf(".");
                // This follows the same rules as the surface-area weight field: four characters
                // without a dot, and one decimal once there is a dot.
                if(posDot <= 0) {
                    if(temp.length() <= 4) {
                        return;
                    }else {
                        s.delete(4, 5);
                        return;
                    }
                }
                if(temp.length() - posDot - 1 > 1) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(posDot + 2, posDot + 3);
                }
            }
        });

        //每次(日)每公斤体重的剂量
        view_child_every_dosage_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 无小数点时最多4位，有小数点时限制小数位数
                int posDot = temp.indexOf(".");
                if(posDot <= 0) {
                    if(temp.length() <= 4) {
                        return;
                    }else {
                        s.delete(4, 5);
                        return;
                    }
                }
                // Like the adult dose field, this allows two decimals; any further character at
                // posDot + 3 is removed.
                if(temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // This applies the mode 1 layout once all views and listeners are in place.
        showView(mTypeMode);
    }

    /**
     * Shows the container for the chosen tab and hides the other two. Tabs 1 and 2 share the
     * calculate button and the result card, which tab 3 hides because it shows only the embedded
     * view.
     */
    private void showView(int who){
        switch (who){
            case 1:
                switchView(tv_bmj,tv_tz,tv_crjl);
                view_bmj.setVisibility(VISIBLE);
                view_calculate.setVisibility(VISIBLE);
                view_result.setVisibility(VISIBLE);

                view_weight.setVisibility(GONE);
                view_dosage.setVisibility(GONE);
                break;
            case 2:
                switchView(tv_tz,tv_bmj,tv_crjl);
                view_weight.setVisibility(VISIBLE);
                view_calculate.setVisibility(VISIBLE);
                view_result.setVisibility(VISIBLE);

                view_bmj.setVisibility(GONE);
                view_dosage.setVisibility(GONE);
                break;
            case 3:
                switchView(tv_crjl,tv_bmj,tv_tz);
                view_dosage.setVisibility(VISIBLE);
                // The embedded view is added only while the container is empty, so later visits to
                // tab 3 reuse the same instance instead of stacking copies.
                if(view_dosage.getChildCount() <= 0 ){
                    ChildDosageByManDosageView view = new ChildDosageByManDosageView(getContext());
                    view_dosage.addView(view);
                }
                view_weight.setVisibility(GONE);

                view_bmj.setVisibility(GONE);
                view_calculate.setVisibility(GONE);
                view_result.setVisibility(GONE);
                break;
        }
    }

    /**
     * Gives token1 the focus background and white text, and gives the other two the normal
     * background and color_0AC695 text; callers pass the selected tab first.
     */
    private void switchView(TextView token1, TextView token2, TextView token3){
        token1.setBackgroundResource(R.drawable.time_shape_focus);
        token1.setTextColor(getResources().getColor(R.color.white));

        token2.setBackgroundResource(R.drawable.time_shape_normal);
        token2.setTextColor(getResources().getColor(R.color.color_0AC695));

        token3.setBackgroundResource(R.drawable.time_shape_normal);
        token3.setTextColor(getResources().getColor(R.color.color_0AC695));
    }

    /**
     * Empty text and a lone "." are refused; the field's filters keep anything else a number that
     * Double.valueOf parses. In tab 3 nothing is computed and the result is set to an empty string.
     */
    private void calculateResult() {
        String result = "";
        // Both inputs are checked before any parsing. The first missing one shows its toast and
        // returns, leaving tv_result unchanged.
        if (mTypeMode ==1){
            if (TextUtils.isEmpty(view_man_dosage_value.getText().toString()) || ".".equals(view_man_dosage_value.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入成人剂量");
                return;
            }

            if (TextUtils.isEmpty(view_edit_tz_value.getText().toString()) || ".".equals(view_edit_tz_value.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入小儿体重");
                return;
            }

            // The adult dose is passed first and the child weight second.
            result = MedicGsUtils.getChildGsXeyyByArea(Double.valueOf(view_man_dosage_value.getText().toString()),
                    Double.valueOf(view_edit_tz_value.getText().toString()));
        }
        // This is a separate if rather than else-if; mTypeMode holds one value, so at most one
        // branch runs.
        if (mTypeMode ==2){
            if (TextUtils.isEmpty(view_child_weight_value.getText().toString()) || ".".equals(view_child_weight_value.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入儿童体重");
                return;
            }

            if (TextUtils.isEmpty(view_child_every_dosage_value.getText().toString()) || ".".equals(view_child_every_dosage_value.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入每次(日)每公斤体重的剂量");
                return;
            }

            // The per-kilogram dose is passed first and the weight second, the reverse of the
            // order in which the fields are checked.
            result = MedicGsUtils.getChildGsXeyyByWeight(Double.valueOf(view_child_every_dosage_value.getText().toString()),
                    Double.valueOf(view_child_weight_value.getText().toString()));
        }

        tv_result.setText(result);
    }

    /**
     * Sets the heading text and keeps the name in gsName; tv_gs_name exists because every
     * constructor runs initView first.
     */
    public void setData(String name) {
        gsName = name;
        tv_gs_name.setText(name);
    }
}
