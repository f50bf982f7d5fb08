/*
 * Shows the logged-in doctor's contract messages as a vertical list and lets each row be accepted
 * or refused. initData builds the RecyclerView with a SingedAdapter that reports row actions back
 * to this activity through IMsgAction, then fetches the messages; the response is filtered into
 * msgInfos and passed to refreshView. acceptContract and refuseContract send a request keyed by
 * the entry's id. On a 200 code the entry is removed from the adapter's list; on any other code
 * the screen is rebuilt through initData. The progress bar is shown before each request and hidden
 * at the start of both callbacks.
 */
package com.telrero.hospital.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.msg.MsgDeleteAgreeRefuseReq;
import com.telrero.hospital.data.msg.MsgInfoReq;
import com.telrero.hospital.data.msg.MsgSingedBean;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.eventbus.EventMsgContract;
import com.telrero.hospital.msg.adapter.SingedAdapter;
import com.telrero.hospital.msg.inter.IMsgAction;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MsgListActivity extends BaseActivity implements IMsgAction {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.progress)
    ProgressBarGlobal progress;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_null)
    TextView tv_null;

    private BaseAdapter  mAdapter;
    /**
     * Position of the row last acted on. acceptContract or refuseContract sets it just before
     * sending; the success callback looks the acted-on entry up in the list instead.
     */
    private int          mCurrentIndex;
    /**
     * Entries kept from the last successful fetch; it is cleared before refilling, so a reload
     * replaces the rows rather than appending to them.
     */
    List<MsgSingedBean.MsgInfo> msgInfos = new ArrayList<>();

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // initData runs again after a failed accept or refuse, and this guard keeps the spacing
        // decoration from being added a second time, which would stack the gaps between rows.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new SpacesItemDecoration(10));
        }
        // A new adapter is built on every initData call, so a reload after a failed action starts
        // from a fresh adapter; passing this activity makes it the receiver for the row buttons.
        mAdapter = new SingedAdapter(this, R.layout.msg_sign_item, 1,this);
        recycler.setAdapter(mAdapter);
        getConMessageInfo();
    }

    private void getConMessageInfo() {
        // When the network check returns false, no request is sent and the progress bar is never
        // shown.
        if (NetworkUtils.toShowNetwork(this)) {
            showProgressBar();
            MsgInfoReq req = new MsgInfoReq();
            req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
            req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
            RetrofitUtils retrofitUtils = new RetrofitUtils();
            retrofitUtils.getRequestServer().getmyConMesList(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgSingedBean>() {
                @Override
                public void onResponse(Call<MsgSingedBean> call, Response<MsgSingedBean> response) {
                    hideProgressBar();
                    MsgSingedBean msgSingedBean = response.body();
                    if (msgSingedBean != null) {
                        // Only a 200 code updates the screen; a null body or any other code leaves
                        // the list and its visibility as they were, with the progress bar already
                        // hidden.
                        if (msgSingedBean.getCode() == 200) {
                            msgInfos.clear();
                            if (msgSingedBean.data != null && msgSingedBean.data.size() > 0){
                                for (int i = 0; i < msgSingedBean.data.size(); i++){
                                    // Entries whose conType is 2 are dropped: a response with
                                    // conTypes 1, 2 and 3 yields two rows.
                                    if (msgSingedBean.data.get(i).getConType() != 2){
                                        msgInfos.add(msgSingedBean.data.get(i));
                                    }
                                }
                            }
                            // This runs even when filtering leaves nothing, so an all-dropped
                            // response still switches to the empty message.
                            refreshView(msgInfos);
                        }
                    }

                }

                @Override
                public void onFailure(Call<MsgSingedBean> call, Throwable t) {
                    hideProgressBar();
                }
            }));
        }
    }


    private void acceptSignContract(MsgSingedBean.MsgInfo dataEntity) {
        if (NetworkUtils.toShowNetwork(this)) {
            showProgressBar();
            MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
            req.setId(dataEntity.getId());
            RetrofitUtils retrofitUtils = new RetrofitUtils();
            retrofitUtils.getRequestServer().acceptSignContract(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
                @Override
                public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                    hideProgressBar();
                    ActionBean actionBean = response.body();
                    if (actionBean.getCode() == 200) {
                        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), actionBean.getData().getMsg());
                        // The row is found by indexOf on the adapter's current list rather than by
                        // the tapped position, so a list that changed since the tap still removes
                        // the right entry; removeItemView acts only when ListUtils.isLegal accepts
                        // the index.
                        removeItemView(mAdapter.getDataList().indexOf(dataEntity));
                        // Only an accepted contract posts the event; refuseSignContract removes
                        // the row without notifying other screens.
                        sendMsgContractEvent();
                    } else {
                        ToastUtil.show(actionBean.getMessage());
                        // On a rejected action the server message is shown and initData rebuilds
                        // the adapter and refetches, so the list matches the server again.
                        initData();
                    }
                }
                @Override
                public void onFailure(Call<ActionBean> call, Throwable t) {
                    hideProgressBar();
                }
            }));
        }
    }
    private void refuseSignContract(MsgSingedBean.MsgInfo dataEntity) {
        if (NetworkUtils.toShowNetwork(this)) {
            showProgressBar();
            MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
            req.setId(dataEntity.getId());
            RetrofitUtils retrofitUtils = new RetrofitUtils();
            retrofitUtils.getRequestServer().refuseSignContract(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
                @Override
                public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                    hideProgressBar();
                    ActionBean actionBean = response.body();
                    if (actionBean.getCode() == 200) {
                        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), actionBean.getData().getMsg());
                        removeItemView(mAdapter.getDataList().indexOf(dataEntity));
                    } else {
                        ToastUtil.show(actionBean.getMessage());
                        initData();
                    }
                }
                @Override
                public void onFailure(Call<ActionBean> call, Throwable t) {
                    hideProgressBar();
                }
            }));
        }
    }
    /**
     * An empty or null list hides the RecyclerView and shows tv_null without touching the adapter,
     * so the adapter keeps any earlier rows while hidden.
     */
    private void refreshView(List list) {
        if (ListUtils.isEmpty(list)) {
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(list, true);
        }
    }

    private void removeItemView(int currentIndex) {
        List dataList = mAdapter.getDataList();
        if (ListUtils.isLegal(dataList, currentIndex)) {
            mAdapter.removeItem(currentIndex);
            // notifyDataSetChanged redraws every row, so positions held by the adapter stay
            // consistent after the removal.
            mAdapter.notifyDataSetChanged();
            // The visibility toggle follows the adapter's own empty state, so removing the last
            // row shows tv_null.
            if (mAdapter.isEmpty()) {
                tv_null.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Posts a sign-cancel event on the default EventBus for other subscribed screens; only the
     * accept path calls it.
     */
    private void sendMsgContractEvent(){
        EventMsgContract msgContract = new EventMsgContract();
        msgContract.setSignCancel(true);
        EventBus.getDefault().post(msgContract);
    }

    public void showProgressBar() {
        // The null check covers a callback that runs while progress is null, which unbind sets.
        if(progress!=null){
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if(progress!=null){
            // INVISIBLE keeps the bar's layout space, so rows below do not shift when loading
            // ends.
            progress.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void actionConfirmCancelContract(MsgSingedBean.MsgInfo dataEntity, int position) {

    }

    @Override
    public void acceptContract(MsgSingedBean.MsgInfo dataEntity, int position) {
        this.mCurrentIndex = position;
        acceptSignContract(dataEntity);
    }

    @Override
    public void refuseContract(MsgSingedBean.MsgInfo dataEntity, int position) {
        this.mCurrentIndex = position;
        refuseSignContract(dataEntity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up under the window's decor view, so the layout must already be
        // set when super.onCreate returns, or required views are missing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
