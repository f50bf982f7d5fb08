/*
 * Shows three fixed tool entries in a three-column grid and opens CommonWebActivity with a path
 * chosen by the tapped entry. setUpView builds the grid, the adapter and the click listener once.
 * setUpData then fills the shared list and hands it to the adapter, so it relies on setUpView
 * having run first.
 */
package com.telrero.hospital.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.UtilsAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.bean.UtilsBean;
import com.telrero.hospital.ui.CommonWebActivity;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UtilsFragment extends BaseFragment {
    /**
     * Filled by UtilsFragment_ViewBinding from R.id.recycler; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private UtilsAdapter utilsAdapter;

    /**
     * Reused across calls to setUpData, which clears it before adding, so repeated calls still
     * give exactly three entries.
     */
    private List<UtilsBean> datas = new ArrayList<>();

    private static final String TAG = UtilsFragment.class.getSimpleName();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_utils;
    }


    @Override
    protected void setUpView() {
        // Building only when no adapter exists keeps one adapter and one listener per fragment
        // instance, even if setUpView runs again.
        if (utilsAdapter == null) {
            // A span count of 3 puts the three entries on a single row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            utilsAdapter = new UtilsAdapter(getActivity(), R.layout.fragment_utils_item, 1);
            mRecyclerView.setAdapter(utilsAdapter);
            utilsAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<UtilsBean>() {
                @Override
                public void onItemClick(BaseViewHolder holder, int position, UtilsBean data, Object o) {
                    Intent intent = new Intent();
                    // The type values match the ints given in setUpData; any other type matches no
                    // case and the empty Intent is dropped. Example: the third entry has type 2
                    // and opens the page with url /api/medFormula/index.
                    switch (data.getType()) {
                        //相互作用
                        case 0:
                            intent.setClass(getActivity(), CommonWebActivity.class);
                            intent.putExtra("url", "/api/interact/interactIndex");
                            getActivity().startActivity(intent);
                            break;
                        //药品说明书
                        case 1:
                            intent.setClass(getActivity(), CommonWebActivity.class);
                            intent.putExtra("url", "/api/medManual/medManualListPage");
                            getActivity().startActivity(intent);
                            break;
                        //医药公式
                        case 2:
                            intent.setClass(getActivity(), CommonWebActivity.class);
                            intent.putExtra("url", "/api/medFormula/index");
                            getActivity().startActivity(intent);
                            break;
                    }
                }

                // Long presses and touches are left empty, so only taps do anything.
                @Override
                public void onItemLongClick(BaseViewHolder holder, int position, UtilsBean data, Object o) {

                }

                @Override
                public void onItemTouch(BaseViewHolder holder, int position, UtilsBean data, Object o) {

                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUpData() {
        datas.clear();
        //相互作用,0
        datas.add(new UtilsBean(0, "相互作用"));
        //药品说明书1
        datas.add(new UtilsBean(1, "药品说明书"));
        //医药公式2
        datas.add(new UtilsBean(2, "医药公式"));
        // Passes this same list instance to the adapter. utilsAdapter is still null unless
        // setUpView already ran, and calling it then would throw NullPointerException.
        utilsAdapter.refreshAdapter(datas);
    }


}
