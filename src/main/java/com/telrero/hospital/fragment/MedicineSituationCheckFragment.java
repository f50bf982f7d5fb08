/*
 * Shows the medication check view for one follow-up record and patient. creatNewInstance stores
 * both in the arguments, and setUpView reads them and registers with EventBus. Every later update,
 * from setData or from an event with code 1063, goes through flushView, which throws away the old
 * MedicineSituationCheckView and builds a new one in view_content. Unregistering happens in
 * onDestroy.
 */
package com.telrero.hospital.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.follow.view.medi.MedicineSituationCheckView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicineSituationCheckFragment extends BaseFragment {

    @BindView(R.id.view_content)
    FrameLayout view_content;

    private LastFollowUpBean.DataBean lastFollowUpBean;  //随访数据
    private MedicineSituationCheckView viewCheck;
    /**
     * Stays null when the fragment has no arguments bundle; it is only forwarded to the view.
     */
    private String patientId;

    /**
     * Values go into the arguments bundle under "data" and "patientId", the keys setUpView reads
     * back.
     */
    public static MedicineSituationCheckFragment creatNewInstance(LastFollowUpBean.DataBean lastFollowUpBean,String patientId) {
        MedicineSituationCheckFragment fragment = new MedicineSituationCheckFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", lastFollowUpBean);
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            lastFollowUpBean = (LastFollowUpBean.DataBean) bundle.getSerializable("data");
            patientId = bundle.getString("patientId","");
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
        // Only code 1063 is handled, and its payload must be a DataBean or the cast fails; MAIN
        // mode delivers it on the UI thread, where flushView may touch views.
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
        // Removing children first keeps exactly one check view in the container per refresh.
        view_content.removeAllViews();
        viewCheck = new MedicineSituationCheckView(getActivity());
        view_content.addView(viewCheck);

        if (lastFollowUpBean != null && viewCheck != null) {
            viewCheck.setData(lastFollowUpBean.getMedication(),patientId, lastFollowUpBean.getOutpRecord());
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.patient_medicine_situation_fragment;
    }

    @Override
    public void setUpData() {

    }

}
