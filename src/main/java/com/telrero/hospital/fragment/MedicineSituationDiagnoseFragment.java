/*
 * Shows the diagnosis part of a follow-up record. The record arrives in the arguments via
 * creatNewInstance, through setData, or from an EventBus event with code 1063. Events are received
 * while the fragment is registered, between setUpView and onDestroy. Each update calls flushView,
 * which replaces the container's content with a new MedicineSituationDiagnoseView and fills it
 * from the record's medication and its getPcDiagnos value.
 */
package com.telrero.hospital.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.follow.view.medi.MedicineSituationDiagnoseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicineSituationDiagnoseFragment extends BaseFragment {

    @BindView(R.id.view_content)
    FrameLayout view_content;


    private LastFollowUpBean.DataBean lastFollowUpBean;  //随访数据
    private MedicineSituationDiagnoseView view_diagnose;

    public static MedicineSituationDiagnoseFragment creatNewInstance(LastFollowUpBean.DataBean lastFollowUpBean) {
        MedicineSituationDiagnoseFragment fragment = new MedicineSituationDiagnoseFragment();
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
            // The stored object must be a DataBean, or the cast throws.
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
        // Events with any other code are ignored; the payload is cast to DataBean, so a different
        // type under code 1063 throws.
        if (event.getCode() == 1063) {
            setData((LastFollowUpBean.DataBean) event.getData());
            this.lastFollowUpBean = (LastFollowUpBean.DataBean) event.getData();
            flushView();
        }
    }


    /**
     * Replaces the record and rebuilds the view at once, so view_content must already be bound.
     */
    public void setData(LastFollowUpBean.DataBean lastFollowUpBean) {
        this.lastFollowUpBean = lastFollowUpBean;
        flushView();
    }

    private void flushView() {
        // A new view is made on every refresh, so nothing shown before carries over.
        view_content.removeAllViews();
        view_diagnose = new MedicineSituationDiagnoseView(getActivity());
        view_content.addView(view_diagnose);

        if (lastFollowUpBean != null && view_diagnose != null && lastFollowUpBean.getMedication() != null) {
            // A record without medication leaves the view empty.
            view_diagnose.setData(lastFollowUpBean.getMedication().getFollowUpRecord(),lastFollowUpBean.getMedication().getDiagnosePictureList(), lastFollowUpBean.getPcDiagnos());
        }
    }


    @Override
    protected int setLayoutResourceID() {
        // All three fragments share this layout and need only its view_content container.
        return R.layout.patient_medicine_situation_fragment;
    }

    @Override
    public void setUpData() {

    }

}
