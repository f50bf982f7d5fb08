/*
 * Shows the cities under a parent code fetched from the server, and lets the user pick one.
 * Picking a city posts it on the default EventBus and closes the screen. initView wires the list,
 * the adapter, the item click handler and a text watcher that filters the list as the user types.
 * initData calls getCityData, which requests cities for the code passed in the Intent; on a 200
 * result it replaces list and refreshes the adapter. The list field is the state they share: the
 * network callback writes it and the watcher reads it on every keystroke.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.telrero.hospital.data.userinfo.GetCityListBean;
import com.telrero.hospital.data.userinfo.GetCityListReq;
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

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.select_address_list)
    RecyclerView recyclerView;

    @BindView(R.id.address_title)
    TextView txtTitle;

    @BindView(R.id.et_search)
    TextView etSearch;

    @BindView(R.id.btn_clear)
    ImageButton btnClear;

    @BindView(R.id.select_address_wu)
    TextView selectAddressWu;

    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Holds the full, unfiltered city list. It starts empty so that filtering before the response
     * arrives finds nothing instead of failing. The success callback replaces this reference
     * rather than filling it.
     */
    private List<GetCityListBean.City> list =new ArrayList<>();
    /**
     * Parent node code read from the "code" extra and sent as pId in the city request;
     * getStringExtra gives null when the extra is absent.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.select_address_activity;
    }

    /**
     *
     * @param context
     * @param code 上级节点的code
     */
    public static void toSelectCity(Context context,String code){
        Intent intent = new Intent(context,SelectCityActivity.class);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        txtTitle.setText("选择城市");
        code = intent.getStringExtra("code");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        selectAddressAdapter = new SelectAddressAdapter(this, R.layout.select_drug_item, 1);
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<GetCityListBean.City>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, GetCityListBean.City city, Object obj) {
                // The selected city travels as event code 1058, so only subscribers expecting that
                // code receive it; finish then closes the picker.
                EventBus.getDefault().post(new BaseEvent<>(1058,city));
                finish();
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, GetCityListBean.City city, Object obj) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int position, GetCityListBean.City city, Object obj) {

            }
        });

        // Binds the adapter to the list as it is now, which is still empty here; getCityData
        // refreshes it once data arrives.
        selectAddressAdapter.refreshAdapter(list);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the trimmed field text but tests the untrimmed s for the clear
                // button. For example, a field holding only spaces shows the full list and still
                // shows the clear button.
                String txt = etSearch.getText().toString().trim();
                // Both views are reset on every change so a previous no-match state does not stick
                // once the text matches again.
                recyclerView.setVisibility(View.VISIBLE);
                selectAddressWu.setVisibility(View.GONE);
                if(StringUtils.isEmpty(txt)){
                    selectAddressAdapter.refreshAdapter(list);
                }else {
                    List<GetCityListBean.City> data = new ArrayList<>();
                    for (int i = 0; i <list.size() ; i++) {
                        // Case-sensitive substring match: typing "an" keeps a name containing "an"
                        // but not one containing only "AN".
                        if(list.get(i).getName().contains(txt)){
                            data.add(list.get(i));
                        }
                    }
                    // The empty-result view appears only when a non-empty filter matches nothing.
                    // Empty text with an empty list still shows the list view.
                    if(data.size()==0){
                        selectAddressWu.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    selectAddressAdapter.refreshAdapter(data);
                }
                if(StringUtils.isEmpty(s)){
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // field does not shift as it appears and disappears.
                    btnClear.setVisibility(View.INVISIBLE);
                }else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                // Setting empty text fires onTextChanged, which restores the full list and hides
                // the clear button.
                etSearch.setText("");
                break;
        }
    }

    /**
     * Builds the request with pId set to code and sends it asynchronously. startLoad before
     * enqueue is paired with stopLoad in both callbacks, so the loading indicator ends on success,
     * server error and network failure alike.
     */
    private void getCityData(){
        GetCityListReq req = new GetCityListReq();
        req.setpId(code);
        Call<GetCityListBean> call = new RetrofitUtils().getRequestServer().getCityList(RetrofitUtils.getRequestBody(req));
        startLoad();
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<GetCityListBean>() {
            @Override
            public void onResponse(Call<GetCityListBean> call, Response<GetCityListBean> response) {
                stopLoad();
                GetCityListBean bean = response.body();
                if(bean!=null){
                    // Only code 200 counts as success; any other code toasts the server's message,
                    // and a null body toasts a generic failure.
                    if(bean.getCode()== 200){
                        // Text already typed in the search field is not reapplied here, so the
                        // adapter shows the full new list until the next text change.
                        list = bean.getData();
                        selectAddressAdapter.refreshAdapter(list);
                    }else {
                        ToastUtil.showShort(SelectCityActivity.this,bean.getMessage());
                    }
                }else {
                    ToastUtil.showShort(SelectCityActivity.this,"获取失败");
                }
            }

            @Override
            public void onFailure(Call<GetCityListBean> call, Throwable t) {
                ToastUtil.showShort(SelectCityActivity.this,"获取失败");
                stopLoad();
            }
        }));
    }

    /**
     * Renders each city by writing its name into the select_drug_name view of the row layout.
     */
    class SelectAddressAdapter extends BaseAdapter<GetCityListBean.City> {

        int typeStr;

        public SelectAddressAdapter(Context context, int layoutId, int typeStr) {
            super(context, layoutId, typeStr);
            this.typeStr = typeStr;
        }

        @Override
        public void bind(BaseViewHolder holder, GetCityListBean.City item, int type) {
            TextView selectDrugName = holder.getView(R.id.select_drug_name);
            selectDrugName.setText(item.getName());

        }
    }
}
