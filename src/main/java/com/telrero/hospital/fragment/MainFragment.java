/*
 * Builds the home screen. A red badge with the number 5 is pinned to the message-count text. Five
 * message entries are generated and shown in a vertical list through MainMesAdapter. Tapping the
 * ysc_content view opens MedicineActivity. The bound fields are filled by MainFragment_ViewBinding
 * from the fragment_main layout, so setUpView and setUpData rely on that binding having run first.
 */
package com.telrero.hospital.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrero.hospital.MainMesBean;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.MainMesAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.ui.MedicineActivity;
import com.telrero.hospital.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainFragment extends BaseFragment {

    @BindView(R.id.main_mes_num)
    TextView txtNum;
    @BindView(R.id.recycle_main)
    RecyclerView recyclerView;
    private MainMesAdapter mainMesAdaper;
    /**
     * Entries shown in the list; setUpData only appends to it, so each call adds five more rows.
     */
    private List<MainMesBean> list = new ArrayList<>();

    @Override
    protected void setUpView() {
        QBadgeView badgeView2 = new QBadgeView(getActivity());
        // The badge count is fixed at 5 rather than taken from any data.
        badgeView2.bindTarget(txtNum)
                .setBadgeBackgroundColor(Color.parseColor("#FF6767"))
                .setBadgeGravity(Gravity.END | Gravity.TOP)                  //让Badge在右上角显示
                .setBadgeNumber(5);

    }

    @OnClick({R.id.ysc_content})
    public void gotoRegister(View view) {
        int i = view.getId();
        if (i == R.id.ysc_content) {
            MedicineActivity.toMedicine(getActivity());
        }
    }

    @Override
    protected void setUpData() {
        //添加数据
        for (int i = 0; i < 5; i++) {
            // For i = 0 this gives the name 我是0 and the message text with 0 appended.
            MainMesBean mainMesBean = new MainMesBean();
            mainMesBean.setName("我是" + i);
            mainMesBean.setMessage("您好，医生/药师已经对您的用药问题给与了解答，快来看看吧" + i);
            list.add(mainMesBean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置item 的间隔
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mainMesAdaper = new MainMesAdapter(getActivity(), R.layout.main_mes_item, 1);
        // The adapter receives the list before it is attached to the RecyclerView, so the first
        // layout already has all five rows.
        mainMesAdaper.refreshAdapter(list);
        recyclerView.setAdapter(mainMesAdaper);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main;
    }
}
