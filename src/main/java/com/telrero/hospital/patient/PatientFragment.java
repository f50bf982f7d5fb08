/*
 * Shows the logged-in doctor's patients as a paged, pull-to-refresh list, with a search box that
 * suggests tags while the user types. setUpView wires the views and listeners, and setUpData then
 * starts the first load through refreshList. Its autoRefresh fires the refresh listener, which
 * calls getAllPatientInfo for page 1, while pull-up calls it for the next page. mPageIndex and
 * isHaveMoreData are shared between those listeners and the network callbacks, and the callbacks
 * step the page back when a request yields nothing. Typing calls requestPatientLabel, whose reply
 * fills the tag strip, and tapping a tag writes it into the box and reloads.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.QyBean;
import com.telrero.hospital.data.msg.QyReq;
import com.telrero.hospital.data.patient.PatientBean;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.data.patient.PatientReq;
import com.telrero.hospital.data.patient.SearchTagsBean;
import com.telrero.hospital.data.patient.SearchTagsReq;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.eventbus.EventMsgContract;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.inter.IActivityToFragmentEventListener;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.msg.HxMsgUtils;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientFragment extends BaseFragment {
    private static final String TAG = "PatientFragment";
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_patient_manager_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.no_data)
    TextView mTvNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private PatientAdapter mAdapter;
    /**
     * Page last requested, where 1 is the first page. Load-more raises it before the request, and
     * the callbacks lower it again on no network, failure, a non-200 code or an empty page.
     * Example: after pages 1 and 2 it becomes 3, and if page 3 fails it drops back to 2, so the
     * next pull-up asks for page 3 again.
     */
    private int mPageIndex;

    @BindView(R.id.rl_label)
    View rl_label;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.ll_search_tool)
    View ll_search_tool;

    @BindView(R.id.tfl_lable)
    TagFlowLayout tfl_lable;
    /**
     * Rebuilt on every showLabelView call from the latest tag list.
     */
    private TagAdapter lableAdapter;


    /**
     * Kept in a field so the tag click handler can detach and reattach this same watcher instance.
     */
    private SearchInputTextWatcher searchInputTextWatcher;
    /**
     * Set to false when a load-more returns no records, and while it is false a load-more sends no
     * request. A refresh sets it to true again.
     */
    private boolean isHaveMoreData = true;
    /**
     * Host callbacks for the progress bar and the message count. The response handlers call it
     * without a null check, so it must be set.
     */
    private IActivityToFragmentEventListener listener;


    public PatientFragment(IActivityToFragmentEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_patient;
    }

    @Override
    protected void setUpView() {
        // Pairs with the unregister in onDestroy, and lets messgeContract and messageEvent receive
        // events on the main thread.
        EventBus.getDefault().register(this);
        searchInputTextWatcher = new SearchInputTextWatcher();
        mEtSearch.addTextChangedListener(searchInputTextWatcher);
        // The keyboard's search action reloads page 1 with the current text and hides the
        // keyboard. Returning true marks the action as handled, and other actions fall through.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                    closeKeyBorad();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.clearFocus();
        // The clear/search tool row stays hidden until the watcher sees non-empty text.
        ll_search_tool.setVisibility(View.GONE);

        // The layout manager, decoration, adapter and its listeners are set up only while mAdapter
        // is still null.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
            mAdapter = new PatientAdapter(getActivity(), R.layout.patient_manager_item_patientinfo, 1);
            // A row tap opens PatientInfoActivity with the whole PatientInfo passed as a
            // Serializable under "key".
            mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<PatientInfo>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, int position, PatientInfo itemData, Object payloads) {
                    // 初始化跳转到PatientInfoActivity
                    Bundle bundle = new Bundle();
                    //实体中有很多参数，需要传值，此处就直接传的数据实体对象
                    bundle.putSerializable("key", itemData);
                    NavigationUtils.navigation(getActivity(), PatientInfoActivity.class, bundle);

                }

                @Override
                public void onItemLongClick(BaseViewHolder viewHolder, int position, PatientInfo itemData, Object payloads) {

                }

                @Override
                public void onItemTouch(BaseViewHolder viewHolder, int position, PatientInfo itemData, Object payloads) {

                }
            });

            // Only the chat button inside a row reacts. It goes through setQyClick, which checks
            // the patient–doctor status before any chat opens.
            mAdapter.setOnItemViewClickListener(new BaseViewHolder.OnItemViewClickListener<PatientInfo>() {
                @Override
                public void onItemViewClick(BaseViewHolder viewHolder, View clickView, int position, PatientInfo itemData, Object payloads) {
                    int id = clickView.getId();
                    if (id == R.id.btn_chat) {
                        setQyClick(itemData.getPatientId(), itemData);

                    }
                }

                @Override
                public void onItemViewLongClick(BaseViewHolder viewHolder, View clickView, int position, PatientInfo itemData, Object payloads) {

                }

                @Override
                public void onItemViewTouch(BaseViewHolder viewHolder, View clickView, int position, PatientInfo itemData, Object payloads, MotionEvent event) {

                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));

        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is fetched only when the user actually pulls up
        // at the end of the list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-down resets to page 1 and reloads with the trimmed search text. Passing showRefresh
        // as true makes the response treat it as a first page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                getAllPatientInfo(mPageIndex, mEtSearch.getText().toString().trim(), true, false);
            }
        });
        // Pull-up asks for the next page with showRefresh false, so the callbacks end the footer
        // rather than the header.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageIndex++;
                getAllPatientInfo(mPageIndex, mEtSearch.getText().toString().trim(), false, false);

            }
        });

        rl_label.setVisibility(View.GONE);

    }


    @Override
    public void setUpData() {

        refreshList();
    }


    /**
     * Sets page 1 and starts the refresh header, which invokes the OnRefreshListener and through
     * it getAllPatientInfo. It also hides the tag strip.
     */
    private void refreshList() {
        mPageIndex = 1;
        smartRefreshLayout.autoRefresh();
        rl_label.setVisibility(View.GONE);

    }


    /**
     * showRefresh true means a first-page load that ends the refresh header; false means a
     * load-more that ends the footer. With no network this finishes the matching animation,
     * lowers the page again for a load-more, and returns.
     */
    private void getAllPatientInfo(int pageIndex, String condition, boolean showRefresh, boolean isShowProgress) {

        if (!NetworkUtils.toShowNetwork(getActivity())) {
            if (showRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                mPageIndex--;
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }

        // a fresh first page may have further pages again
        if (showRefresh) {
            isHaveMoreData = true;
        }

        // A refresh always sends a request, but a load-more sends one only while isHaveMoreData is
        // still true.
        if (showRefresh || isHaveMoreData) {
            // The progress bar is shown only on request, but every callback path hides it
            // regardless.
            if (isShowProgress)
                listener.showProgressBar();
            PatientReq patientReq = new PatientReq();
            patientReq.setCurrentPage(pageIndex);
            // Pages hold 20 records each. The doctor id comes from the stored login info, which
            // must already exist.
            patientReq.setSize(20);
            patientReq.setCondition(condition);
            patientReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
            RetrofitUtils retrofitUtils = new RetrofitUtils();
            Call<PatientBean> call = retrofitUtils.getRequestServer().getAllPatientInfo(RetrofitUtils.getRequestBody(patientReq));
            Callback<PatientBean> callback = new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<PatientBean>() {
                @Override
                public void onResponse(Call<PatientBean> call, Response<PatientBean> response) {
                    listener.hideProgressBar();

                    PatientBean patientBeanPre = response.body();

                    // The header or footer animation ends first, whatever the body holds.
                    if (showRefresh) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (patientBeanPre != null) {
                        if (patientBeanPre.getCode() == 200) {
                            if (!ListUtils.isEmpty(patientBeanPre.getData().getRecords())) {
                                mTvNoData.setVisibility(View.GONE);
                                // showRefresh is passed on so the adapter can tell a first page
                                // from a later one. The list is then notified at once and again
                                // 500 ms later through a new Handler.
                                mAdapter.refreshAdapter(patientBeanPre.getData().getRecords(), showRefresh);
                                mAdapter.notifyDataSetChanged();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }, 500);

                            } else {
                                // With empty records on a first page, the list is cleared and the
                                // no-data text shown. On a later page there are no further pages,
                                // so isHaveMoreData is cleared, the page steps back and a toast
                                // reports it.
                                if (showRefresh) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                    mAdapter.clearAdaper();
                                } else {
                                    isHaveMoreData = false;
                                    mPageIndex--;
                                    ToastUtil.show("没有更多数据");
                                }
                            }
                        } else {
                            // A non-200 code clears a first page or steps back a load-more page,
                            // then shows the server's message.
                            if (showRefresh) {
                                mTvNoData.setVisibility(View.VISIBLE);
                                mAdapter.clearAdaper();
                            } else
                                mPageIndex--;
                            ToastUtil.show(patientBeanPre.message);
                        }
                    }

                    // Runs even when the body is null. The adapter's current list goes to
                    // HxMsgUtils, and the host is asked to refresh the message count.
                    HxMsgUtils.setAllPatientInfo(mAdapter.getDataList());
                    listener.requestMsgCount();

                }

                @Override
                public void onFailure(Call<PatientBean> call, Throwable t) {
                    listener.hideProgressBar();
                    if (showRefresh)
                        smartRefreshLayout.finishRefresh();
                    else {
                        mPageIndex--;
                        smartRefreshLayout.finishLoadMore();
                    }
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), com.telrero.hospital.R.string.net_error);

                    // The no-data text appears only if nothing is listed yet, so a failed
                    // load-more keeps the rows already shown.
                    if (mAdapter.isEmpty())
                        mTvNoData.setVisibility(View.VISIBLE);
                }


            });
            call.enqueue(callback);
        } else {
            listener.hideProgressBar();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows either the list or the no-data text, depending on whether beanList is empty, then
     * hands the list to the adapter.
     */
    private void refreshData(List<PatientInfo> beanList, boolean refresh) {
        if (ListUtils.isEmpty(beanList)) {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
        }
        mAdapter.refreshAdapter(beanList, refresh);
    }

    /**
     * Clear empties the box and reloads. Its setText also fires the watcher, which hides the tool
     * row and requests tags for the empty text. Search reloads and hides the keyboard, and the
     * back view only hides the tag strip.
     */
    @OnClick({R.id.btn_clear, R.id.tv_search, R.id.v_lable_back})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.btn_clear) {
            mEtSearch.setText("");
            refreshList();
        } else if (id == R.id.tv_search) {
            refreshList();
            closeKeyBorad();
        } else if (id == R.id.v_lable_back) {
            rl_label.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When isSignCancel is true, page 1 is reloaded with an empty condition, ignoring the search
     * box, and without the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messgeContract(EventMsgContract msgContract) {
        if (msgContract.isSignCancel()) {
            mPageIndex = 1;
            getAllPatientInfo(mPageIndex, "", true, false);
        }
    }

    /**
     * Asks the server for the status between this patient and the logged-in doctor. Without a
     * network the click does nothing, and a failed request is ignored.
     */
    private void setQyClick(String patientId, PatientInfo itemData) {
        if (!NetworkUtils.toShowNetwork(getActivity())) {
            return;
        }
        QyReq qyReq = new QyReq();
        qyReq.setPatientId(patientId);
        qyReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<QyBean> call = retrofitUtils.getRequestServer().getPatientAndDoctorConInfo(RetrofitUtils.getRequestBody(qyReq));
        Callback<QyBean> callback = new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<QyBean>() {
            @Override
            public void onResponse(Call<QyBean> call,
                                   Response<QyBean> response) {
                QyBean qyBean = response.body();

                if (qyBean != null && qyBean.getData() != null) {
                    // Status "1" opens ChatNewActivity with the row's chat id, name, full photo
                    // URL and patient id. "0" and "2" reload page 1 with the search text and the
                    // progress bar, and "2" also shows a toast. Any other status, or a null body
                    // or data, does nothing.
                    if (qyBean.getData().getConStatus().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",
                                itemData.getPatientChatId());
                        bundle.putString("name",
                                itemData.getPatientName());
                        bundle.putString("photo",
                                CommonUtils.getRealImageUrl(itemData.getPhotoUrl()));

                        bundle.putString("new_id",
                                itemData.getPatientId());

                        NavigationUtils.navigation(getActivity(), ChatNewActivity.class, bundle);

                    } else if (qyBean.getData().getConStatus().equals("0")) {
                        mPageIndex = 1;
                        getAllPatientInfo(mPageIndex, mEtSearch.getText().toString().trim(), true, true);

                    } else if (qyBean.getData().getConStatus().equals("2")) {
                        mPageIndex = 1;
                        getAllPatientInfo(mPageIndex, mEtSearch.getText().toString().trim(), true, true);
                        ToastUtil.show("该患者已经与您解约");
                    }
                }
            }

            @Override
            public void onFailure(Call<QyBean> call, Throwable t) {

            }
        });
        call.enqueue(callback);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(BaseEvent messageEvent) {

        // Code 1052 resets the page and starts the refresh header, reloading with the current
        // search text.
        if (messageEvent.getCode() == 1052) {
            mPageIndex = 1;
            smartRefreshLayout.autoRefresh();

        }

    }

    /**
     * Fetches tags for the trimmed search text (type 1, this doctor) and passes them to
     * showLabelView. A null or empty reply becomes an empty list, which hides the strip. The call
     * is skipped without a network, and failures are ignored.
     */
    private void requestPatientLabel() {
        if (!NetworkUtils.toShowNetwork(getActivity())) {
            return;
        }
        String condition = mEtSearch.getText().toString().trim();
        SearchTagsReq req = new SearchTagsReq();
        req.setType(1);
        req.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        req.setKey(condition);

        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<SearchTagsBean> call = retrofitUtils.getRequestServer().searchTagsByCondition(RetrofitUtils.getRequestBody(req));
        Callback<SearchTagsBean> callback = new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<SearchTagsBean>() {
            @Override
            public void onResponse(Call<SearchTagsBean> call, Response<SearchTagsBean> response) {
                SearchTagsBean body = response.body();
                List<String> list = new ArrayList<>();
                if (body != null && body.getData() != null && body.getData().size() > 0) {
                    for (SearchTagsBean.DataBean dataBean : body.getData()) {
                        list.add(dataBean.getTag());
                    }
                }
                showLabelView(list);
            }

            @Override
            public void onFailure(Call<SearchTagsBean> call, Throwable t) {

            }
        });

        call.enqueue(callback);
    }

    /**
     * Makes the strip visible only when tags exist, and builds a fresh adapter inflating
     * patient_search_lable_item for each tag.
     */
    private void showLabelView(List<String> selectLabel) {


        rl_label.setVisibility(View.VISIBLE);
        if (selectLabel == null || selectLabel.size() == 0) {
            rl_label.setVisibility(View.GONE);
        }
        lableAdapter = new TagAdapter<String>(selectLabel) {

            @Override
            public View getView(FlowLayout parent, int position, String labelStr) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.patient_search_lable_item, tfl_lable, false);
                TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
                tv_item_name.setText(labelStr);
                return view;
            }
        };
        // The tag is written into the box with the watcher detached, so this setText neither sends
        // another tag request nor reopens the strip. The cursor then moves to the end, and the
        // list reloads with the tag as the condition.
        tfl_lable.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String selectItem = selectLabel.get(position);

                rl_label.setVisibility(View.GONE);
                mEtSearch.removeTextChangedListener(searchInputTextWatcher);

                mEtSearch.setText(selectItem);
                mEtSearch.addTextChangedListener(searchInputTextWatcher);
                if (!TextUtils.isEmpty(selectItem)) {
                    mEtSearch.setSelection(selectItem.length());
                }

                closeKeyBorad();
                refreshList();
                return true;
            }
        });

        // consumes clicks on the label area without acting on them
        tfl_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tfl_lable.setAdapter(lableAdapter);
    }

    /**
     * Each text change shows or hides the tool row depending on whether the text is empty, and
     * sends one tag request, so every keystroke triggers a request.
     */
    class SearchInputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //将要修改s内容后
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //正在修改s中的内容
            if (StringUtils.isEmpty(s))
                ll_search_tool.setVisibility(View.GONE);
            else
                ll_search_tool.setVisibility(View.VISIBLE);
            requestPatientLabel();
        }

        @Override
        public void afterTextChanged(Editable s) {
            //已经修改s内容后
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window and clears focus if that view is an
     * EditText. Nothing happens when no view has focus, and getActivity() must not be null.
     */
    private void closeKeyBorad() {
        View viewFocus = getActivity().getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && viewFocus != null) {
            manager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
            if (viewFocus != null && viewFocus instanceof EditText) {
                ((EditText) viewFocus).clearFocus();
            }
        }
    }


}
