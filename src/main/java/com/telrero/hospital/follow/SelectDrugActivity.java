/*
 * Lets the user search the hospital's drug list page by page and returns the chosen drug to the
 * caller. Every request goes through getData, which sends the hospital id, the search text and a
 * page number, then passes the rows to the adapter together with a first-page flag. The shared
 * index field tracks the current page: pull-to-refresh, the clear button and every text edit reset
 * it to 1, load-more increments it, and a failed load-more steps it back. Tapping a row ends the
 * activity with that DrugInfo as its result.
 */
package com.telrero.hospital.follow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.DrugBean;
import com.telrero.hospital.data.followup.DrugInfo;
import com.telrero.hospital.data.followup.PageReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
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

import retrofit2.Call;
import retrofit2.Response;

public class SelectDrugActivity extends BaseActivity {
    @BindView(R.id.drug_list)
    RecyclerView recyclerView;

    @BindView(R.id.select_drug_back)
    ImageView select_drug_back;
    private SelectDrugAdapter selectDrugAdapter;
    @BindView(R.id.edit_select_drug)
    EditText editText;
    /**
     * Page number of the latest request; written by the listeners below and by the failure path of
     * getData.
     */
    private int index = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.select_drug_activity;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        select_drug_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新控制
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 with the current search text and marks the
                // request as a first-page load.
                index = 1;
                getData(index, true, editText.getText().toString());

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, getData's failure path
                // undoes this increment.
                index = index+1;
                getData(index, false, editText.getText().toString());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        selectDrugAdapter = new SelectDrugAdapter(this, R.layout.select_drug_item, 1);
        recyclerView.setAdapter(selectDrugAdapter);
        selectDrugAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<DrugInfo>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, DrugInfo infos, Object extras) {
                Bundle bundleToSecond = new Bundle();
                // The selected DrugInfo goes under the extra named key with result code 1, so the
                // caller must read it with that key and code.
                bundleToSecond.putSerializable("key", infos);
                Intent intent = new Intent();
                intent.putExtras(bundleToSecond);
                setResult(1,intent);
                finish();
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, DrugInfo infos, Object extras) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int position, DrugInfo infos, Object extras) {

            }
        });
        findViewById(R.id.clear_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                index = 1;
                getData(index, true, "");
            }
        });

        findViewById(R.id.select_drug_back).setOnClickListener(view -> finish());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change triggers a fresh page-1 search: non-empty text is sent as typed,
                // and an empty box sends an empty string, so deleting the last character reloads
                // page 1 with no query text.
                if (s.length() > 0) {
                    index = 1;
                    getData(index, true, s.toString());
                }
                if (StringUtils.isEmpty(s)){
                    index = 1;
                    getData(index, true, "");
                }

            }
        });

    }

    @Override
    protected void initData() {

        // The first load asks for page 1 with an empty search string before the user types
        // anything.
        getData(index, true, "");

    }

    /**
     * 搜索接口
     */
    private void getData(int index, boolean isLoad, String s) {
        // The index parameter shadows the field, which is reached as
        // SelectDrugActivity.this.index; isLoad is true for first-page requests and false for
        // load-more.
        NetworkUtils.toShowNetwork(this);

        PageReq pageReq = new PageReq();
        // The stored hospital id is parsed as an integer, so a non-numeric value throws
        // NumberFormatException before any request is sent.
        pageReq.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        pageReq.setStr(s);
        pageReq.setCurrent(index);
        new RetrofitUtils().getRequestServer().getMedicantInfo(RetrofitUtils.getRequestBody(pageReq)).enqueue(new MyCallbackImpl<DrugBean>(SelectDrugActivity.this, new MyCallbackImpl.MyCallback<DrugBean>() {
            @Override
            public void onResponse(Call<DrugBean> call, Response<DrugBean> response) {
                DrugBean infoBean = response.body();
                // The spinner matching the request kind is stopped before the response code is
                // checked.
                if (isLoad){
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Responses with any code other than 200 leave the list unchanged.
                if (infoBean.getCode() == 200) {

                    if (infoBean.getData().getMedicantInfoList() != null && infoBean.getData().getMedicantInfoList().size() > 0) {

                        selectDrugAdapter.refreshAdapter(infoBean.getData().getMedicantInfoList(),isLoad);

                    } else {
                        // An empty first page clears the list and shows a no-data toast; an empty
                        // later page only shows a no-more-data toast.
                        if (isLoad){
                            ToastUtil.show("暂无数据");
                            selectDrugAdapter.clearAdaper();
                        } else {
                            ToastUtil.show("没有更多数据");
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<DrugBean> call, Throwable t) {
                if (isLoad){
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // Rolls back only if no other request changed the page meanwhile: a load-more
                    // that raised index from 3 to 4 and failed resets it to 3, but if a refresh
                    // has since set it to 1, the values differ and 1 is kept.
                    if (SelectDrugActivity.this.index == index) {
                        SelectDrugActivity.this.index = index - 1;
                    }
                }
                ToastUtil.show("网络请求失败");
            }
        }

        ));
    }
}
