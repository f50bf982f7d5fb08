/*
 * Shows a picker of medical formula titles in a bottom dialog and puts the matching calculator
 * view into lin_container when a title is chosen. initData loads an adult list and a child list
 * from string-array resources. showDialog builds the dialog, reuses one MedicGSAdapter, and calls
 * switchView to fill it from the list that isManMode selects; the two tabs flip isManMode and call
 * switchView again. Tapping an item either opens WebGSActivity with an index and a web address for
 * the last two adult entries, or writes the title to tv_choice_gs and passes it to addView.
 * addView clears the container and dispatches on the exact title text. isManMode is shared by the
 * item handler, switchView and addView, so the list shown and the dispatch table used always
 * agree.
 */
package com.telrero.hospital.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.data.userinfo.WorkCountBean;
import com.telrero.hospital.me.adapter.MedicGSAdapter;
import com.telrero.hospital.me.view.MedicGsCalculateView;
import com.telrero.hospital.me.view.MedicGsChildYYDosageView;
import com.telrero.hospital.me.view.MedicGsManGgnView;
import com.telrero.hospital.me.view.MedicGsManKfSugarView;
import com.telrero.hospital.me.view.MedicGsManMxszCkdView;
import com.telrero.hospital.me.view.MedicGsManThView;
import com.telrero.hospital.me.view.MedicGsManWySugarView;
import com.telrero.hospital.me.view.MedicGsManXrSugarView;
import com.telrero.hospital.utils.NavigationUtils;

import java.util.Arrays;
import java.util.List;

