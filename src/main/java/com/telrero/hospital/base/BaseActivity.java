/*
 * Base screen class. onCreate runs a fixed sequence: a window without a title, pan mode for the
 * keyboard, registration in ActivityStackManager, the getLayoutId layout, ButterKnife binding,
 * then the subclass's initView and initData, and finally registration in BaseApplication's
 * activity list, which onDestroy undoes. It owns one loading dialog driven by startLoad and
 * stopLoad, which BaseFragment also reaches through its host. The H5 helpers wrap requests with a
 * fresh AES key sent in RSA form and unwrap AES-encrypted replies into JSON text.
 */
package com.telrero.hospital.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telrero.hospital.follow.view.LoadDialog;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.DataEncryptInterceptor;
import com.telrero.hospital.net.Security;
import com.telrero.hospital.utils.LogUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context mContext = this;

    private Unbinder mUnbinder;
    /**
     * True only between onResume and onPause, so other code can check whether this screen is in
     * front.
     */
    public boolean isActive =false;
    /**
     * At most one dialog instance. startLoad creates it lazily, and stopLoad or onDestroy dismiss
     * it and drop it.
     */
    protected LoadDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("kangtest","classname="+getClass().getName());

        // requestWindowFeature must come before setContentView, because once content has been
        // added the framework rejects feature requests with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        setContentView(getLayoutId());
        // Binding needs the layout inflated above, and initView and initData run after it so they
        // can use the bound fields.
        mUnbinder = ButterKnife.bind(BaseActivity.this);
        initView();
        initData();
        BaseApplication.getInstance().addActivity(this);
    }


    /**
     * Finishes everything held by ActivityStackManager, then ends the whole process with status 0.
     */
    public void exitApp() {
        ActivityStackManager.getActivityStackManager().popAllActivity();

        System.exit(0);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so its window is not left
        // attached to a destroyed activity.
        if (mDialog != null) {
            mDialog.dismissDialog();
            mDialog = null;
        }
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        // mUnbinder is only set at the end of a completed onCreate, and unbind releases the view
        // references ButterKnife filled in.
        mUnbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }


    /**
     * The first call creates and shows the dialog. Later calls only re-show it if it is hidden, so
     * repeated calls never stack several dialogs.
     */
    public void startLoad() {
        if (mDialog == null) {
            mDialog = new LoadDialog(mContext);
            mDialog.showDialog();
        } else {
            if (!mDialog.isShow()) {
                mDialog.showDialog();
            }
        }
    }

    public void stopLoad() {
        // While finishing, this step is skipped and onDestroy dismisses the dialog instead.
        // Clearing the field makes the next startLoad build a fresh dialog.
        if (!isFinishing()) {
            if (mDialog != null) {
                mDialog.dismissDialog();
                mDialog = null;
            }
        }
    }

    private void interruptToLogin() {
        //打开的是否是公众的界面
        String className = this.getClass().getName();
        if (!(className.equals("com.telrero.hospital.ui.WelcomeActivity")
                || className.equals("com.telrero.hospital.ui.LoginActivity")
                || className.equals("com.telrero.hospital.chat.ChatActivity")
                || className.equals("com.telrero.hospital.ui.AgreementWebActivity")) && !HospitalAccountManager.getInstance().isLogin()) {
            finish();
            HXSingleSign sign=new HXSingleSign();
            EventBus.getDefault().post(sign);
        }
    }
    //适用H5 加密数据
    public String getEncryptRequest(String parameter){
        // Empty or null input returns "". Otherwise the result is JSON holding the generated key
        // under aesKey, its RSA-encrypted Base64 form under appAesKey, and the AES-encrypted input
        // under parameter.
        LogUtil.d("H5 未加密前 请求内容 : "+ parameter);
        //webview加密
        if(!TextUtils.isEmpty(parameter)) {
            //随机生成AES Key
            String aesKey = Security.generateKeyString();
            //加密AES Key
            String array = DataEncryptInterceptor.RSAEncryptAndBase64(aesKey);
            //加密请求内容
            String oldResponseBodyStr1 = Security.encryptAES(parameter, aesKey);

            HashMap<String, String> jsonMap = new HashMap<String,String>();
            jsonMap.put("aesKey", aesKey);
            jsonMap.put("appAesKey", array);
            jsonMap.put("parameter", oldResponseBodyStr1);
            Gson gson = new Gson();
            String aesKeyString = gson.toJson(jsonMap);
            return aesKeyString;
        }else{
            return "";
        }
    }
    //适用于H5 解密接口返回数据
    public String getDecryptReturn(String token,String oldResponseBodyStr){
        LogUtil.e("H5 解密前接口返回数据 oldResponseBodyStr : "+ oldResponseBodyStr  , null);
        // Returns "" if either the body or the token is empty. Otherwise the token is used as the
        // AES key, and it is passed second because ReturnDecrypt takes the content first.
        if(!TextUtils.isEmpty(oldResponseBodyStr )&& !TextUtils.isEmpty(token)) {
            return ReturnDecrypt( oldResponseBodyStr,  token);
        }else{
            return "";
        }
    }

    /**
     * The decrypted text is expected to be a quoted JSON string. One character is cut from each
     * end, and each escaped quote \" becomes a single quote, which org.json accepts. For example,
     * "{\"a\":1}" becomes {'a':1} and is re-serialized as {"a":1}. If parsing fails, the plain
     * decrypted text is returned.
     */
    public static String ReturnDecrypt(String content, String aesKey) {
        String decrypt = Security.decryptAES(content, aesKey);
        LogUtil.e("H5 解密后数据  : "+ decrypt, null);
        try {
            String json = decrypt.substring(1, decrypt.length()-1).replace("\\\"","'");
            JSONObject  jsonObject = new JSONObject(json);
            decrypt = jsonObject.toString();
            LogUtil.e("H5 解密后json转对象: "+ decrypt, null);
        } catch (JSONException e) {
            LogUtil.e("H5 解密后json转对象 e: "+ e.getMessage(), null);
            e.printStackTrace();
        }

        return decrypt;

    }

}
