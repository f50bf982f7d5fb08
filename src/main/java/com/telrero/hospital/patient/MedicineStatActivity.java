/*
 * Shows one patient's medication situation as four swipeable pages under four tab labels, and
 * loads the patient's latest follow-up record from the server. The patient id comes from the
 * launching intent and is handed to the page fragments. The tabs and the pager drive each other
 * through onClick and the page-change listener, and switchTitleView paints the selected tab. Data
 * travels in one or two chained requests: the latest-record request either posts its result
 * straight away or, when it carries a follow-up id, starts the detail request, whose callback
 * fills in medication and posts. Results reach the fragments as EventBus event 1063.
 */
package com.telrero.hospital.patient;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.FollowUpDetailBean;
import com.telrero.hospital.data.followup.FollowUpDetailReq;
import com.telrero.hospital.data.followup.LastFollowReq;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.fragment.MedicineSituationCheckFragment;
import com.telrero.hospital.fragment.MedicineSituationDiagnoseFragment;
import com.telrero.hospital.fragment.MedicineSituationRecordFragment;
import com.telrero.hospital.fragment.PatientBaseInfoFragment;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MedicineStatActivity extends BaseActivity {
    @BindView(R.id.mm_text_start)
    RoundTextView mm_text_start;
    @BindView(R.id.mm_text_one)
    RoundTextView txtOne;
    @BindView(R.id.mm_text_two)
    RoundTextView txtTwo;
    @BindView(R.id.mm_text_three)
    RoundTextView txtThree;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page fragments in pager order: 0 PatientBaseInfoFragment, 1 diagnose, 2 record, 3 check. The
     * tab indices in onClick and switchTitleView follow this order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Follow-up id from the latest record, taken from the top level or from the nested medication
     * record. The detail request sends it.
     */
    private String mFollowId;
    private String mPatientId;
    private String pcDiagnos;
    /**
     * Index of the selected page, updated by the page-change listener. It starts at 0, so the
     * first tab is highlighted in initView.
     */
    private int tag;
    private LastFollowUpBean.DataBean.OutpRecord outpRecord;
    /**
     * The latest record's data, kept so the detail callback can set medication on it and post it
     * again as one object.
     */
    private LastFollowUpBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.medicine_stat_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mProgressBar.init(1);
        // Throws if the intent has no extras. The value under "key" is the patient id used by both
        // requests and passed to two of the fragments.
        mPatientId = getIntent().getExtras().getString("key");
        initFragment();
        // tag is still 0 here, because no page change has fired yet.
        switchTitleView(tag);

    }

    @Override
    protected void initData() {
        // Starts the request chain; nothing is posted to the fragments until a response arrives.
        getFollowUpId();
    }

    @OnClick({R.id.home_follow_back, R.id.mm_text_start, R.id.mm_text_one, R.id.mm_text_two, R.id.mm_text_three})
    public void onClick(View view) {
        // Each tab id maps to the pager index of its page. Moving to another page fires
        // onPageSelected, which repaints the tabs, so these clicks don't call switchTitleView
        // themselves.
        switch (view.getId()) {
            case R.id.home_follow_back:
                finish();
                break;
            case R.id.mm_text_start:
                viewpager.setCurrentItem(0);
                break;
            case R.id.mm_text_one:
                viewpager.setCurrentItem(1);
                break;
            case R.id.mm_text_two:
                viewpager.setCurrentItem(2);
                break;
            case R.id.mm_text_three:
                viewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Resets all four tabs to the idle background and dark text, then gives the tab at index tag
     * the color_0AC695 background and white text. For example, tag 2 highlights txtTwo. A tag
     * outside 0 to 3 leaves every tab idle.
     */
    private void switchTitleView(int tag) {
        mm_text_start.getDelegate().setBackgroundColor(Color.parseColor("#fff7f9fb"));
        txtOne.getDelegate().setBackgroundColor(Color.parseColor("#fff7f9fb"));
        txtTwo.getDelegate().setBackgroundColor(Color.parseColor("#fff7f9fb"));
        txtThree.getDelegate().setBackgroundColor(Color.parseColor("#fff7f9fb"));
        mm_text_start.setTextColor(getResources().getColor(R.color.color_333333));
        txtOne.setTextColor(getResources().getColor(R.color.color_333333));
        txtTwo.setTextColor(getResources().getColor(R.color.color_333333));
        txtThree.setTextColor(getResources().getColor(R.color.color_333333));
        switch (tag) {
            case 0:
                mm_text_start.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_0AC695));
                mm_text_start.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                txtOne.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_0AC695));
                txtOne.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                txtTwo.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_0AC695));
                txtTwo.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                txtThree.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_0AC695));
                txtThree.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    //获取最新随访记录ID
    private void getFollowUpId() {
        //如果当前没有网络，显示网络连接异常的错误页面
        NetworkUtils.toShowNetwork(this);
        // Either callback of this request hides the bar, and the detail request doesn't show it
        // again.
        showProgressBar();
        LastFollowReq lastFollowReq = new LastFollowReq();
        lastFollowReq.setPatientId(mPatientId);
        RetrofitUtils httpUtils = new RetrofitUtils();
        httpUtils.getRequestServer().getLatestFollowUpRecord(RetrofitUtils.getRequestBody(lastFollowReq))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<LastFollowUpBean>() {
                    @Override
                    public void onResponse(Call<LastFollowUpBean> response, Response<LastFollowUpBean> res) {
                        LastFollowUpBean followUpBean = res.body();
                        hideProgressBar();
                        // A null body or a code other than 200 ends the flow with only the bar
                        // hidden. On 200, getData() is assumed non-null.
                        if (followUpBean != null && followUpBean.getCode() == 200) {
                            mFollowId = followUpBean.getData().getFollowUpId();
                            // With an id, the record is kept and the detail request brings its
                            // medication data; that callback posts event 1063.
                            if (!StringUtils.isEmpty(mFollowId)) {
                                dataBean = followUpBean.getData();
                                getFollowUpInfo();
                            } else {
                                // Without a top-level id, fields are stored and event 1063 is
                                // posted only when medication data is present. The fragments take
                                // their data from that event.
                                if (followUpBean.getData().getMedication() != null) {
                                    // The nested id is taken when present, but the post below
                                    // happens either way.
                                    if (followUpBean.getData().getMedication().getFollowUpRecord() != null) {
                                        mFollowId = followUpBean.getData().getMedication().getFollowUpRecord().getFollowUpId();
                                    }
                                    dataBean = followUpBean.getData();
                                    outpRecord = followUpBean.getData().getOutpRecord();
                                    pcDiagnos = followUpBean.getData().getPcDiagnos();
                                    EventBus.getDefault().post(new BaseEvent<>(1063, followUpBean.getData()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LastFollowUpBean> call, Throwable t) {
                        hideProgressBar();
                        // A network failure gives a short toast through the application context,
                        // and nothing is posted.
                        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
                    }
                }));
    }

    //根据最新ID查询随访看诊记录
    private void getFollowUpInfo() {
        //如果当前没有网络，显示网络连接异常的错误页面
        NetworkUtils.toShowNetwork(this);
        // Relies on mFollowId and dataBean, which the latest-record callback sets before calling
        // here. The request carries both the follow-up id and the patient id.
        FollowUpDetailReq followUpDetailReq = new FollowUpDetailReq();
        followUpDetailReq.setFollowUpId(mFollowId);
        followUpDetailReq.setPatientId(mPatientId);
        RetrofitUtils httpUtils = new RetrofitUtils();
        httpUtils.getRequestServer().getPatientFollowupRecordInfo(RetrofitUtils.getRequestBody(followUpDetailReq))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<FollowUpDetailBean>() {
                    @Override
                    public void onResponse(Call<FollowUpDetailBean> response, Response<FollowUpDetailBean> res) {
                        // The first callback has already hidden the bar, so it simply stays
                        // hidden.
                        hideProgressBar();
                        FollowUpDetailBean followUpDetailBean = res.body();
                        // A non-200 code shows the server's message. A 200 gives the kept record
                        // the detail's medication data and posts it to the fragments.
                        if (followUpDetailBean != null && followUpDetailBean.getCode() != 200) {
                            ToastUtil.show(followUpDetailBean.getMessage());
                        } else if (followUpDetailBean != null && followUpDetailBean.getData() != null) {
                            // Overwrites the medication on the kept record, so event 1063 carries
                            // the first response's data together with the detail's medication.
                            dataBean.setMedication(followUpDetailBean.getData().getMedication());
                            EventBus.getDefault().post(new BaseEvent<>(1063, dataBean));
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowUpDetailBean> call, Throwable t) {
                        // On failure, the kept record is never posted.
                        hideProgressBar();
                        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
                    }
                }));
    }

    public void showProgressBar() {
        // Changes visibility only when the bar isn't already visible. The null check covers calls
        // after unbind has cleared mProgressBar.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE rather than GONE, so the bar keeps its layout space.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public String getPatientId() {
        return mPatientId;
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly four pages if this runs again.
        fragments.clear();
        fragments.add(PatientBaseInfoFragment.creatNewInstance(mPatientId));
        // These three get whatever dataBean holds when this runs; the fetched record reaches them
        // later through event 1063.
        fragments.add(MedicineSituationDiagnoseFragment.creatNewInstance(dataBean));
        fragments.add(MedicineSituationRecordFragment.creatNewInstance(dataBean));
        fragments.add(MedicineSituationCheckFragment.creatNewInstance(dataBean, mPatientId));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // A limit of 4 with four pages keeps every page created at once, from any current page.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both land here, so tag and the highlighted tab follow the
                // visible page.
                tag = position;
                switchTitleView(tag);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the fragments built in initFragment by position rather than creating new ones. The
     * count is the list size, four after initFragment.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        /**
         * 得到每个页面
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 页面的总个数
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Pages are kept; nothing is destroyed here.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
