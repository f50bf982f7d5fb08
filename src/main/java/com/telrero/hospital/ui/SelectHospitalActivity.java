/*
 * Lists hospitals for a province and city code pair and lets the user pick one. Picking a hospital
 * posts it as event 1059 on the default EventBus and closes the screen. list keeps the full server
 * result, while searchList holds what the adapter shows; the same searchList object is cleared,
 * refilled and passed to refreshAdapter. search rebuilds searchList from list on every text change
 * and switches between the list and the empty-result view. getCityData, called from initData,
 * fetches by pcode and ccode; on a 200 result it stores the data in list and copies it into
 * searchList.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.userinfo.GetHospitalListBean;
import com.telrero.hospital.data.userinfo.GetHospitalListReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SelectHospitalActivity extends BaseActivity {
    @BindView(R.id.select_address_list)
    RecyclerView recyclerView;

    @BindView(R.id.address_title)
    TextView txtTitle;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.btn_clear)
    ImageButton mBtnClear;

    @BindView(R.id.select_address_wu)
    TextView selectAddressWu;

    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Full server result; search only reads it, and the success callback replaces it.
     */
    private List<GetHospitalListBean.Hospital> list = new ArrayList<>();

    private String pcode;
    private String ccode;
    /**
     * Filtered subset of list shown by the adapter; it is mutated in place and never reassigned.
     */
    private List<GetHospitalListBean.Hospital> searchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.select_address_activity;
    }

    /**
     *
     * @param context
     * @param provinceCode 省份code
     * @param cityCode 城市code
     */
    public static void toSelectHospital(Context context,String provinceCode,String cityCode){
        Intent intent = new Intent(context,SelectHospitalActivity.class);
        intent.putExtra("pcode",provinceCode);
        intent.putExtra("ccode",cityCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        txtTitle.setText("选择医院");
         pcode = intent.getStringExtra("pcode");
         ccode = intent.getStringExtra("ccode");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        selectAddressAdapter = new SelectAddressAdapter(this, R.layout.select_drug_item, 1);
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<GetHospitalListBean.Hospital>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, GetHospitalListBean.Hospital hospital, Object obj) {
                // Event code 1059 carries the chosen hospital; finish then closes the picker.
                EventBus.getDefault().post(new BaseEvent<>(1059,hospital));
                finish();
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, GetHospitalListBean.Hospital hospital, Object obj) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int position, GetHospitalListBean.Hospital hospital, Object obj) {

            }
        });

        selectAddressAdapter.refreshAdapter(searchList);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // search reads the field itself and does not trim it. For example, "a " with a
                // trailing space matches only names containing "a " followed by a space.
                search();
                if(StringUtils.isEmpty(s)){
                    mBtnClear.setVisibility(View.INVISIBLE);
                }else {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.clearFocus();
    }

    @Override
    protected void initData() {
        getCityData();
    }

    @OnClick({R.id.img_back,R.id.btn_clear})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_clear:
                // Empty text makes search take its else branch, copying all of list back into
                // searchList.
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * Requests hospitals filtered by pcode and ccode. startLoad before enqueue is paired with
     * stopLoad in both callbacks.
     */
    private void getCityData(){
        GetHospitalListReq req = new GetHospitalListReq();
        req.setProvinceCode(pcode);
        req.setCityCode(ccode);
        Call<GetHospitalListBean> call = new RetrofitUtils().getRequestServer().getDictHosipitalsByParams(RetrofitUtils.getRequestBody(req));
        startLoad();
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<GetHospitalListBean>() {
            @Override
            public void onResponse(Call<GetHospitalListBean> call, Response<GetHospitalListBean> response) {
                stopLoad();
                GetHospitalListBean bean = response.body();
                if(bean!=null){
                    if(bean.getCode()== 200){
                        // A filter typed before the response arrives is not reapplied; searchList
                        // receives the whole of list.
                        list = bean.getData();
                        searchList.clear();
                        searchList.addAll(list);
                        selectAddressAdapter.refreshAdapter(searchList);
                    }else {
                        ToastUtil.showShort(SelectHospitalActivity.this,bean.getMessage());
                    }
                }else {
                    ToastUtil.showShort(SelectHospitalActivity.this,"获取失败");
                }
            }

            @Override
            public void onFailure(Call<GetHospitalListBean> call, Throwable t) {
                ToastUtil.showShort(SelectHospitalActivity.this,"获取失败");
                stopLoad();
            }
        }));
    }

    class SelectAddressAdapter extends BaseAdapter<GetHospitalListBean.Hospital> {

        int typeStr;

        public SelectAddressAdapter(Context context, int layoutId, int typeStr) {
            super(context, layoutId, typeStr);
            this.typeStr = typeStr;
        }

        @Override
        public void bind(BaseViewHolder holder, GetHospitalListBean.Hospital item, int type) {
            TextView selectDrugName = holder.getView(R.id.select_drug_name);
            selectDrugName.setText(item.getName());
        }
    }

    /**
     * Worked example: with list holding "City Hospital", "Chest Clinic" and one hospital with an
     * empty name, txt "Hospital" keeps only the first. Empty txt keeps all three, and "zzz" keeps
     * none, which shows the empty-result view. Empty names are skipped only while filtering.
     */
    private void search() {
        String txt = mEtSearch.getText().toString();
        searchList.clear();
        // When list is empty, the else branch adds nothing, so even empty text leads to the
        // empty-result view.
        if (!TextUtils.isEmpty(txt) && list.size() > 0) {
            for (GetHospitalListBean.Hospital hospital : list) {
                if (!TextUtils.isEmpty(hospital.getName()) && hospital.getName().contains(txt)) {
                    searchList.add(hospital);
                }
            }
        } else {
            searchList.addAll(list);
        }
        if (searchList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            selectAddressWu.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            selectAddressWu.setVisibility(View.GONE);
        }
        selectAddressAdapter.refreshAdapter(searchList);
    }
}
