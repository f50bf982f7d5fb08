/*
 * Shows the detailed medication record of a follow-up. creatNewInstance puts the record in the
 * arguments, and setUpView reads it, registers with EventBus and draws. Later records come from
 * setData or from events with code 1063. Each one makes flushView build a fresh
 * MedicineSituationRecordView and hand it the record's medication.
 */
package com.telrero.hospital.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.follow.view.medi.MedicineSituationRecordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详细记录
 */

public class MedicineSituationRecordFragment extends BaseFragment {

    @BindView(R.id.view_content)
    FrameLayout view_content;

    /**
     * Null until arguments, setData or an event supply it; while null the view stays empty.
     */
    private LastFollowUpBean.DataBean lastFollowUpBean;  //随访数据
    private MedicineSituationRecordView viewRecord;

    public static MedicineSituationRecordFragment creatNewInstance(LastFollowUpBean.DataBean lastFollowUpBean) {
        MedicineSituationRecordFragment fragment = new MedicineSituationRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", lastFollowUpBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.lastFollowUpBean = (LastFollowUpBean.DataBean) bundle.getSerializable("data");
        }
        //刷新
        flushView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * eventbus的定义接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        // Only code 1063 is handled, on the UI thread given MAIN mode; the payload is cast to
        // DataBean.
        if (event.getCode() == 1063) {
            setData((LastFollowUpBean.DataBean) event.getData());
            this.lastFollowUpBean = (LastFollowUpBean.DataBean) event.getData();
            flushView();
        }
    }


    public void setData(LastFollowUpBean.DataBean lastFollowUpBean) {
        this.lastFollowUpBean = lastFollowUpBean;
        flushView();
    }

    private void flushView() {
        // Clearing first means the container holds only the newest record view.
        view_content.removeAllViews();
        viewRecord = new MedicineSituationRecordView(getActivity());
        view_content.addView(viewRecord);

        if (lastFollowUpBean != null && viewRecord != null) {
            // Only the medication part of the record is used here.
            viewRecord.setData(lastFollowUpBean.getMedication());
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.patient_medicine_situation_fragment;
    }

    /**
     * Nothing loads here; data comes only from arguments, setData and events.
     */
    @Override
    public void setUpData() {

    }

}
