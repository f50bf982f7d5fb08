/*
 * Manages a patient's follow-up combos. requestFupDatas fetches them, keeps an unfiltered copy in
 * returnDatas and publishes a separately deserialized copy, listDatas, after items without
 * reminder rule text are removed. toEditPage sends the unfiltered entry at a list position to the
 * edit screen, and toAddFupPage opens the setting screen. Deletion is split: deleteCurFup only
 * confirms and passes a tag/refid JSON to MyUserManager, while deleteFupRequest makes the server
 * call and reports the removed refid through a second LiveData. Loading indicators appear only
 * when the Context is a BaseActivity.
 */
package com.telrero.hospital.fup.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.fup.bean.back.PatientFupReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupDeleteReqBean;
import com.telrero.hospital.fup.bean.request.PatientFupReqBean;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.dialog.RemoveContraryDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientFupViewModel {

    /**
     * This is the filtered list shown to observers. Each successful response replaces it with a
     * new list object.
     */
    private List<PatientFupReturnBean.DataBean> listDatas = new ArrayList<>();
    /**
     * filterNullProject removes only nested items, never whole DataBeans. A position taken from
     * listDatas therefore points to the same combo here, but with its full item list.
     */
    private List<PatientFupReturnBean.DataBean> returnDatas = new ArrayList<>();
    private MutableLiveData<List<PatientFupReturnBean.DataBean>> mutableLiveDataForList = new MutableLiveData<>();
    /**
     * On a successful delete this carries the deleted refid, so observers can drop that row.
     */
    private MutableLiveData<Integer> mutableLiveDataForDelete = new MutableLiveData<>();

    public MutableLiveData<List<PatientFupReturnBean.DataBean>> getMutableLiveDataForList() {
        return mutableLiveDataForList;
    }
    public MutableLiveData<Integer> getMutableLiveDataForDelete() {
        return mutableLiveDataForDelete;
    }

    public void toAddFupPage(Context context,String patientId){
        Map<String,String> maps = new HashMap<>();
        maps.put("patientId",patientId);
        // The payload is {"patientId":"..."}, with no pageType, unlike the edit navigation.
        String stringSend = new Gson().toJson(maps);

        PatientFupActivity.toActivity(context, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_SETTING,stringSend);
    }

    /**
     * No request is sent here; confirming only forwards the delete event.
     */
    public void deleteCurFup(Context context,String pid,int refId){
        RemoveContraryDialog mAlert = new RemoveContraryDialog(context, new RemoveContraryDialog.OnListener() {
            @Override
            public void onSend() {
                //确认删除后通过用户管理器传递删除事件
                Map<String,String> maps = new HashMap<>();
                maps.put("tag","PatientFupFragment");
                // The int is turned into a string, so refId 42 becomes "42" in
                // {"tag":"PatientFupFragment","refid":"42"}.
                maps.put("refid",""+refId);
                String json = new Gson().toJson(maps);
                MyUserManager.getIntance().getPatientInfoForId(pid,json);
            }
            @Override
            public void onCancel() {
            }
        }, "确定删除该套餐？", "确定", "取消");
        new XPopup.Builder(context).asCustom(mAlert)
                .show();
    }

    public void deleteFupRequest(Context context,String patientId,int refid) {
        // Every path in both callbacks below calls stopLoad, including a null body.
        startLoad(context);
        PatientFupDeleteReqBean bean = new PatientFupDeleteReqBean();
        bean.setPatientId(patientId);
        bean.setRefId(refid);
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().deleteFollowUpComboRef(RetrofitUtils.getRequestBody(bean));
        call.enqueue(new Callback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                stopLoad(context);
                ActionBean modelBaseBean = response.body();
                if(modelBaseBean==null){
                    ToastUtil.show("删除失败");
                    return;
                }
                if(modelBaseBean.getCode()==200){
                    ToastUtil.show("删除成功");
                    // setValue needs the main thread. Retrofit on Android delivers callbacks there
                    // by default.
                    mutableLiveDataForDelete.setValue(refid);
                }else{
                    ToastUtil.show(modelBaseBean.message);
                }
            }
            @Override
            public void onFailure(Call<ActionBean> call, Throwable e) {
                stopLoad(context);
                ToastUtil.show("删除失败");
            }
        });
    }

    public void requestFupDatas(BaseActivity context, String patientId){
        // Without a network the method returns before startLoad, so nothing is left to stop.
        if(!NetworkUtils.toShowNetwork(context)){
            return;
        }
        PatientFupReqBean bean = new PatientFupReqBean();
        bean.setPatientId(patientId);

        Call<PatientFupReturnBean> call = new RetrofitUtils().getRequestServer().getFollowUpComboDetailByPatient(RetrofitUtils.getRequestBody(bean));
        // stopLoad is called in both callbacks of the wrapped callback.
        startLoad(context);
        call.enqueue(new MyCallbackImpl<PatientFupReturnBean>(null, new MyCallbackImpl.MyCallback<PatientFupReturnBean>() {
            @Override
            public void onResponse(Call<PatientFupReturnBean> call, Response<PatientFupReturnBean> response) {
                stopLoad(context);
                PatientFupReturnBean bean = response.body();
                if(bean!=null){
                    if(bean.getCode()==200){
                        listDatas.clear();
                        // returnDatas keeps the server objects as received and is used by
                        // toEditPage.
                        returnDatas.clear();
                        returnDatas.addAll(bean.getData());
                        //数据转型
                        String json = new Gson().toJson(bean.getData());
                        Log.d("kangtest","json="+new Gson().toJson(bean));
                        // The Gson round trip builds independent copies. Items removed from
                        // listDatas therefore stay in returnDatas.
                        listDatas = new Gson().fromJson(json, new TypeToken<List<PatientFupReturnBean.DataBean>>() {}.getType());
                        //过滤掉提醒规则为空的项目
                        filterNullProject();
                        mutableLiveDataForList.postValue(listDatas);

                    }else{
                        ToastUtil.show(bean.message);
                    }
                }
            }
            @Override
            public void onFailure(Call<PatientFupReturnBean> call, Throwable t) {
                stopLoad(context);
                ToastUtil.show(R.string.net_error);
            }
        }));
    }
    /**
     * For each combo, items with null or empty remindRuleText are collected first and then removed
     * with removeAll. Removing inside the for-each loop would throw
     * ConcurrentModificationException. For example, items with texts "A", "" and null leave only
     * "A".
     */
    private void filterNullProject() {
        // A null or empty list is left as is; null combos and null item lists are skipped.
        if(listDatas!=null&&listDatas.size()>0){
            for(PatientFupReturnBean.DataBean time:listDatas){
                if(time!=null&&time.getItemList()!=null){
                    List<PatientFupReturnBean.DataBean.Item> temp = new ArrayList<>();
                    for(PatientFupReturnBean.DataBean.Item item:time.getItemList()){
                        if(TextUtils.isEmpty(item.getRemindRuleText())){
                            temp.add(item);
                        }
                    }
                    time.getItemList().removeAll(temp);
                }
            }
        }
    }

    public void toEditPage(Activity activity, int position,String patientId) {
        // position must be within returnDatas, or get throws IndexOutOfBoundsException.
        PatientFupReturnBean.DataBean beanSend = returnDatas.get(position);
        Map<String,String> maps = new HashMap<>();
        maps.put("pageType","edit");
        // Unlike the add flow, intoJson here holds a single combo object, not an array.
        maps.put("intoJson",new Gson().toJson(beanSend));
        maps.put("patientId",patientId);

        String stringSend = new Gson().toJson(maps);
        PatientFupActivity.toActivity(activity, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT,stringSend);
    }
    /**
     * For any other Context type, startLoad and stopLoad do nothing.
     */
    public void startLoad(Context context){
        if(context instanceof BaseActivity){
            ((BaseActivity)context).startLoad();
        }
    }
    public void stopLoad(Context context){
        if(context instanceof BaseActivity){
            ((BaseActivity)context).stopLoad();
        }
    }
}
