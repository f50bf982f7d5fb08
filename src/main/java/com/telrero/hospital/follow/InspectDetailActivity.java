/*
 * Shows a patient's results for one lab test item as a column of rows, covering the last week, the
 * last month or a picked date range. The test identity arrives in the launching intent's extras.
 * getData posts an InspectReq whose query type is 1 for week, 2 for month and 0 for a custom
 * range. On success it rebuilds the shared list with a reference-value row and a unit row ahead of
 * the results. refreshData then redraws the container, marking results that fall below or above a
 * numeric reference range. The week and month buttons, the find button and both date pickers all
 * lead back to getData.
 */
package com.telrero.hospital.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.InspectBean;
import com.telrero.hospital.data.followup.InspectReq;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.follow.view.medi.InspectDetailItemView;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.pickerview.popwindow.DatePickerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 检验详情页
 */
public class InspectDetailActivity extends BaseActivity {
  private final static String TAG = "InspectDetailActivity";
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_start_time)
  TextView tv_start_time;//开始时间
  @BindView(R.id.tv_end_time)
  TextView tv_end_time;//结束时间
  @BindView(R.id.tv_week)
  TextView tv_week;
  @BindView(R.id.tv_month)
  TextView tv_month;
  @BindView(R.id.tv_find)
  TextView tv_find;

  @BindView(R.id.lin_container)
  LinearLayout lin_container;
  @BindView(R.id.tv_inspect_name)
  TextView tv_inspect_name;
  @BindView(R.id.img_back)
  ImageView mImgBack;
  @BindView(R.id.sv_container)
  ScrollView sv_container;
  @BindView(R.id.no_data)
  TextView mTvNoData;
  @BindView(R.id.progress)
  ProgressBarGlobal mProgressBar;
  /**
   * Project name, reference scope and unit come from the intent and are added to each request only
   * when non-empty.
   */
  private String mProjectName;
  private String mResultUnit;
  private String mReferScope;


  /**
   * Test code from the intent extras, sent with every request.
   */
  private String code;
  /**
   * Picks query type 1 or 2 in getRequestData. It starts as week mode, matching the getData(1) in
   * initData.
   */
  private boolean isWeekMode = true;
  private String mPatientID;
  /**
   * Rows drawn by refreshData: index 0 is the reference-value row, index 1 the unit row, and the
   * results follow.
   */
  private List<InspectBean.DataBean.Result> list = new ArrayList<>();

  /**
   * Week and month switch the highlighted button and reload, find runs a custom-range query, the
   * two date fields open pickers, and back closes the screen.
   */
  @OnClick({R.id.tv_week, R.id.tv_month, R.id.tv_find, R.id.tv_end_time, R.id.tv_start_time, R.id.img_back})
  public void onClicks(View view) {
    switch (view.getId()) {
      case R.id.tv_week:
        isWeekMode = true;
        tv_week.setBackgroundResource(R.drawable.time_shape_focus);
        tv_month.setBackgroundResource(R.drawable.time_shape_normal);
        tv_week.setTextColor(getResources().getColor(R.color.white));
        tv_month.setTextColor(getResources().getColor(R.color.color_0AC695));
        getRequestData();
        break;
      case R.id.tv_month:
        isWeekMode = false;
        tv_month.setBackgroundResource(R.drawable.time_shape_focus);
        tv_week.setBackgroundResource(R.drawable.time_shape_normal);
        tv_month.setTextColor(getResources().getColor(R.color.white));
        tv_week.setTextColor(getResources().getColor(R.color.color_0AC695));

        getRequestData();
        break;
      case R.id.tv_find:
        // A label still showing its placeholder prompt counts as unset, just like empty text. Both
        // dates must be set before a range query is sent.
        if (TextUtils.isEmpty(tv_start_time.getText().toString()) || TextUtils.equals(tv_start_time.getText().toString().trim(), "选择开始时间")) {
          ToastUtil.showShort(this, R.string.input_start_date);
          return;
        }
        if (TextUtils.isEmpty(tv_end_time.getText().toString()) || TextUtils.equals(tv_end_time.getText().toString().trim(), "选择结束时间")) {
          ToastUtil.showShort(this, R.string.input_end_date);
          return;
        }
        getData(0);
        break;
      case R.id.tv_end_time:
        // When no start date is shown, the picked end date is taken as-is. Otherwise it is kept
        // only if DateUtil.isAfterDate(start, picked) returns true; if not, a date-error toast
        // appears and the old value stays.
        DatePickerUtils.show(this, new DatePickerUtils.CallBack() {
          @Override
          public void showText(String dateStr) {
            if (StringUtils.isEmpty(tv_start_time.getText().toString().trim())) {
              tv_end_time.setText(dateStr);
            } else {
              boolean flag = DateUtil.isAfterDate(tv_start_time.getText().toString().trim(), dateStr);
              if (flag) {
                tv_end_time.setText(dateStr);
              } else {
                ToastUtil.show(R.string.date_error);
              }
            }


          }
        }, "结束时间");
        break;
      case R.id.tv_start_time:
        DatePickerUtils.show(this, new DatePickerUtils.CallBack() {
          @Override
          public void showText(String dateStr) {
            // Mirror of the end-date check: when an end date is present, the picked start is kept
            // only if isAfterDate(picked, end) returns true.
            if (StringUtils.isEmpty(tv_end_time.getText().toString().trim())) {
              tv_start_time.setText(dateStr);
            } else {
              //有结束时间
              boolean flag = DateUtil.isAfterDate(dateStr, tv_end_time.getText().toString().trim());
              if (flag) {
                tv_start_time.setText(dateStr);
              } else {
                ToastUtil.show(R.string.date_error);
              }
            }
          }
        }, "开始时间");

        break;
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }

  private void getRequestData() {
    // Empties the row list before the new request, but the rows on screen stay until a response
    // redraws them.
    list.clear();
    if (isWeekMode) {
      getData(1);
    } else {
      getData(2);
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_moudle_follow_inspect_detail;
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).fitsSystemWindows(true).
      statusBarColor(R.color.color_0AC695).statusBarDarkFont(true).init();
    Bundle bundle = getIntent().getExtras();
    // Without extras the method returns early, leaving the patient id, code, names and title unset
    // and the progress bar not initialised.
    if (bundle == null) {
      return;
    }
    // The keys "key" through "key4" must match what the launching screen puts in the bundle.
    mPatientID = bundle.getString("key");
    code = bundle.getString("key1");
    mProjectName = bundle.getString("key2");
    mReferScope = bundle.getString("key3");
    mResultUnit = bundle.getString("key4");
    tv_title.setText("" + mProjectName);
    tv_inspect_name.setText("" + mProjectName);
    mProgressBar.init(1);
  }

  @Override
  protected void initData() {
    getData(1);
  }

  /**
   * 获得检验详情
   */
  private void getData(int type) {
    NetworkUtils.toShowNetwork(this);
    showProgressBar();
    InspectReq req = new InspectReq();
    req.setPatientId(mPatientID);
    req.setCode(code);
    if (!StringUtils.isEmpty(mProjectName)) {
      req.setProjectName(mProjectName);
    }

    if (!StringUtils.isEmpty(mResultUnit)) {
      req.setResultUnit(mResultUnit);
    }
    if (!StringUtils.isEmpty(mReferScope)) {
      req.setReferScope(mReferScope);
    }


    req.setQueryDateType(type);
    // Only the custom range (type 0) carries explicit start and end times, taken from the label
    // text. Week and month queries send only the type.
    if (type == 0) {
      req.setStartTime(tv_start_time.getText().toString());
      req.setEndTime(tv_end_time.getText().toString());

    }
    Call<InspectBean> call = new RetrofitUtils().getRequestServer()
      .getTestRecordResults(RetrofitUtils.getRequestBody(req));
    call.enqueue(new MyCallbackImpl<InspectBean>(this, new MyCallbackImpl.MyCallback<InspectBean>() {
      @Override
      public void onResponse(Call<InspectBean> call, Response<InspectBean> response) {
        InspectBean bean = response.body();
        hideProgressBar();
        if (bean != null) {
          if (bean.getCode() == 200) {
            // A 200 response replaces the list. A null body does nothing beyond hiding the
            // progress bar, and other codes only toast the server's message.
            list.clear();
            if (!ListUtils.isEmpty(bean.getData().getResults())) {
              // The two leading rows reuse the Result type, with the label in dateTime and the
              // value in testResult, so refreshData can read the reference range from list.get(0).
              InspectBean.DataBean.Result data = new InspectBean.DataBean.Result();
              data.setDateTime("参考值");
              if (!StringUtils.isEmpty(bean.getData().getReferScope())) {
                data.setTestResult(bean.getData().getReferScope());
              } else {
                data.setTestResult("");
              }
              list.add(data);
              InspectBean.DataBean.Result data1 = new InspectBean.DataBean.Result();
              data1.setDateTime("单位");
              data1.setTestResult(bean.getData().getResultUnit());
              list.add(data1);

              list.addAll(bean.getData().getResults());
            }
            // An empty result set leaves the list empty, which brings up the no-data toast and
            // lets refreshData clear the container.
            if (ListUtils.isEmpty(list)) {
              ToastUtil.showShort(mContext, R.string.no_data);
            }
            refreshData(list);

          } else {
            ToastUtil.showShort(mContext, bean.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<InspectBean> call, Throwable t) {
        hideProgressBar();
        t.getMessage();
        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
      }
    }));


  }

  /**
   * 添加检验模板
   */
  private void refreshData(List<InspectBean.DataBean.Result> list) {
    // A reference value like "3.5-5.1" splits into min 3.5 and max 5.1 and turns range marking on.
    // A value without a dash leaves marking off. So does one whose first piece fails to parse,
    // such as "-1-2", whose first piece is empty: it throws into the catch.
    lin_container.removeAllViews();
    //如果有参考值，筛选出最大值和最小值
    double minValue = 0;
    double maxValue = 0;
    boolean isExitMax = false;
    try {
      if (!ListUtils.isEmpty(list)) {
        String standardValue = list.get(0).getTestResult();
        if (!StringUtils.isEmpty(standardValue)) {
          if (standardValue.contains("-")) {
            String[] standardValues = standardValue.split("-");
            for (int i = 0; i < standardValues.length; i++) {
              minValue = Double.valueOf(standardValues[0]);
              maxValue = Double.valueOf(standardValues[1]);
              isExitMax = true;
            }

          }

        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }


    for (int i = 0; i < list.size(); i++) {
      InspectDetailItemView itemView = new InspectDetailItemView(getBaseContext());
      //先比较
      if (i >= 2) {
        if (isExitMax) {
          try {
            if (Double.valueOf(list.get(i).getTestResult()) < minValue) {
              itemView.setImgByDisc(false);
            }
            if (Double.valueOf(list.get(i).getTestResult()) > maxValue) {
              itemView.setImgByDisc(true);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      itemView.setData(list.get(i));
      lin_container.addView(itemView);

    }

  }


  /**
   * Called before each request and from both callbacks. Both helpers do nothing when the progress
   * view is null.
   */
  public void showProgressBar() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  public void hideProgressBar() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.INVISIBLE);
    }
  }
}
