/*
 * Shows a searchable list of provinces handed in through the launching intent and reports the one
 * the user taps. toSelectAddress puts the list into the intent, initView reads it back into the
 * `list` field, fills the adapter and attaches a text watcher to the search field. Each keystroke
 * filters from the full `list`, never from the previous result, so deleting characters widens the
 * match again. A tap posts the province on the default EventBus with code 1057 and closes the
 * screen. The view fields are filled by the companion binding class before initView reads them.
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
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.userinfo.AuthInfo;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProvinceActivity extends BaseActivity {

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

    private List<AuthInfo.Province> list = new ArrayList<>();

    /**
     * The list is cast to Serializable, so the caller must pass an implementation such as
     * ArrayList or the cast throws; it travels under the key "data", which initView reads back.
     */
    public static void toSelectAddress(Context context, List<AuthInfo.Province> list) {
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra("data", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_address_activity;
    }

    /**
     * Nothing happens here; all setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_back, R.id.btn_clear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Emptying the field fires the text watcher, which restores the full list and hides
            // the clear button.
            case R.id.btn_clear:
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected void initView() {
        //沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        Intent intent = getIntent();
        txtTitle.setText("选择省份");
        // Replaces the empty default with the caller's list; the search filter below iterates this
        // field, so the "data" extra is expected to be present.
        list = (List<AuthInfo.Province>) intent.getSerializableExtra("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(spacesItemDecoration);

        // The whole view of each row is the select_drug_item layout, of which only the name view
        // is filled by bind.
        selectAddressAdapter = new SelectAddressAdapter(this, R.layout.select_drug_item, 1);
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<AuthInfo.Province>() {
            @Override
            public void onItemClick(BaseViewHolder vh, int position, AuthInfo.Province data, Object object) {
                // The subscriber receives the tapped province itself, and finish returns the user
                // to the screen that opened the picker.
                EventBus.getDefault().post(new BaseEvent<>(1057, data));
                finish();
            }

            @Override
            public void onItemLongClick(BaseViewHolder vh, int position, AuthInfo.Province data, Object object) {

            }

            @Override
            public void onItemTouch(BaseViewHolder vh, int position, AuthInfo.Province data, Object object) {

            }
        });

        // Fills the list once before any typing so all provinces show on entry.
        selectAddressAdapter.refreshAdapter(list);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed text from the view instead of `s`, so input of only spaces
                // counts as empty and shows the full list.
                String strSearch = etSearch.getText().toString().trim();
                // Visibility is reset on every change so an earlier "no match" state does not
                // stick once the query matches again.
                recyclerView.setVisibility(View.VISIBLE);
                selectAddressWu.setVisibility(View.GONE);
                if (StringUtils.isEmpty(strSearch)) {
                    selectAddressAdapter.refreshAdapter(list);
                } else {
                    List<AuthInfo.Province> ddd = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // A case-sensitive substring test: typing "he" matches a name containing
                        // "he" anywhere but not one with only "He".
                        if (list.get(i).getName().contains(strSearch)) {
                            ddd.add(list.get(i));
                        }
                    }

                    // With no match the list is hidden and the placeholder view is shown in its
                    // place; the adapter is still refreshed with the empty result.
                    if (ddd.size() == 0) {
                        selectAddressWu.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    selectAddressAdapter.refreshAdapter(ddd);
                }
                // Tests the untrimmed `s`, so the clear button appears even when only spaces were
                // typed.
                if (StringUtils.isEmpty(s)) {
                    btnClear.setVisibility(View.INVISIBLE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.clearFocus();
    }

    /**
     * Rows show only the province name, written into the select_drug_name view.
     */
    class SelectAddressAdapter extends BaseAdapter<AuthInfo.Province> {

        int typeStr;

        public SelectAddressAdapter(Context context, int layoutId, int type) {
            super(context, layoutId, type);
            this.typeStr = type;
        }

        @Override
        public void bind(BaseViewHolder vh, final AuthInfo.Province data, int position) {
            TextView drug_name = (TextView) vh.getView(R.id.select_drug_name);
            drug_name.setText(data.getName());
        }
    }
}
