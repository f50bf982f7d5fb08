/*
 * Lets a doctor view and edit their profile: name, birthday, gender, email, phone and avatar. The
 * page opens with a pageTag. With 1 it fills the form from the user info cached in
 * HospitalAccountManager and requests fresh info in initData. With 0 it first logs in with the
 * account and password passed in the intent and requests user info after that. Either way, the
 * form is redrawn when an EventUserInfo arrives through EventBus. The avatar goes through a
 * picture selector, then a crop screen, then a multipart upload. Saving validates the fields,
 * sends one update request, then requests user info again and closes.
 */
package com.telrero.hospital.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.FilterBean;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.UploadImgBean;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.LoginReq;
import com.telrero.hospital.data.userinfo.SaveUserInfoOtherReq;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.eventbus.EventUserInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.adapter.GenderAdapter;
import com.telrero.hospital.me.adapter.TitleAdapter;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.CropPhotoUtils;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.FileUtils;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.ChangeDatePopwindowNew;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.pickerview.popwindow.ChoicePickerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The layout comes from getLayoutId and views are bound through the BindView fields. Setup is
 * split between initView, which reads the intent and fills the form, and initData, which registers
 * with EventBus and may start the user info request; onDestroy undoes that registration.
 */
public class PersonalOtherInfoActivity extends BaseActivity {
    @BindView(R.id.finish)
    RoundTextView finish;
    @BindView(R.id.view_head_icon)
    RelativeLayout view_head_icon;
    @BindView(R.id.img_icon_head)
    ImageView img_icon_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.view_birth)
    RelativeLayout view_birth;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.view_sex)
    RelativeLayout view_sex;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_authinfo)
    TextView tv_authinfo;
    @BindView(R.id.tv_txt_username)
    TextView tv_txt_username;
    @BindView(R.id.img_back)
    ImageView img_back;
    private static final String TAG = "PersonalInfoActivity";
    List<UserInfo.Major> majorList = new ArrayList<>();
    List<UserInfo.Title> titleList = new ArrayList<>();
    private GenderAdapter genderAdapter;
    private TitleAdapter titleAdapter;
    private static final int DATA_TYPE_SEX = 1;
    private static final int DATA_TYPE_TITLE = 2;
    /**
     * Options for the gender picker, filled in initView with the same two strings that
     * saveUserInfo maps to "M" and "F".
     */
    List<String> genderList = new ArrayList<>();
    /**
     * Snapshot of the account manager's user info. It is re-read in onGetMessage whenever an
     * EventUserInfo arrives, and a successful avatar upload writes the new photo URL into its
     * doctor info.
     */
    private UserInfo mUserInfo;
    //注册页面跳转传递信息，1就是直接可以刷新用户信息
    private int pageTag;
    // 用户账号
    private String userName;
    // 用户密码
    private String password;
    /**
     * One handler serves every clickable view; the avatar row and the avatar image both open the
     * same bottom picture dialog.
     */
    @OnClick({R.id.img_back, R.id.finish, R.id.view_head_icon, R.id.view_sex,R.id.view_birth, R.id.img_icon_head, R.id.ll_email, R.id.rl_authinfo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.finish:
                saveUserInfo();
                break;
            case R.id.view_head_icon:
            case R.id.img_icon_head:
                showPictureDialog();
                break;
            case R.id.view_sex:
                // The picker is seeded with the current label so it opens on the choice already
                // shown. The chosen value only changes the label; saveUserInfo turns it into a
                // code later.
                ChoicePickerUtils.show(this, genderList, "选择性别", tv_sex.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
                    @Override
                    public void showText(int position, String value) {
                        tv_sex.setText(value);
                    }
                });
                break;
            case R.id.view_birth:
                showTime();
                break;
            case R.id.ll_email:
                // Passes the email currently shown. An updated address comes back through
                // onGeEvent as a BaseEvent with code 1061.
                EmailActivity.toActivity(this,tv_email.getText().toString());
                break;
            case R.id.rl_authinfo:
                AuthInfoActivity.toActivity(this);
                break;

        }
    }


    //页面跳转 如果是0 就要去登录，如果是1 就是直接刷新用户信息
    public static void toActivity(Context context, int pageTag, String userName, String password) {
        Intent intent = new Intent();
        intent.putExtra("pageTag", pageTag);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        intent.setClass(context, PersonalOtherInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends no credentials, so it suits pageTag 1, where cached user info is shown without logging
     * in.
     */
    public static void toActivity(Context context, int pageTag) {
        Intent intent = new Intent();
        intent.putExtra("pageTag", pageTag);
        intent.setClass(context, PersonalOtherInfoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.personal_other_info_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                //statusBarDarkFont(true)也可以使用statusBarColor方法直接指定颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        mProgressBar.init(1);
        // A missing extra gives 0, which sends the page down the login path.
        pageTag = getIntent().getIntExtra("pageTag", 0);
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
        // Read before any request so that pageTag 1 can show cached data at once; the event
        // handled in onGetMessage replaces it later.
        mUserInfo = HospitalAccountManager.getInstance().getUserInfo();
        genderList.add("男");
        genderList.add("女");

        if (pageTag == 1) {
            updateUserInfoView(mUserInfo);
        } else {
            toLogin();
        }

    }

    /**
     * Turns a comma-separated id string into label entries with empty second values and stores
     * them on filterBean. For "3,7" the labels become two entries, "3" and "7". filterBean is
     * built in updateUserInfoView, so that must have run with non-null info first.
     */
    private void setChoiceMajor(String id) {
        List<FilterBean.TableMode> selectList = new ArrayList<>();
        if (!StringUtils.isEmpty(id)) {
            ArrayList<String> arrayList = StringUtils.parseStringtoList(id, ",");
            if (!ListUtils.isEmpty(arrayList)) {
                for (int i = 0; i < arrayList.size(); i++) {
                    selectList.add(new FilterBean.TableMode(arrayList.get(i), ""));
                }
            }
        }
        filterBean.setLabels(selectList);
    }

    private FilterBean filterBean;
    private List<FilterBean> labelLists = new ArrayList<>();
    private List<String> mSelectLabel = new ArrayList<>();

    /**
     * Builds labels from mSelectLabel. An entry starting with the "卍_" prefix becomes a "自定义"
     * entry with value "-101" that keeps the whole string as its custom text. Any other entry
     * becomes a label named by the string itself. Needs filterBean from updateUserInfoView.
     */
    private void setChoiceMajorForName() {
        List<FilterBean.TableMode> selectList = new ArrayList<>();
        if (mSelectLabel != null && !ListUtils.isEmpty(mSelectLabel)) {
            for (int i = 0; i < mSelectLabel.size(); i++) {
                String tmpName = mSelectLabel.get(i);
                if (tmpName.startsWith("卍_")) {
                    if (!TextUtils.isEmpty(tmpName)) {
                        FilterBean.TableMode tableMode = new FilterBean.TableMode("自定义", "-101");
                        tableMode.setCustomStr(tmpName);
                        selectList.add(tableMode);
                    }
                } else {
                    selectList.add(new FilterBean.TableMode(mSelectLabel.get(i), ""));
                }
            }
        }
        filterBean.setLabels(selectList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With pageTag 0, the login made by toLogin exists only for this page, so the stored login
        // and user info are cleared when the page closes.
        if (pageTag == 0) {
            HospitalAccountManager.getInstance().clearLoginInfo();
            HospitalAccountManager.getInstance().clearUserInfo();
        }
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected void initData() {
        // Registration comes before any user info request so that the EventUserInfo reply can
        // reach onGetMessage.
        EventBus.getDefault().register(this);
        // Under pageTag 0, user info is requested at the end of a successful toLogin, so only
        // pageTag 1 asks here. pageTag is set in initView, which must have run already.
        if (pageTag == 1) {
            startLoad();
            MyUserManager.getIntance().getUserInfoData();
        }
    }

    /**
     * 选择照片的Dialog
     */
    private void showPictureDialog() {
        // A bottom sheet, full width and as tall as its content, offering gallery, camera or
        // cancel.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_bottom_picture, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        //设置弹出的位置在底部
        window.setGravity(Gravity.BOTTOM);
        //设置弹出的dialog的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // 取消
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 照片
        inflate.findViewById(R.id.view_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice starts the selector and then dismisses the sheet; the picked image
                // comes back in onActivityResult.
                photoAndCamera(false);
                dialog.dismiss();
            }
        });
        //相机
        inflate.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoAndCamera(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开相册or照相机
     */
    public void photoAndCamera(boolean isType) {
        //isType为 true 为打开相机,  false 为打开相册
        if (isType == true) {
            // Both branches allow one image, compress at quality 30 and ask for a 1:1 ratio.
            // Inside each branch the ternary is fixed: REQUEST_CAMERA for the camera and
            // CHOOSE_REQUEST for the gallery, which onActivityResult uses to tell them apart.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())//ofImage() 表示相片类型
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compressQuality(30)     //压缩质量
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .maxSelectNum(1)//上传最大的图片数
                    .forResult(isType == true ? PictureConfig.REQUEST_CAMERA : PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)            //打开相册
                    .openGallery(PictureMimeType.ofImage())//ofImage() 表示相片类型
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compressQuality(30)     //压缩质量
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .maxSelectNum(1)//上传最大的图片数
                    .forResult(isType == true ? PictureConfig.REQUEST_CAMERA : PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Request code for the crop screen; onActivityResult uses it to start the upload.
     */
    private final static int REQUEST_PICKER_AND_CROP = 1000;
    /**
     * Set in cropPhoto to point at newFile, and checked before uploading.
     */
    private Uri outputUri;

    /**
     * 返回的照片地址，进行裁剪操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or crop, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA://拍照
                    // maxSelectNum(1) leaves one item in the list, read at index 0. The real path
                    // is preferred, and getPath is the fallback when it is empty.
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    String path = result1.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result1.get(0).getPath();
                    }
                    //图片裁切
                    cropPhoto(path);
                    break;
                case PictureConfig.CHOOSE_REQUEST://相册
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    String path2 = result.get(0).getRealPath();
                    if (TextUtils.isEmpty(path2)) {
                        path2 = result.get(0).getPath();
                    }
                    //图片裁切
                    cropPhoto(path2);
                    break;
                // The crop wrote its output to outputUri, which is newFile, so the upload sends
                // that file.
                case REQUEST_PICKER_AND_CROP:
                    if (resultCode == RESULT_OK && data != null) {
                        if (outputUri != null) {
                            upLoadImage();  //图片上传
                        } else {
                            Log.i("PerfectDataActivity", "onActivityResult: Uri is null");
                        }

                    }
                    break;
            }
        }

    }

    /**
     * Copy of the picked image made by cropPhoto and overwritten by the crop through outputUri.
     * upLoadImage sends this file, so it must be set before that call.
     */
    private File newFile;

    /**
     * 开始截取图片
     */
    public void cropPhoto(String path) {
        // Copies the source into a new app image file, so the crop works on the copy and not on
        // the picked original.
        File sourceFile = new File(path);
        try {
            newFile = FileUtils.createImageFile(this);
            FileUtils.copyFile(sourceFile, newFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outputUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".fileprovider", newFile);
                CropPhotoUtils.startPhotoCrop(this, outputUri, REQUEST_PICKER_AND_CROP);//根据不同系统设置不同的uri;
            } else {
                outputUri = Uri.fromFile(newFile);
                CropPhotoUtils.startPhotoCrop(this, outputUri, REQUEST_PICKER_AND_CROP);//根据不同系统设置不同的uri;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传医生头像图片
     */
    private void upLoadImage() {
        NetworkUtils.toShowNetwork(this);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        ApiUrl apiUrl = retrofitUtils.getRequestServer();
        // Sends newFile as a single multipart part named "file", under its own file name.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                newFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", newFile.getName(),
                requestFile);
        // The doctor id comes from the cached user info. An empty string is sent when either the
        // user info or its doctor info is missing.
        Call<UploadImgBean> call = apiUrl.setSelfPhoto(body, (HospitalAccountManager.getInstance().getUserInfo() != null
                && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo() != null)
                ? HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId() : "");
        MyCallbackImpl myCallbackImpl = new MyCallbackImpl(this, new MyCallbackImpl.MyCallback<UploadImgBean>() {
            @Override
            public void onResponse(Call<UploadImgBean> call, Response<UploadImgBean> response) {
                UploadImgBean bean = response.body();
                if (bean != null) {
                    // Only code 200 changes anything; any other code leaves the old avatar shown.
                    if (bean.getCode() == 200) {
                        Glide.with(mContext).
                                load(CommonUtils.getRealImageUrl(bean.getData().getPhotoUrl())).
                                placeholder(R.drawable.head_icon).
                                circleCrop().
                                into(img_icon_head);
                        // This activity also receives the posted EventUserInfo in onGetMessage,
                        // which re-reads the manager's user info and redraws the form.
                        EventUserInfo info = new EventUserInfo();
                        info.setHeadUrl(bean.getData().getPhotoUrl());
                        if (mUserInfo.getDoctorInfo() != null) {
                            mUserInfo.getDoctorInfo().setPhotoUrl(bean.getData().getPhotoUrl());
                        }
                        EventBus.getDefault().post(info);
                    }

                }
            }

            @Override
            public void onFailure(Call<UploadImgBean> call, Throwable t) {
                String message = t.getMessage();
                Log.d(TAG, "onFailure ==" + message);
            }
        });
        call.enqueue(myCallbackImpl);
    }

    /**
     * 修改用户信息
     */
    private void saveUserInfo() {
        //判断网络是否可用
        NetworkUtils.toShowNetwork(this);
        // The bar is shown before validation, so every early return below must hide it again.
        showProgressBar();
        // The doctor id comes from the stored login info, so a login must have been saved first,
        // either earlier or by toLogin.
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        String name = et_name.getText().toString().trim();
        String birthday = tv_birth.getText().toString().trim();
        String email = tv_email.getText().toString().trim();
        String tel = et_phone.getText().toString().trim();
        // The checks run in this order: name, phone present, phone format, then email only when
        // one was entered. An empty name with a valid phone stops here; an empty email passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入姓名", 1000);
            hideProgressBar();
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(this, "请输入手机号", 1000);
            hideProgressBar();
            return;
        }
        if (!Utils.isTelPhoneNumber(tel)) {
            ToastUtil.show(this, "请输入正确的手机号", 1000);
            hideProgressBar();
            return;
        }
        if (!TextUtils.isEmpty(email)) {
            if (!Utils.isEmail(email)) {
                ToastUtil.show(this, "请输入正确的邮箱", 1000);
                hideProgressBar();
                return;
            }
        }
        // The label maps to the code sent: "男" to "M", "女" to "F", and anything else, including an
        // empty label, to "9".
        String gender = "";
        if (TextUtils.equals(tv_sex.getText().toString().trim(), "男")) {
            gender = "M";
        } else if (TextUtils.equals(tv_sex.getText().toString().trim(), "女")) {
            gender = "F";
        } else {
            gender = "9";
        }
        // Loading starts only after validation passes; both callbacks stop it.
        startLoad();
        SaveUserInfoOtherReq req = new SaveUserInfoOtherReq();
        // Sent as the displayed text, in the year-month-day form that showTime writes.
        req.setBirthday(birthday);//出生日期
        req.setDoctorId(doctorId);
        req.setGender(gender);
        req.setName(name);
        req.setPhone(tel);
        req.setEmail(email);
        new RetrofitUtils().getRequestServer().updateMainSelfInfo(RetrofitUtils.getRequestBodyWithNull(req)).enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                stopLoad();
                hideProgressBar();
                ActionBean baseResp = response.body();
                if (baseResp != null) {
                    // On success a fresh user info request starts before the page closes. Any
                    // other code shows the server's message, and an empty body shows a generic
                    // failure.
                    if (baseResp.getCode() == 200) {
                        ToastUtil.showLong(mContext, "更改成功");
                        MyUserManager.getIntance().getUserInfoData();
                        finish();
                    } else {
                        ToastUtil.showLong(mContext, baseResp.getMessage());
                    }
                } else {
                    ToastUtil.showLong(mContext, "更新失败");
                }
            }


            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                stopLoad();
                hideProgressBar();
                String message = t.getMessage();
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), message);
            }
        }));
    }

    /**
     * 操作进度条显示
     */
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 操作进度条隐藏
     */
    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE keeps the bar's layout space, so the form does not shift when it hides.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns "" for null or empty input, and otherwise removes every "卍_" occurrence: "卍_abc"
     * gives "abc". The pattern has no regex metacharacters, so replaceAll matches it literally.
     */
    private String replaceAllWan(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll("卍_", "");
    }

    /**
     * Clears every field first, so no stale value stays when info, its doctor info or a single
     * value is missing. It then rebuilds majorList and titleList from info and wraps each major's
     * name and id into filterBean, with an empty header entry. filterBean becomes the only entry
     * in labelLists.
     */
    private void updateUserInfoView(UserInfo info) {
        et_name.setText("");
        tv_birth.setText("");
        tv_email.setText("");
        et_phone.setText("");
        tv_authinfo.setText("");
        tv_sex.setText("");
        tv_txt_username.setText("");
        if (info != null) {
            majorList.clear();
            titleList.clear();
            labelLists.clear();
            if (!ListUtils.isEmpty(info.getMajorList())) {
                majorList.addAll(info.getMajorList());
            }
            if (!ListUtils.isEmpty(info.getTitleList())) {
                titleList.addAll(info.getTitleList());
            }
            List<FilterBean.TableMode> majors = new ArrayList<>();
            for (int i = 0; i < majorList.size(); i++) {
                majors.add(new FilterBean.TableMode(majorList.get(i).getName(), majorList.get(i).getId()));
            }
            filterBean = new FilterBean(new FilterBean.TableMode("", ""), majors);
            labelLists.add(filterBean);
            if (info.getDoctorInfo() != null) {
                if (!StringUtils.isEmpty(info.getDoctorInfo().getPhotoUrl())) {
                    // Runs only for a non-empty raw URL. The later load below always runs through
                    // CommonUtils.getRealImageUrl into the same view, so it takes over from this
                    // request.
                    Glide.with(this).
                            load(info.getDoctorInfo().getPhotoUrl()).
                            apply(RequestOptions.bitmapTransform(new CircleCrop())).
                            placeholder(R.drawable.head_icon).
                            into(img_icon_head);
                }
                //姓名
                if (!StringUtils.isEmpty(info.getDoctorInfo().getName())) {
                    et_name.setText(info.getDoctorInfo().getName());
                }

                //生日
                if (!StringUtils.isEmpty(info.getDoctorInfo().getBirthday())) {
                    // The stored birthday is a numeric string holding a long timestamp, which
                    // DateUtil turns into display text.
                    tv_birth.setText(DateUtil.getDateByLongTime(Long.valueOf(info.getDoctorInfo().getBirthday())));
                }
                //性别
                if (!StringUtils.isEmpty(info.getDoctorInfo().getGender())) {
                    //其他值默认显示为“男”
                    if (TextUtils.equals(info.getDoctorInfo().getGender(), "M")) {
                        // Only a non-empty gender reaches here. An empty one leaves the label
                        // blank, which saveUserInfo sends as "9" unless the user picks a value.
                        tv_sex.setText("男");
                    } else if (TextUtils.equals(info.getDoctorInfo().getGender(), "F")) {
                        tv_sex.setText("女");
                    } else {
                        tv_sex.setText("男");
                    }
                }
                // The fields below read mUserInfo; every caller passes mUserInfo as info, so this
                // is the doctor info checked above.
                Glide.with(this).
                        load(CommonUtils.getRealImageUrl(mUserInfo.getDoctorInfo().getPhotoUrl())).
                        placeholder(R.drawable.head_icon).
                        circleCrop().
                        into(img_icon_head);
                //选择擅长
                if (mUserInfo.getDoctorInfo().getMajorId() != null) {
                    // Splits the comma-separated major ids into mSelectLabel, which
                    // setChoiceMajorForName reads.
                    mSelectLabel = StringUtils.parseStringtoList(mUserInfo.getDoctorInfo().getMajorId(), ",");
                }

                //邮箱
                tv_email.setText(mUserInfo.getDoctorInfo().getEmail());
                //手机号
                et_phone.setText(mUserInfo.getDoctorInfo().getPhone());
                //认证信息
                tv_authinfo.setText(mUserInfo.getDoctorInfo().getCertStatusText());
                //用户名
                tv_txt_username.setText(mUserInfo.getDoctorInfo().getAccount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventUserInfo eventUserInfo) {
        // Ends the loading state started before a user info request, including the one that
        // follows a successful login.
        stopLoad();
        mUserInfo = HospitalAccountManager.getInstance().getUserInfo();
        updateUserInfoView(mUserInfo);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeEvent(BaseEvent event) {
        // Only code 1061 is handled. Its data is cast to String and shown as the email; other
        // codes are ignored.
        int code = event.getCode();
        if (code == 1061) {
           String email = (String) event.getData();
            tv_email.setText(email);
        }
    }

    /**
     * 登录
     */
    private void toLogin() {
        //判断网络是否可用
        NetworkUtils.toShowNetwork(this);
        // After a successful login the loading state stays on, because onGetMessage ends it when
        // the user info arrives. Every other outcome stops it in the callbacks below.
        startLoad();
        LoginReq req = new LoginReq();
        req.setUsername(userName);
        req.setPassword(password);
        req.setType("2");
        new RetrofitUtils().getRequestServer().doctorLogin(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>
                (PersonalOtherInfoActivity.this,
                        new MyCallbackImpl.MyCallback<LoginBean>() {
                            @Override
                            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                                LoginBean bean = response.body();
                                if (bean == null) {
                                    stopLoad();
                                    com.telrero.hospital.utils.ToastUtil.showShort(PersonalOtherInfoActivity.this, R.string.connect_error);
                                } else {
                                    if (bean.getCode() == 200) {
                                        // Stores the login data before requesting user info;
                                        // saveUserInfo later reads the doctor id from this stored
                                        // login.
                                        HospitalAccountManager.getInstance().saveLoginInfo(bean.getData());
                                        HospitalAccountManager.getInstance().setLoginInfoDomain();
                                        MyUserManager.getIntance().getUserInfoData();
                                    } else {
                                        stopLoad();
                                        com.telrero.hospital.utils.ToastUtil.showShort(PersonalOtherInfoActivity.this, bean.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginBean> call, Throwable t) {
                                stopLoad();
                                t.getMessage();
                                Log.d(TAG, "");
                                com.telrero.hospital.utils.ToastUtil.showShort(PersonalOtherInfoActivity.this, R.string.net_error);
                            }
                        }));
    }


    /**
     * 医生生日选择器
     */
    private void showTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March comes back as 2 and is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        ChangeDatePopwindowNew mChangeBirthDialog;
        // When a date is already shown and is not the "请选择" placeholder, its "-" separated parts
        // seed the picker: "1990-5-12" gives "1990", "5" and "12". Today's date is passed as a
        // further argument. Otherwise the picker opens on today.
        if (!TextUtils.isEmpty(tv_birth.getText()) && !tv_birth.getText().equals("请选择")) {
            List<String> list = Arrays.asList(tv_birth.getText().toString().split("-"));
            mChangeBirthDialog = new ChangeDatePopwindowNew(this, list.get(0), list.get(1), list.get(2), null, year + "-" + month + "-" + day);
        } else {
            mChangeBirthDialog = new ChangeDatePopwindowNew(this, year + "",
                    month + "", day + "");
        }
        mChangeBirthDialog.setTxtTitle();
        mChangeBirthDialog.showAtLocation(tv_birth, Gravity.BOTTOM, 0, 0);
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindowNew.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Dark text marks a chosen value. The text uses the same year-month-day form that
                // the split above expects the next time the picker opens.
                tv_birth.setTextColor(Color.parseColor("#333333"));
                tv_birth.setText(year + "-" + month + "-" + day);
            }
        });
    }

}
