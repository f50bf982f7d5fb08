/*
 * Loads the follow-up combos offered for a patient, keeps them in listDatas and publishes that
 * list through LiveData. toAddFupPage later reads the selection flags on those same objects,
 * serializes the selected ones and opens the edit screen in "add" mode. requestFupDatas must have
 * returned data first; otherwise toAddFupPage finds nothing selected and only shows a toast.
 */
package com.telrero.hospital.fup.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.fup.bean.back.PatientFupSettingReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupReqBean;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientFupSettingViewModel {

    /**
     * The objects here are the ones whose isSelect flags toAddFupPage reads, so a selection has to
     * be made on these instances to count.
     */
    private List<PatientFupSettingReturnBean.DataBean> listDatas = new ArrayList<>();
    /**
     * This always holds the listDatas reference itself. Observers therefore see later clear and
     * refill steps through the same list object.
     */
    private MutableLiveData<List<PatientFupSettingReturnBean.DataBean>> mutableLiveDataForList = new MutableLiveData<>();

    public MutableLiveData<List<PatientFupSettingReturnBean.DataBean>> getMutableLiveDataForList() {
        return mutableLiveDataForList;
    }

    public void toAddFupPage(Context context,String patientId){

        //筛选出被选中的
        List<PatientFupSettingReturnBean.DataBean> caches=new ArrayList<>();
        for(PatientFupSettingReturnBean.DataBean bean:listDatas){
            if(bean.isSelect()){
                caches.add(bean);
            }
        }
        // This covers both "nothing ticked" and "nothing loaded yet". Navigation is skipped in
        // either case.
        if(caches.size()==0){
            ToastUtil.show("请选择套餐项目");
            return;
        }

        Gson gson = new Gson();
        // The selected beans become a JSON array string. That string is nested as a value inside
        // the outer map, so the receiving screen must decode JSON twice.
        String intoJson = gson.toJson(caches);
        Map<String,String> maps = new HashMap<>();
        maps.put("pageType","add");
        maps.put("intoJson",intoJson);
        maps.put("patientId",patientId);

        // The result has the form {"pageType":"add","intoJson":"[...]","patientId":"..."}. Key
        // order follows the HashMap.
        String stringSend = new Gson().toJson(maps);

        PatientFupActivity.toActivity(context, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT,stringSend);
    }

    public void requestFupDatas(BaseActivity context, String patientId){
        // Returning here, before startLoad, means no stopLoad is needed on this path.
        if(!NetworkUtils.toShowNetwork(context)){
            return;
        }
        // Each callback below calls stopLoad, so the indicator is cleared whether the call
        // succeeds or fails.
        context.startLoad();
        PatientFupReqBean bean = new PatientFupReqBean();
        bean.setPatientId(patientId);

        Call<PatientFupSettingReturnBean> call = new RetrofitUtils().getRequestServer().getFollowUpComboByPatient(RetrofitUtils.getRequestBody(bean));
        call.enqueue(new Callback<PatientFupSettingReturnBean>() {
            @Override
            public void onResponse(Call<PatientFupSettingReturnBean> call, Response<PatientFupSettingReturnBean> response) {
                context.stopLoad();
                PatientFupSettingReturnBean bean = response.body();
                // A null body, which Retrofit gives for non-2xx HTTP responses, ends the call
                // silently apart from hiding the loader.
                if(bean!=null){
                    if(bean.getCode()==200){
                        // Clearing and refilling the same list instance keeps the reference held
                        // by the LiveData valid.
                        listDatas.clear();
                        listDatas.addAll(bean.getData());
                        mutableLiveDataForList.postValue(listDatas);

                    }else{
                        ToastUtil.show(bean.message);
                    }
                }
            }
            @Override
            public void onFailure(Call<PatientFupSettingReturnBean> call, Throwable t) {
                context.stopLoad();
                ToastUtil.show(R.string.net_error);
            }
        });
    }
}
