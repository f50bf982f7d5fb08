/*
 * Shows one patient's follow-up plans as a two-column card grid, with each card holding a nested
 * list of its items, and lets the user toggle cards as selected before moving to the add page.
 * setUpView reads patientId from a JSON argument, builds the grid adapter and sets the empty
 * state. setUpData creates the view model, subscribes to its list LiveData, then requests data;
 * each delivered list refreshes the adapter and flushList chooses between the empty placeholder
 * and the next button. A LiveDataBus channel can close the host activity, and btn_next hands
 * patientId to the view model to open the add page.
 */
package com.telrero.hospital.fup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.fup.bean.back.PatientFupSettingReturnBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.fup.viewmodel.PatientFupSettingViewModel;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientFupSettingFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_null)
    View fl_null;

    @BindView(R.id.btn_next)
    View btn_next;

    /**
     * Starts empty and keeps that value when no "json" argument is given; it is passed to both
     * requestFupDatas and toAddFupPage.
     */
    private String patientId = "";

    private PatientFupSettingViewModel patientFupSettingViewModel;
    private PatientFupSettingAdapter patientFupSettingAdapter;

    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                patientFupSettingViewModel.toAddFupPage(getActivity(), patientId);
                break;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_patientfup_setting;
    }

    @Override
    protected void setUpView() {
        //注册eventbus
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle != null) {
                String json = bundle.getString("json");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // The JSON is decoded into an untyped HashMap, so a missing "patientId" key
                    // yields null, and a value that is not a JSON string fails the String cast
                    // with ClassCastException.
                    HashMap msgMap = gson.fromJson(json, HashMap.class);
                    patientId = (String) msgMap.get("patientId");
                }
            }
        }

        initRecyclerView();
        flushList();
        // flushList shows the placeholder while the adapter is still empty, so this hides it
        // again: before data arrives neither the placeholder nor btn_next is visible.
        fl_null.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setUpData() {
        // The view model must exist before requestFupDatas, and the list observer uses the adapter
        // built in initRecyclerView, so setUpView has to have run before data is delivered.
        initViewModel();
        patientFupSettingViewModel.requestFupDatas((BaseActivity) getActivity(), patientId);
    }

    //初始化随访设置列表
    private void initRecyclerView() {
        // The guard sets the layout manager, scroll listener and adapter only once, even if this
        // method runs again.
        if (patientFupSettingAdapter == null) {
            //瀑布流布局
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //防止item变化位置重新排列，防止顶部空出一块区域
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            patientFupSettingAdapter = new PatientFupSettingAdapter(getActivity(), R.layout.fragment_patient_fup_setting_item, 1);
            mRecyclerView.setAdapter(patientFupSettingAdapter);
        }
    }

    private void initViewModel() {
        patientFupSettingViewModel = new PatientFupSettingViewModel();
        // Observed with the fragment as lifecycle owner, so lists are delivered only while it is
        // active.
        patientFupSettingViewModel.getMutableLiveDataForList().observe(PatientFupSettingFragment.this, new Observer<List<PatientFupSettingReturnBean.DataBean>>() {
            @Override
            public void onChanged(List<PatientFupSettingReturnBean.DataBean> datas) {
                patientFupSettingAdapter.refreshAdapter(datas);
                flushList();
            }
        });

        // The channel is keyed by this string; any message other than "exit" is ignored.
        LiveDataBus.get().with("PatientFupSettingFragment", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String msg) {
                        if ("exit".equals(msg)) {
                            getActivity().finish();
                        }
                    }
                });
    }

    //eventbus订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgCount msgCount) {
        msgCount.getMsgType();
    }

    //刷新列表
    private void flushList() {
        // Resets to the non-empty state first so that the check below alone decides. For example,
        // zero items shows fl_null and hides btn_next, while three items leave the reset state in
        // place.
        fl_null.setVisibility(View.GONE);
        btn_next.setVisibility(View.VISIBLE);
        if (patientFupSettingAdapter != null) {
            patientFupSettingAdapter.notifyDataSetChanged();
        }
        if (patientFupSettingAdapter.getDataList() == null || patientFupSettingAdapter.getDataList().size() == 0) {
            fl_null.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
        }
    }


    //患者随访设置列表
    class PatientFupSettingAdapter extends BaseAdapter<PatientFupSettingReturnBean.DataBean> {

        public PatientFupSettingAdapter(Context context, int layoutId, Object data) {
            super(context, layoutId, data);
        }

        /**
         * Each bind creates a new vertical item adapter for the card, so its rows are rebuilt
         * whenever the card is rebound.
         */
        @Override
        public void bind(BaseViewHolder holder, final PatientFupSettingReturnBean.DataBean _data, int position) {
            ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(_data.getComboName());
            RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
            recycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
            PatientFupSettingProjectAdapter patientFupSettingProjectAdapter = new PatientFupSettingProjectAdapter(mContext, R.layout.fragment_patient_fup_setting_item_project, 1);
            recycler.setAdapter(patientFupSettingProjectAdapter);
            patientFupSettingProjectAdapter.refreshAdapter(_data.getItemList());
            Glide.with(mContext)
                    .load(CommonUtils.getRealImageUrl(_data.getIcon()))
                    .placeholder(R.mipmap.fup_default)
                    .error(R.mipmap.fup_default)
                    .into(iv_head);

            // Flips only this card's flag without clearing the others, so several cards can be
            // selected at once; flushList then rebinds every card so the stroke and tick reflect
            // the new flags.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _data.setSelect(!_data.isSelect());
                    flushList();
                }
            });
            //点击事件
            patientFupSettingProjectAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<PatientFupSettingReturnBean.DataBean.Item>() {
                @Override
                public void onItemClick(BaseViewHolder holder, int position, PatientFupSettingReturnBean.DataBean.Item item, Object message) {
                    // Taps on the nested item rows toggle the same card, so tapping anywhere on
                    // the card gives the same result.
                    _data.setSelect(!_data.isSelect());
                    flushList();
                }

                @Override
                public void onItemLongClick(BaseViewHolder holder, int position, PatientFupSettingReturnBean.DataBean.Item item, Object message) {
                }

                @Override
                public void onItemTouch(BaseViewHolder holder, int position, PatientFupSettingReturnBean.DataBean.Item item, Object message) {
                }
            });

            // Resets the stroke and icon to unselected before applying the selected look, because
            // a recycled holder would otherwise keep the previous card's look.
            RoundRelativeLayout rrl_roundback = (RoundRelativeLayout) holder.getView(R.id.rrl_roundback);
            rrl_roundback.getDelegate().setStrokeColor(getResources().getColor(R.color.color_transparent));
            ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
            iv_select.setImageResource(R.mipmap.fup_setting_unselect);
            if (_data.isSelect()) {
                rrl_roundback.getDelegate().setStrokeColor(getResources().getColor(R.color.color_0AC695));
                iv_select.setImageResource(R.mipmap.fup_setting_select);
            }
        }
    }

    //随访项目列表
    class PatientFupSettingProjectAdapter extends BaseAdapter<PatientFupSettingReturnBean.DataBean.Item> {

        public PatientFupSettingProjectAdapter(Context context, int layoutId, Object data) {
            super(context, layoutId, data);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupSettingReturnBean.DataBean.Item _data, int position) {
            TextView tv_project_name = (TextView) holder.getView(R.id.tv_project_name);
            tv_project_name.setText(_data.getItemName());
            // Visibility and colour are reset on each bind for recycled rows. Rows default to
            // grey, turn dark when a remind rule is set, and are hidden when isValid is 0.
            tv_project_name.setVisibility(View.VISIBLE);
            tv_project_name.setTextColor(getResources().getColor(R.color.color_999999));
            if (!TextUtils.isEmpty(_data.getRemindRule())) {
                tv_project_name.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (_data.getIsValid() == 0) {
                tv_project_name.setVisibility(View.GONE);
            }
        }
    }
}
