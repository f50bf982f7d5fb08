/*
 * Lets the signed-in doctor view and edit their profile (avatar, name, gender, birthday, title,
 * majors, introduction) and send it back to the server. initView copies the cached UserInfo into
 * the text views and the lists the pickers use. Each row's picker or popup writes its choice
 * straight into a TextView, and saveUserInfo later reads those texts back and maps names to ids
 * through titleList and the cached major list. The avatar passes through a bottom dialog,
 * PictureSelector, onActivityResult, cropPhoto, a crop request and finally upLoadImage. Results
 * reach other screens as EventUserInfo posts, and edited introduction text arrives through
 * EventBus while the activity is registered.
 */
package com.telrero.hospital.me;

import android.app.Dialog;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.FilterBean;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.UploadImgBean;
import com.telrero.hospital.data.userinfo.SaveUserInfoReq;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.eventbus.EventUserInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.adapter.GenderAdapter;
import com.telrero.hospital.me.adapter.TitleAdapter;
import com.telrero.hospital.me.view.TheMajorChoiceView;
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

public class PersonalInfoActivity extends BaseActivity {
    private static final String TAG = "PersonalInfoActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.view_head_icon)
    RelativeLayout view_head_icon;
    @BindView(R.id.view_birth)
    RelativeLayout view_birth;
    @BindView(R.id.view_zy)
    RelativeLayout view_zy;
    @BindView(R.id.view_sex)
    RelativeLayout view_sex;
    @BindView(R.id.view_zc)
    RelativeLayout view_zc;
    /**
     * Bound to the tv_zc view. getTitleId matches this text against titleList names, so it must
     * hold a title name exactly as titleList spells it.
     */
    @BindView(R.id.tv_zc)
    TextView tv_title;
    @BindView(R.id.img_icon_head)
    ImageView img_icon_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    /**
     * Holds the introduction. It is filled from the doctor info, handed to TeChangActivity,
     * replaced by onGetMessage and sent as the introduction on save.
     */
    @BindView(R.id.tv_tc)
    TextView tv_tc;
    @BindView(R.id.finish)
    RoundTextView finish;
    /**
     * Shows the selected major names joined by commas. It is built in initView and rewritten by
     * the major popup with the custom-entry prefix removed.
     */
    @BindView(R.id.tv_zy)
    TextView tv_major;
    /**
     * Made visible while saveUserInfo waits for the server and hidden again in both callbacks.
     */
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    private TitleAdapter titleAdapter;
    private GenderAdapter genderAdapter;
    private static final int DATA_TYPE_SEX = 1;
    private static final int DATA_TYPE_TITLE = 2;
    /**
     * Copy of the user's majors. Each entry becomes one option of the major popup, keyed by name
     * and id.
     */
    List<UserInfo.Major> majorList = new ArrayList<>();
    /**
     * Options of the title picker. The picker's strings are built in this order, and getTitleId
     * maps the chosen name back to an id.
     */
    List<UserInfo.Title> titleList = new ArrayList<>();
    /**
     * Filled in initView with the two labels that initView(UserInfo) displays and saveUserInfo
     * maps to "M" and "F".
     */
    List<String> genderList = new ArrayList<>();
    /**
     * The single group handed to the major popup through labelLists. It is created only when a
     * cached UserInfo exists, and setChoiceMajorForName replaces its labels before each opening.
     */
    private FilterBean filterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_info_activity;
    }

    @OnClick({R.id.img_back, R.id.view_head_icon, R.id.img_icon_head, R.id.view_birth, R.id.view_zy, R.id.view_sex, R.id.view_zc, R.id.view_tc, R.id.finish})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_head_icon:
            case R.id.img_icon_head:
                showPictureDialog();
                break;
            case R.id.view_birth:
                showTime();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.view_zy:
                showMajor();
                break;
            case R.id.view_sex:
                // The current trimmed text is passed as the preselected value. The chosen label
                // goes straight into tv_sex, where saveUserInfo turns it into a gender code.
                ChoicePickerUtils.show(this, genderList, "选择性别", tv_sex.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
                    @Override
                    public void showText(int position, String str) {
                        tv_sex.setText(str);
                    }
                });
                break;
            case R.id.view_zc:
                // The name list is rebuilt on every click in titleList order, so the picker always
                // reflects the current titles.
                List<String> strTitle = new ArrayList<>();
                for (int i = 0; i < titleList.size(); i++) {
                    strTitle.add(titleList.get(i).getName());
                }
                ChoicePickerUtils.show(this, strTitle, "选择职称", tv_title.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
                    @Override
                    public void showText(int position, String str) {
                        tv_title.setText(str);
                    }
                });
                break;
            case R.id.view_tc:
                // Sends the current introduction to the editing screen. The edited text comes back
                // through onGetMessage, not through an activity result.
                TeChangActivity.toActivity(this,tv_tc.getText().toString());
                break;
            case R.id.finish:
                saveUserInfo();
                break;
        }
    }

    /**
     * Cached account user info read once in initView. getMajorIds relies on its major list to turn
     * selected names into ids.
     */
    private UserInfo mUserInfo;

    @Override
    protected void initView() {
        mProgressBar.init(1);
        // When no user info is cached, nothing below runs, so the lists stay empty and filterBean
        // stays null.
        mUserInfo = HospitalAccountManager.getInstance().getUserInfo();
        if (mUserInfo != null) {
            if (!ListUtils.isEmpty(mUserInfo.getMajorList())) {
                majorList.addAll(mUserInfo.getMajorList());
            }
            if (!ListUtils.isEmpty(mUserInfo.getTitleList())) {
                titleList.addAll(mUserInfo.getTitleList());
            }
            // Each major becomes a (name, id) option of the popup, in majorList order.
            List<FilterBean.TableMode> listMode = new ArrayList<>();
            for(int i=0;i<majorList.size();i++){
                FilterBean.TableMode mode = new FilterBean.TableMode(majorList.get(i).getName(),majorList.get(i).getId());
                listMode.add(mode);
            }
            // The group is made from an empty-name, empty-id mode plus the option list, and is the
            // only entry added to labelLists.
            FilterBean.TableMode tableMode = new FilterBean.TableMode("","");
            filterBean = new FilterBean(tableMode,listMode);
            labelLists.add(filterBean);
            genderList.add("男");
            genderList.add("女");
            initView(mUserInfo);
        }


    }

    /**
     * 根据逗号分隔的名称设置已有专业
     *
     * @param str
     */
    private void setChoiceMajor(String str) {
        List<FilterBean.TableMode> listMode = new ArrayList<>();
        if (!StringUtils.isEmpty(str)) {
            ArrayList<String> strList = StringUtils.parseStringtoList(str, ",");
            if (!ListUtils.isEmpty(strList)) {
                for (int i = 0; i < strList.size(); i++) {
                    FilterBean.TableMode mode = new FilterBean.TableMode(strList.get(i), "");
                    listMode.add(mode);
                }
            }
        }
        filterBean.setLabels(listMode);
    }

    /**
     * 设置已有专业名称
     */
    private void setChoiceMajorForName() {
        List<FilterBean.TableMode> listMode = new ArrayList<>();
        if (mSelectLabel != null && !ListUtils.isEmpty(mSelectLabel)) {
            for (int i = 0; i < mSelectLabel.size(); i++) {
                String mode = mSelectLabel.get(i);
                if (mode.startsWith("卍_")) {
                    if (!TextUtils.isEmpty(mode)) {
                        FilterBean.TableMode mode1 = new FilterBean.TableMode("自定义", "-101");
                        mode1.setCustomStr(mode);
                        listMode.add(mode1);
                    }
                } else {
                    FilterBean.TableMode mode1 = new FilterBean.TableMode(mSelectLabel.get(i), "");
                    listMode.add(mode1);
                }
            }
        }
        filterBean.setLabels(listMode);
    }

    private void initView(UserInfo mUserInfo) {
        // Gives the status bar a white background with dark icons and lets the layout fit the
        // system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        tv_title.setText(mUserInfo.getDoctorInfo().getTitleName());
        if (!StringUtils.isEmpty(mUserInfo.getDoctorInfo().getPhotoUrl())) {
            Glide.with(this).load(mUserInfo.getDoctorInfo().getPhotoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.head_icon).into(img_icon_head);
        }
        if (!StringUtils.isEmpty(mUserInfo.getDoctorInfo().getName())) {
            tv_name.setText(mUserInfo.getDoctorInfo().getName());
        }

        if (!StringUtils.isEmpty(mUserInfo.getDoctorInfo().getBirthday())) {
            // The stored birthday is parsed as a long, so a non-numeric value throws
            // NumberFormatException. showTime later splits this text on "-" into year, month and
            // day.
            tv_birth.setText(DateUtil.getDateByLongTime(Long.valueOf(mUserInfo.getDoctorInfo().getBirthday())));
        }
        if (!StringUtils.isEmpty(mUserInfo.getDoctorInfo().getGender())) {
            // "M" and "F" map to the two labels. Any other non-empty code shows "其他", which
            // saveUserInfo sends as "9".
            if (TextUtils.equals(mUserInfo.getDoctorInfo().getGender(), "M")) {
                tv_sex.setText("男");
            } else if (TextUtils.equals(mUserInfo.getDoctorInfo().getGender(), "F")) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("其他");
            }
        }
        // Loads the avatar through CommonUtils.getRealImageUrl with a circle crop, showing the
        // head_icon drawable until the image arrives.
        Glide.with(this).load(CommonUtils.getRealImageUrl(mUserInfo.getDoctorInfo().getPhotoUrl())).placeholder(R.drawable.head_icon).circleCrop().into(img_icon_head);
        if (mUserInfo.getDoctorInfo() != null) {
            // Turns the stored comma-separated ids into names. Each id is looked up in the major
            // list, and a match adds its name to the display text and to mSelectLabel. With ids
            // "3,7", where 3 is A and 7 is B, the text becomes "A,B" and mSelectLabel becomes [A,
            // B]. Ids with no matching major add nothing.
            String majorIds = mUserInfo.getDoctorInfo().getMajorId();
            if (!TextUtils.isEmpty(majorIds)) {
                String[] majorId = majorIds.split(",");
                if (majorId != null && majorId.length > 0) {
                    if (mUserInfo.getMajorList() != null) {
                        StringBuilder majorName = new StringBuilder();
                        for (int i = 0; i < majorId.length; i++) {
                            for (UserInfo.Major major : mUserInfo.getMajorList()) {
                                if (major.getId().equals(majorId[i])) {
                                    majorName.append(major.getName());
                                    if (i < majorId.length - 1) {
                                        majorName.append(",");
                                    }
                                    mSelectLabel.add(major.getName());
                                    break;
                                }
                            }
                        }
                        tv_major.setText(majorName.toString());
                    }
                }
            }
        }
        tv_tc.setText(mUserInfo.getDoctorInfo().getIntroduction());
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so onGetMessage only receives events while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showDialogSexOrTitle(final int dataType) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom_pc, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ListView listView = view.findViewById(R.id.list);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataType == DATA_TYPE_SEX) {
                    tv_sex.setText(genderList.get(position));
                }
                if (dataType == DATA_TYPE_TITLE) {
                    tv_title.setText(titleList.get(position).getName());
                }
                dialog.dismiss();
            }
        });
        if (dataType == DATA_TYPE_TITLE) {
            if (titleAdapter == null) {
                titleAdapter = new TitleAdapter(titleList, this);
            }
            listView.setAdapter(titleAdapter);
        }
        if (dataType == DATA_TYPE_SEX) {
            if (genderAdapter == null) {
                genderAdapter = new GenderAdapter(genderList, this);
            }
            listView.setAdapter(genderAdapter);
        }
    }

    /**
     * 选择专业内容弹框
     */
    private List<FilterBean> labelLists = new ArrayList<>();
    /**
     * Selected major names, where custom entries keep their "卍_" prefix. initView fills it, the
     * popup's onSave replaces it, and setChoiceMajorForName and getMajorIds read it.
     */
    private List<String> mSelectLabel=new ArrayList<>();

    /**
     * Seeds the popup with the current selection and opens it on labelLists. On save, the
     * selection is replaced and shown with the prefix stripped, so "卍_foo" is displayed as "foo".
     * The stored list keeps the prefix, so the next opening turns it back into a custom entry.
     */
    private void showMajor() {
        setChoiceMajorForName();
        new XPopup.Builder(this)
                .asCustom(new TheMajorChoiceView(this, labelLists, 5, new TheMajorChoiceView.OnListener() {
                    @Override
                    public void onSet(List<String> list) {
                    }

                    @Override
                    public void onSave(List<String> list) {
                        mSelectLabel.clear();
                        mSelectLabel.addAll(list);
                        tv_major.setText(replaceAllWan(StringUtils.listToString(mSelectLabel)));
                    }
                }
                )).show();
    }

    //选择相关照片的弹框
    private void showPictureDialog() {
        // Full-width bottom sheet with gallery, camera and cancel. Each choice dismisses the
        // dialog after starting the picker.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom_picture, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.view_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoAndCamera(false);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoAndCamera(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开相机选择照片，从相册中选取图片
     * isCamera
     */
    private static final int REQUEST_PICKER_AND_CROP = 1000;

    /**
     * Both branches use the same options (quality 30, 1:1 aspect, a single image) and differ only
     * in opening the camera or the gallery. The request code tells onActivityResult where the
     * image came from: the camera uses REQUEST_CAMERA and the gallery uses CHOOSE_REQUEST.
     */
    public void photoAndCamera(boolean isCamera) {
        if (isCamera) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compressQuality(30)
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .maxSelectNum(1)// 最大图片选择数量
                    .forResult(isCamera ? PictureConfig.REQUEST_CAMERA : PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compressQuality(30)
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .maxSelectNum(1)// 最大图片选择数量
                    .forResult(isCamera ? PictureConfig.REQUEST_CAMERA : PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Copy of the picked image. The crop writes into it and upLoadImage sends it, so it must be
     * set by cropPhoto before the crop result arrives.
     */
    private File newFile;
    /**
     * Uri of newFile handed to the crop. The crop result only leads to an upload when this is set.
     */
    private Uri outputUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICKER_AND_CROP:
                    if (resultCode == RESULT_OK && data != null) {
                        if (outputUri != null) {
                            upLoadImage();
                        } else {
                            Log.i("PerfectDataActivity", "onActivityResult: Uri is null");
                        }
                    }
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) makes the first item the picked image. The real path is
                    // preferred, and getPath is used when the real path is empty.
                    String androidQ = selectList.get(0).getRealPath();
                    if (TextUtils.isEmpty(androidQ)) {
                        cropPhoto(selectList.get(0).getPath());
                    } else {
                        cropPhoto(androidQ);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);

                    String androidQ2 = selectList2.get(0).getRealPath();
                    if (TextUtils.isEmpty(androidQ2)) {
                        cropPhoto(selectList2.get(0).getPath());
                    } else {
                        cropPhoto(androidQ2);
                    }
                    break;
            }
        }

    }

    public void cropPhoto(String str) {
        File file = new File(str);
        try {
            newFile = FileUtils.createImageFile(PersonalInfoActivity.this);
            FileUtils.copyFile(file, newFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                outputUri = FileProvider.getUriForFile(PersonalInfoActivity.this,
                        getApplication().getPackageName() + ".fileprovider",
                        newFile);
                CropPhotoUtils.startPhotoCrop(PersonalInfoActivity.this, outputUri, REQUEST_PICKER_AND_CROP);
            } else {
                outputUri = Uri.fromFile(newFile);
                CropPhotoUtils.startPhotoCrop(PersonalInfoActivity.this, outputUri, REQUEST_PICKER_AND_CROP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件到服务器
     */
    private void upLoadImage() {
        // Sends newFile as the multipart part "file", together with the doctor id. On code 200,
        // the avatar is reloaded from the returned URL and other screens are told the new head
        // URL. Any other code changes nothing, and a failure is only logged.
        NetworkUtils.toShowNetwork(this);
        ApiUrl requestApi = new RetrofitUtils().getRequestServer();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        Call<UploadImgBean> call = requestApi.setSelfPhoto(MultipartBody.Part.createFormData("file",
                newFile.getName(), fileBody),
                HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        call.enqueue(new MyCallbackImpl<UploadImgBean>(this, new MyCallbackImpl.MyCallback<UploadImgBean>() {
            @Override
            public void onResponse(Call<UploadImgBean> call, Response<UploadImgBean> response) {
                UploadImgBean imgBean = response.body();
                if (imgBean != null && imgBean.getCode() == 200) {
                    Glide.with(mContext).load(CommonUtils.getRealImageUrl(imgBean.getData().getPhotoUrl())).placeholder(R.drawable.head_icon).circleCrop().into(img_icon_head);
                    EventUserInfo eventM = new EventUserInfo();
                    eventM.setHeadUrl(imgBean.getData().getPhotoUrl());
                    EventBus.getDefault().post(eventM);

                }
            }

            @Override
            public void onFailure(Call<UploadImgBean> call, Throwable t) {
                Log.d(TAG, "onFailure ==" + t.getMessage());
            }
        }));
    }

    /**
     * 修改信息
     */
    private void saveUserInfo() {
        // Builds the request from what the views currently show, so every picker must have written
        // its text first. The birthday is left out while it still reads "请选择". The gender label
        // maps to "M", "F" or "9", and names become ids through getTitleId and getMajorIds.
        NetworkUtils.toShowNetwork(this);
        showProgressBar();
        ApiUrl requestApi = new RetrofitUtils().getRequestServer();
        String introduction = tv_tc.getText().toString().trim();
        SaveUserInfoReq req = new SaveUserInfoReq();
        String birthday = tv_birth.getText().toString().trim();
        if (!TextUtils.equals(birthday, "请选择")) {
            req.setBirthday(birthday);
        }
        req.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        if (TextUtils.equals(tv_sex.getText().toString().trim(), "男")) {
            req.setGender("M");
        } else if (TextUtils.equals(tv_sex.getText().toString().trim(), "女")) {
            req.setGender("F");
        } else {
            req.setGender("9");
        }
        req.setName("" + tv_name.getText().toString().trim());
        String titleId = getTitleId();
        req.setTitleId(titleId);
        String majorId = getMajorIds();
        req.setMajorId(majorId);
        req.setIntroduction(introduction);
        Call<ActionBean> call = requestApi.setSelfInfo(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                // The bar is hidden before the body is checked, so a null body just leaves the
                // screen as it was.
                hideProgressBar();
                ActionBean imgBean = response.body();
                if (imgBean != null) {
                    if (imgBean.getCode() == 200) {
                        // On success, the new name and title are posted to other screens and this
                        // screen closes. Any other code shows the server's message and stays open.
                        ToastUtil.showLong(mContext, R.string.modify_ok);
                        EventUserInfo eventM = new EventUserInfo();
                        eventM.setName(tv_name.getText().toString());
                        eventM.setTitle(tv_title.getText().toString());
                        EventBus.getDefault().post(eventM);
                        finish();
                    } else {
                        ToastUtil.showLong(mContext, imgBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
                String msg = t.getMessage();
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
            }
        }));
    }

    /**
     * 获取称谓的类型
     *
     * @return
     */
    private String getTitleId() {
        StringBuffer sb = new StringBuffer("");
        if (!TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            for (int i = 0; i < titleList.size(); i++) {
                if (TextUtils.equals(tv_title.getText().toString().trim(), titleList.get(i).getName())) {
                    sb.append(titleList.get(i).getId());
                }
            }
            if (sb.toString().endsWith(",")) {
                int last = sb.toString().lastIndexOf(",");
                String str = sb.toString().substring(0, last);
            }
        }
        return sb.toString();
    }

    /**
     * 获取专业的类型
     *
     * @return
     */
    private String getMajorId() {
        StringBuffer sb2 = new StringBuffer("");
        if (!TextUtils.isEmpty(tv_major.getText().toString().trim())) {
            String[] majorTemp = tv_major.getText().toString().trim().split(",");
            for (int i = 0; i < majorTemp.length; i++) {
                for (int j = 0; j < majorList.size(); j++) {
                    if (TextUtils.equals(majorTemp[i], majorList.get(j).getName())) {
                        sb2.append(majorList.get(j).getId());
                        sb2.append(",");
                    }
                }
            }
        }
        return sb2.toString();
    }
    private String getMajorStr() {
        StringBuffer sb2 = new StringBuffer("");
        if (mSelectLabel!=null){
            for (String var:mSelectLabel) {
                if (mSelectLabel.indexOf(var)== mSelectLabel.size()-1){
                    if (!TextUtils.isEmpty(var)) {
                        sb2.append(var);
                    }
                }else
                if (!TextUtils.isEmpty(var)) {
                    sb2.append(var);
                    sb2.append(",");
                }

            }
        }
        return sb2.toString();
    }

    /**
     * Each selected name contributes the id of every major with exactly that name, with commas
     * only between ids. With [A, "卍_foo", B], where A is 3 and B is 7, the result is "3,7",
     * because the prefixed custom entry matches no major name. A missing major list or an empty
     * selection gives "".
     */
    private String getMajorIds() {
        StringBuilder majorIds = new StringBuilder();
        if (mUserInfo != null && mUserInfo.getMajorList() != null) {
            if (mSelectLabel != null && mSelectLabel.size() > 0) {
                for (String s : mSelectLabel) {
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }
                    for (UserInfo.Major userMajor : mUserInfo.getMajorList()) {
                        if (userMajor != null && s.equals(userMajor.getName())) {
                            // A comma goes before every id after the first one.
                            if (majorIds.length() > 0) {
                                majorIds.append(",");
                            }
                            majorIds.append(userMajor.getId());
                        }
                    }
                }
            }
        }
        return majorIds.toString();
    }

    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE hides the bar but keeps its space in the layout.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 替换字符串
     * 匹配临时标识：卍_
     */
    private String replaceAllWan(String str){
        if (!TextUtils.isEmpty(str)){
            return str.replaceAll("卍_","");
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        if (event.getCode() == 1060) {
            String str = (String) event.getData();
            tv_tc.setText(str);
        }
    }


    private void showTime() {
        // Today's date is used to open the picker when no birthday is set, and it is passed along
        // when one is.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;// 此处的这个月份是从0开始的，因此要加1
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        ChangeDatePopwindowNew opwindow;
        if (!TextUtils.isEmpty(tv_birth.getText()) && !tv_birth.getText().equals("请选择")) {
            String age = tv_birth.getText().toString();
            // The text must split into exactly year, month and day. Fewer than three parts make
            // list.get throw IndexOutOfBoundsException.
            List<String> list = Arrays.asList(age.split("-"));
            opwindow = new ChangeDatePopwindowNew(this, list.get(0), list.get(1), list.get(2), null, mYear + "-" + mMonth + "-" + mDay);
        } else {
            opwindow = new ChangeDatePopwindowNew(this, mYear + "", mMonth + "", mDay + "");
        }
        opwindow.setTxtTitle();
        opwindow.showAtLocation(tv_birth, Gravity.BOTTOM, 0, 0);
        opwindow.setBirthdayListener(new ChangeDatePopwindowNew.OnBirthListener() {
            // The chosen date is written as year-month-day in a dark color, and saveUserInfo sends
            // this text as the birthday.
            public void onClick(String year, String month, String day) {
                tv_birth.setTextColor(Color.parseColor("#333333"));
                tv_birth.setText(year + "-" + month + "-" + day);
            }
        });
    }
}