public class MedicineFormulaActivity extends BaseActivity {
    private static final String TAG = "MedicineFormulaActivity";
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_choice_gs)
    TextView tv_choice_gs;
    @BindView(R.id.view_choice_gs)
    RelativeLayout view_choice_gs;
    @BindView(R.id.lin_container)
    LinearLayout lin_container;
    /**
     * Fixed-size lists from Arrays.asList; their order matters, because the last two adult entries
     * are treated as web links by position alone, so reordering the resource array changes which
     * entries open a web page.
     */
    private List<String> manList;
    private List<String> childList;
    private MedicGSAdapter mAdapter;
    /**
     * Starts true so the first dialog shows the adult list; it is not reset when the dialog
     * closes, so reopening the dialog shows whichever tab was last chosen.
     */
    private boolean isManMode = true;

    /**
     * Handles the back image and the title row; other ids fall through to the default case and do
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.view_choice_gs})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_choice_gs:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0AC695)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_me_medicine_gs;
    }

    @Override
    protected void initData() {
        // showDialog and its item handler read both lists, so they must be loaded before the
        // choice row can open the dialog.
        manList = Arrays.asList(mContext.getResources().getStringArray(R.array.man_gs_values));
        childList = Arrays.asList(mContext.getResources().getStringArray(R.array.child_gs_values));
    }

    private void refreshView(WorkCountBean.DataBean o) {

    }

    private void showDialog() {
        // A new dialog and content view are built on every call, so the listeners below are
        // attached again each time the row is tapped.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom_medi_formula, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet along
        // the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Tapping rl_bottom closes the dialog without choosing a title, so tv_choice_gs and the
        // container keep their previous contents.
        View dialog_time = view.findViewById(R.id.rl_bottom);
        dialog_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ListView listView = view.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are counted from the end. With 12 adult entries, position 11 opens the
                // page with index 2, position 10 opens the one with index 1, and positions 0 to 9
                // build a local calculator. For the two web entries the title text and the
                // container are left unchanged.
                if (isManMode) {
                    if (position == manList.size() - 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 2);
                        bundle.putString("url", "https://www.cvdrisk.com.cn/ASCVD/Eval");
                        NavigationUtils.navigation(MedicineFormulaActivity.this, WebGSActivity.class, bundle);
                    } else if (position == manList.size() - 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        bundle.putString("url", "https://www.sheffield.ac.uk/FRAX/tool.aspx?country=2");
                        NavigationUtils.navigation(MedicineFormulaActivity.this, WebGSActivity.class, bundle);
                    } else {
                        tv_choice_gs.setText(manList.get(position));
                        addView(manList.get(position));
                    }
                } else {
                    // The child list has no web entries, so every child position goes straight to
                    // addView.
                    tv_choice_gs.setText(childList.get(position));
                    addView(childList.get(position));
                }
                // Runs after every branch, so the dialog closes even when a web page is opened.
                dialog.dismiss();
            }
        });
        final TextView tv_man = view.findViewById(R.id.tv_man);
        final TextView tv_child = view.findViewById(R.id.tv_child);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isManMode = true;
                switchView(tv_man, tv_child, listView);
            }
        });
        tv_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isManMode = false;
                switchView(tv_man, tv_child, listView);
            }
        });
        // The adapter is kept in a field and created only once, so later dialogs reuse it;
        // switchView then pushes the current list into it.
        if (mAdapter == null) {
            mAdapter = new MedicGSAdapter(this);
        }
        listView.setAdapter(mAdapter);
        // This first call styles the tabs and loads the list for the current isManMode before the
        // user touches anything.
        switchView(tv_man, tv_child, listView);
    }

    /**
     * First applies the adult-tab styling, then the branch overwrites it for the active mode. The
     * active tab gets the focus drawable and white text, and the other gets the normal drawable
     * and green text. It needs mAdapter to be non-null, which holds because it is only reached
     * from showDialog after the adapter is set.
     */
    private void switchView(TextView tv_man, TextView tv_child, ListView listView) {
        tv_man.setBackgroundResource(R.drawable.time_shape_focus);
        tv_man.setTextColor(getResources().getColor(R.color.white));
        tv_child.setBackgroundResource(R.drawable.time_shape_normal);
        tv_child.setTextColor(getResources().getColor(R.color.color_0AC695));
        if (isManMode) {
            tv_man.setBackgroundResource(R.drawable.time_shape_focus);
            tv_man.setTextColor(getResources().getColor(R.color.white));
            tv_child.setBackgroundResource(R.drawable.time_shape_normal);
            tv_child.setTextColor(getResources().getColor(R.color.color_0AC695));
            mAdapter.dataChanged(manList);
        } else {
            tv_man.setBackgroundResource(R.drawable.time_shape_normal);
            tv_man.setTextColor(getResources().getColor(R.color.color_0AC695));
            tv_child.setBackgroundResource(R.drawable.time_shape_focus);
            tv_child.setTextColor(getResources().getColor(R.color.white));
            mAdapter.dataChanged(childList);
        }

    }

    /**
     * The container is emptied first, so only one calculator is shown at a time. If the title
     * matches no case, the container stays empty.
     */
    private void addView(String text) {
        lin_container.removeAllViews();
        if (isManMode) {
            creatManMedType(text);
        } else {
            creatChildMedType(text);
        }
    }

    /**
     * Works in two steps: the exact title string is mapped to a type number, then the type picks
     * the view. Types 0 to 3 all build MedicGsCalculateView and pass the title through setData. An
     * unknown title gives -1, and nothing is added.
     */
    private void creatManMedType(String text) {
        int type;
        switch (text) {
            case "慢性肾脏病CKD分期":
                type = 9;
                break;
            case "吸入糖皮质激素剂量换算":
                type = 4;
                break;
            case "口服糖皮质激素剂量换算":
                type = 5;
                break;
            case "外用糖皮质激素剂量换算":
                type = 6;
                break;
            case "糖化血红蛋白与平均血糖关系对照":
                type = 7;
                break;
            case "肝功能Child-Pugh分级":
                type = 8;
                break;
            case "内生肌酐清除率":
                type = 2;
                break;
            case "PEF正常预计值":
                type = 3;
                break;
            case "肾小球滤过率(MDRD)":
                type = 0;
                break;
            case "肾小球滤过率(CKD-EPI)":
                type = 1;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
                MedicGsCalculateView medicGsCalculateView = new MedicGsCalculateView(mContext);
                medicGsCalculateView.setData(text);
                lin_container.addView(medicGsCalculateView);
                break;
            case 1:
                MedicGsCalculateView medicGsCalculateView2 = new MedicGsCalculateView(mContext);
                medicGsCalculateView2.setData(text);
                lin_container.addView(medicGsCalculateView2);
                break;
            case 2:
                MedicGsCalculateView medicGsCalculateView3 = new MedicGsCalculateView(mContext);
                medicGsCalculateView3.setData(text);
                lin_container.addView(medicGsCalculateView3);
                break;
            case 3:
                MedicGsCalculateView medicGsCalculateView4 = new MedicGsCalculateView(mContext);
                medicGsCalculateView4.setData(text);
                lin_container.addView(medicGsCalculateView4);
                break;
            case 4:
                MedicGsManXrSugarView medicGsManXrSugarView = new MedicGsManXrSugarView(mContext);
                medicGsManXrSugarView.setData(text);
                lin_container.addView(medicGsManXrSugarView);
                break;
            case 5:
                MedicGsManKfSugarView medicGsManKfSugarView = new MedicGsManKfSugarView(mContext);
                medicGsManKfSugarView.setData(text);
                lin_container.addView(medicGsManKfSugarView);
                break;
            case 6:
                MedicGsManWySugarView medicGsManWySugarView = new MedicGsManWySugarView(mContext);
                medicGsManWySugarView.setData(text);
                lin_container.addView(medicGsManWySugarView);
                break;
            case 7:
                MedicGsManThView medicGsManThView = new MedicGsManThView(mContext);
                medicGsManThView.setData(text);
                lin_container.addView(medicGsManThView);
                break;
            case 8:
                MedicGsManGgnView medicGsManGgnView = new MedicGsManGgnView(mContext);
                medicGsManGgnView.setData(text);
                lin_container.addView(medicGsManGgnView);
                break;
            case 9:
                MedicGsManMxszCkdView medicGsManMxszCkdView = new MedicGsManMxszCkdView(mContext);
                medicGsManMxszCkdView.setData(text);
                lin_container.addView(medicGsManMxszCkdView);
                break;
            default:
        }
    }

    /**
     * type starts at -1 because this switch has no default. The child PEF title differs from the
     * adult one by a space, so each resource array must match its own table character for
     * character.
     */
    private void creatChildMedType(String text) {
        int type = -1;
        switch (text) {
            case "肾小球滤过率":
                type = 0;
                break;
            case "PEF 正常预计值":
                type = 1;
                break;
            case "小儿用药剂量计算":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                MedicGsCalculateView medicGsCalculateView = new MedicGsCalculateView(mContext);
                medicGsCalculateView.setData(text);
                lin_container.addView(medicGsCalculateView);
                break;
            case 1:
                MedicGsCalculateView medicGsCalculateView2 = new MedicGsCalculateView(mContext);
                medicGsCalculateView2.setData(text);
                lin_container.addView(medicGsCalculateView2);
                break;
            case 2:
                // Only the dosage title builds a different view type; the other two child titles
                // share MedicGsCalculateView.
                MedicGsChildYYDosageView medicGsChildYYDosageView = new MedicGsChildYYDosageView(mContext);
                medicGsChildYYDosageView.setData(text);
                lin_container.addView(medicGsChildYYDosageView);
                break;
            default:
        }
    }
}
