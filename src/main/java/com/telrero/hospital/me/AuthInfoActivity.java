/*
 * Lets a doctor view, edit and submit certification details: specialties, professional title,
 * introduction, province, city, hospital and certificate images. initData registers for EventBus
 * and requests the saved record. The response fills the form, the major and title lookup lists and
 * imageList, and starts a Baidu location fix when no province is stored. Choices come back through
 * pickers, popups, EventBus events and onActivityResult, and they write into the shared fields
 * province_code, city_code, hospital_code, mSelectLabel and imageList. Submitting first uploads,
 * one at a time, each image that has no server URL, then posts the whole form.
 */
package com.telrero.hospital.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.AuthImageBean;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.FilterBean;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.followup.ImageBean;
import com.telrero.hospital.data.userinfo.AuthBean;
import com.telrero.hospital.data.userinfo.AuthInfo;
import com.telrero.hospital.data.userinfo.AuthInfoReq;
import com.telrero.hospital.data.userinfo.GetCityListBean;
import com.telrero.hospital.data.userinfo.GetHospitalListBean;
import com.telrero.hospital.data.userinfo.SaveAuthInfoReq;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.view.TheMajorChoiceNewView;
import com.telrero.hospital.me.view.TheMajorChoiceView;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.ui.SelectCityActivity;
import com.telrero.hospital.ui.SelectHospitalActivity;
import com.telrero.hospital.ui.SelectProvinceActivity;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.ImageUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.CaptchaTextView;
import com.telrero.hospital.widget.pickerview.popwindow.ChoicePickerUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AuthInfoActivity extends BaseActivity implements CaptchaTextView.OnGetCaptchaClickListener {
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_zy)
    TextView tv_zy;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_tc)
    TextView tv_tc;

    /**
     * Grid of certificate images backed by imageList through authImagesAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewImg;
    private AuthImagesAdapter authImagesAdapter;
    /**
     * Each entry is either a server image (url set, path empty) or a locally picked file (path
     * set, url empty until uploaded). upLoadImageOne uses an empty url to decide what still needs
     * uploading.
     */
    private List<AuthImageBean> imageList = new ArrayList<>();

    /**
     * 1 means the form is editable and image delete buttons show; 0 means read-only. Every
     * field-changing branch in onClicks checks for 1.
     */
    private int editStatus;
    /**
     * Created in initData and used by startLocation to ask for fine location permission before the
     * client starts.
     */
    private RxPermissions rxPermissions;

    /**
     * Starts this screen with no extras; all data is fetched from the server in initData.
     */
    public static void toActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context, AuthInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authinfo;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout clear of the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The guard keeps a repeated initView call from replacing the adapter that the network
        // callback and the click handlers refresh.
        if (authImagesAdapter == null) {
            // Three image cells per row.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            recyclerViewImg.setLayoutManager(manager);
            authImagesAdapter = new AuthImagesAdapter(this, R.layout.auth_image_item, 1);
            recyclerViewImg.setAdapter(authImagesAdapter);
            authImagesAdapter.refreshAdapter(imageList);
        }
        // The edit toggle is hidden and editStatus is forced to 1, so the page always opens
        // editable. flushEditView then marks any images already in the list as deletable.
        tv_edit.setVisibility(View.GONE);
        editStatus = 1;
        flushEditView();
    }

    /**
     * Binds one image cell per AuthImageBean. It reads and changes the activity's imageList
     * directly, so removals and previews work on the current list.
     */
    class AuthImagesAdapter extends BaseAdapter<AuthImageBean> {

        public AuthImagesAdapter(Context context, int layout, Object adapterType) {
            super(context, layout, adapterType);
        }

        @Override
        public void bind(BaseViewHolder holder, AuthImageBean itemData,int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
            ImageView iv_img_close=  (ImageView) holder.getView(R.id.iv_img_close);
            iv_img_close.setVisibility(View.GONE);
            // A local path wins over the server URL, so newly picked images that are not yet
            // uploaded still display. Server URLs go through CommonUtils.getRealImageUrl first.
            String url="";
            if (!TextUtils.isEmpty(itemData.getPath())){
                url=itemData.getPath();
            }else {
                url= CommonUtils.getRealImageUrl(itemData.getUrl());
            }
            Glide.with(mContext)
                    .load(url)
                    .error(R.drawable.bg_img)
                    .into(imageView);
            // The close icon is hidden first and shown again only for editable items, because a
            // recycled view keeps the previous item's visibility.
            if (itemData.isEdit){
                iv_img_close.setVisibility(View.VISIBLE);
            }

            iv_img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the bean by object, then rebinds the whole list so that the
                    // positions captured by the preview listener stay in step.
                    imageList.remove(itemData);
                    authImagesAdapter.refreshAdapter(imageList);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the full gallery with the same path-over-URL rule as the thumbnail,
                    // so the preview opens at the tapped position. For example, tapping the third
                    // cell starts the preview at index 2 of all images.
                    List<UserViewInfo> userViewInfos=new ArrayList<>();
                    for (AuthImageBean authImageBean:imageList){
                        String url= CommonUtils.getRealImageUrl(authImageBean.getUrl());
                        if (!TextUtils.isEmpty(authImageBean.getPath())){
                            url=authImageBean.getPath();
                        }
                        UserViewInfo userViewInfo=new UserViewInfo(url);
                        userViewInfos.add(userViewInfo);
                    }
                    MyImageLoader.startImagePreview((Activity) mContext,userViewInfos,position);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only after startLocation has run, hence the null check;
        // stopping it ends any pending location request.
        if (null != mLocationClient)
            mLocationClient.stop();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Registered before the request so that picker results posted through EventBus reach
        // onGetMessage while the page is open.
        EventBus.getDefault().register(this);
        // Installs MyImageLoader for the preview library used by the image click handler.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        rxPermissions=new RxPermissions(this);
        // Loads the saved certification; the form stays empty until its callback runs.
        getAuthInfoData();
    }

    @Override
    public void onGetCaptchaClick() {

    }

    @OnClick({R.id.img_back,R.id.tv_edit,R.id.rl_camera,R.id.ll_tc,R.id.ll_zy,R.id.ll_zc,R.id.tv_province,R.id.tv_city,
            R.id.tv_hospital,R.id.iv_location,R.id.tv_submit})
    public void onClicks(View v) {
        switch(v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                // Flips between editable and read-only, then updates the delete buttons on every
                // image.
                if (editStatus == 0) {
                    editStatus = 1;
                } else {
                    editStatus = 0;
                }
                flushEditView();
                break;
            case R.id.ll_tc:
                if (editStatus == 1){
                    TeChangActivity.toActivity(this,tv_tc.getText().toString());
                }
                break;
            case R.id.ll_zy:
                if (editStatus == 1){
                    showMajor();

                }
                break;
            case R.id.ll_zc:
                if (editStatus == 1){
                    showZc();
                }

                break;
            case R.id.tv_province:

                if (editStatus == 1){
                    // The province list comes from the loaded record, so nothing opens until
                    // getAuthInfoData has succeeded.
                    if (authInfo!=null){
                        SelectProvinceActivity.toSelectAddress(this,authInfo.getProvinceList());
                    }
                }

                break;
            case R.id.tv_city:
                if (editStatus == 1){
                    // City choices depend on the province code, which is set by the loaded record,
                    // the province picker event or a location fix.
                    if (TextUtils.isEmpty(province_code)){
                        ToastUtil.showShort(this,"请选择省份");
                        return;
                    }
                    if (!TextUtils.isEmpty(province_code)){
                        SelectCityActivity.toSelectCity(this,province_code);
                    }
                }
                break;
            case R.id.tv_hospital:
                if (editStatus == 1){
                    // Hospitals are looked up by both province and city code, so each must be set
                    // first; a toast names the missing one.
                    if (TextUtils.isEmpty(province_code)){
                        ToastUtil.showShort(this,"请选择省份");
                        return;
                    }
                    if (TextUtils.isEmpty(city_code)){
                        ToastUtil.showShort(this,"请选择市区");
                        return;
                    }

                    SelectHospitalActivity.toSelectHospital(this,province_code,city_code);
                }
                break;
            case R.id.iv_location:
                if (editStatus == 1){
                    // Repeats the location lookup; a usable result overwrites province and city
                    // and clears the hospital.
                    startLocation();
                }
                break;
            case R.id.rl_camera:
                // Picks gallery images so that the total stays at 30: with 12 already listed, up
                // to 18 more can be chosen. Results arrive in onActivityResult under
                // CHOOSE_REQUEST.
                if (editStatus == 1) {
                    // 进入相册
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(30 - imageList.size())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_submit:
                // Saving goes through the upload chain first when any images exist; submit itself
                // rejects an empty list.
                saveData();
                break;
        }
    }
    /**
     * Server record holding the saved certification and the lookup lists for provinces, majors and
     * titles. It is null until the first successful response, and every picker that needs it
     * checks it first.
     */
    private AuthInfo authInfo;
    /**
     * 获取认证信息
     */
    private void getAuthInfoData() {

        AuthInfoReq authInfoReq = new AuthInfoReq();
        if (HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null){
            authInfoReq.setDoctorId(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId());
        }
        // The request body carries only the doctor id, which stays unset when no logged-in doctor
        // info is available.
        Call<AuthBean> listCall = new RetrofitUtils()
                .getRequestServer()
                .getUserCertInfo(
                        RetrofitUtils.getRequestBody(authInfoReq));
        // Both callbacks clear the loading indicator.
        startLoad();
        listCall.enqueue(new MyCallbackImpl<AuthBean>(this,new MyCallbackImpl.MyCallback<AuthBean>(){

            @Override
            public void onResponse(Call<AuthBean> call, Response<AuthBean> response) {
                stopLoad();
                AuthBean authBean = response.body();
                if (authBean!=null){
                    // Only code 200 counts as success. Any other code shows the server message,
                    // and a missing body shows a generic failure toast.
                    if (authBean.getCode()==200) {
                        authInfo = authBean.getData();
                        if (authInfo!=null){
                            // The list is rebuilt from scratch so a reload never duplicates
                            // images.
                            imageList.clear();
                            if (authInfo!=null && authInfo.getCertInfo()!=null){
                                if (authInfo.getCertInfo().getAttachmentPharmList()!=null){
                                    for (int i=0;i<authInfo.getCertInfo().getAttachmentPharmList().size();i++){
                                        AuthInfo.CertInfo.AttachmentPharm attachmentPharm=authInfo.getCertInfo().getAttachmentPharmList().get(i);
                                        // Server attachments get an empty path and their stored
                                        // path as url, so they display through the URL and
                                        // upLoadImageOne skips them.
                                        AuthImageBean authImageBean=new AuthImageBean("");
                                        authImageBean.setUrl(attachmentPharm.getPath());
                                        imageList.add(authImageBean);
                                    }
                                    authImagesAdapter.refreshAdapter(imageList);
                                }
                            }
                            // Both selection lists are cleared before initMajorData appends to
                            // labelLists; otherwise each reload would add another FilterBean.
                            mSelectLabel.clear();
                            labelLists.clear();
                            initMajorData();
                            if (authInfo.getCertInfo()!=null){
                                String majorId=authInfo.getCertInfo().getMajorId();
                                if (!TextUtils.isEmpty(majorId)){
                                    // Maps the stored comma-separated ids to names in id order and
                                    // fills mSelectLabel with the same names. For example, majorId
                                    // "3,7" with major 3 named A and major 7 named B shows "A,B".
                                    // Ids that match no major are skipped.
                                    String ids[]= majorId.split(",");
                                    if (ids!=null && ids.length>0){
                                        //处理专业名称
                                        if (authInfo.getMajorList()!=null){
                                            StringBuilder majorName=new StringBuilder();
                                            for (int i=0;i<ids.length;i++){
                                                for (AuthInfo.Major major:authInfo.getMajorList()){
                                                    if (major.getId().equals(ids[i])){
                                                        if (majorName.length()>0){
                                                            majorName.append(",");
                                                        }
                                                        majorName.append(major.getName());
                                                        mSelectLabel.add(major.getName());
                                                        break;
                                                    }
                                                }
                                            }
                                            tv_zy.setText(majorName.toString());
                                        }
                                    }
                                }

                                tv_tc.setText(authInfo.getCertInfo().getIntroduction());

                                // The title is shown by name only; getTitleIds turns it back into
                                // an id when submitting.
                                String titleId=authInfo.getCertInfo().getTitleId();
                                if (!TextUtils.isEmpty(titleId)){
                                    if (authInfo.getTitleList()!=null){
                                        for (AuthInfo.Title title:authInfo.getTitleList()){
                                            if (titleId.equals(title.getId())){
                                                tv_zc.setText(title.getName());
                                                break;
                                            }
                                        }
                                    }
                                }


                                // Codes and display names are kept apart: submit sends the codes,
                                // while the text views show only the names.
                                province_code=authInfo.getCertInfo().getProvince();
                                city_code=authInfo.getCertInfo().getCity();
                                hospital_code=authInfo.getCertInfo().getHospital();
                                tv_province.setText(authInfo.getCertInfo().getProvinceName());
                                tv_city.setText(authInfo.getCertInfo().getCityName());
                                tv_hospital.setText(authInfo.getCertInfo().getHospitalName());

                                // With no saved province, the page tries to fill province and city
                                // from the device location.
                                if (TextUtils.isEmpty(province_code)){
                                    startLocation();
                                }

                            }
                        }

                        // Applies the current edit mode to the freshly loaded images so they show
                        // delete buttons.
                        flushEditView();
                    }else {
                        ToastUtil.showShort(AuthInfoActivity.this,authBean.getMessage());
                    }
                }else {
                    ToastUtil.showShort(AuthInfoActivity.this,"获取失败");
                }
            }

            @Override
            public void onFailure(Call<AuthBean> call, Throwable t) {
                ToastUtil.showShort(AuthInfoActivity.this,"获取失败");
                stopLoad();
            }
        }));
    }


    /**
     * A new client is created by each initLocation call. It is stopped in onDestroy and after the
     * first location result.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener;//定位监听
    private LocationClientOption option;

    /**
     * Builds a fresh client with address lookup and GPS enabled; the listener needs the address
     * data to read the province name and area code.
     */
    private void initLocation() {
        myListener = new MyLocationListener();
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //声明LocationClientOption对象
        option = new LocationClientOption();

        option.setIsNeedAddress(true);
        //需要地址信息

        option.setOpenGps(true);
        //使用gps

        option.setNeedNewVersionRgc(true);
        //需要最新版本的地址信息

        mLocationClient.setLocOption(option);

    }
    /**
     * Each call replaces the previous client and listener. The client starts only if fine location
     * permission is granted; otherwise nothing further happens.
     */
    private void startLocation(){
        initLocation();
        if (mLocationClient != null) {

            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                if (granted) {
                    mLocationClient.start();
                }
            });

        }
    }

    /**
     * 百度定位结果回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String addrStr=location.getAddrStr();
            String country=location.getCountry();
            String province=location.getProvince();
            String city=location.getCity();
            String district=location.getDistrict();
            String street=location.getStreet();
            String adcode=location.getAdCode();
            String town=location.getTown();

            // Stops after the first result, so one fix fills the form once.
            mLocationClient.stop();
            // Without an area code or a province name, the form is left as it was.
            if (TextUtils.isEmpty(adcode) || TextUtils.isEmpty(province)){
                return;
            }

            // Both codes come from the area code prefix. The hospital is cleared because it may
            // not belong to the new city.
            province_code=getProvinceCode(adcode);
            city_code=getCityCode(adcode);
            tv_province.setText(province);
            tv_city.setText(city);
            tv_hospital.setText("");
            hospital_code="";

        }

    }

    /**
     * Returns the first two characters of the area code, or "" when the code is shorter than two;
     * "110105" gives "11".
     */
    private String getProvinceCode(String code){
        String province="";
        if (!TextUtils.isEmpty(code)&&code.length()>=2){
            province=code.substring(0,2);
        }
        return province;
    }
    /**
     * Keeps the first four characters and appends eight zeros, or returns "" when the code is
     * shorter than four; "110105" gives "110100000000".
     */
    private String getCityCode(String code){
        String city="";
        if (!TextUtils.isEmpty(code)&&code.length()>=4){
            city=code.substring(0,4)+"00000000";
        }
        return city;
    }
    /**
     * Selected codes sent by submit. They are set by the loaded record, the location listener and
     * onGetMessage, and each higher-level choice clears the lower ones.
     */
    private String province_code,city_code,hospital_code;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return other result codes, so nothing is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!ListUtils.isEmpty(selectList)){
                        for(int i=0;i<selectList.size();i++){
                            // Prefers the real file path and falls back to the reported path when
                            // that is empty.
                            String url=selectList.get(i).getRealPath();
                            if (TextUtils.isEmpty(url)){
                                url=selectList.get(i).getPath();
                            }
                            // The path goes in as the constructor argument and url stays unset,
                            // which marks the image for upload.
                            AuthImageBean imageBean=new AuthImageBean(url);
                            // New images get a delete button while editing, matching
                            // flushEditView.
                            if (editStatus == 1){
                                imageBean.setEdit(true);
                            }
                            imageList.add(imageBean);
                        }
                        authImagesAdapter.refreshAdapter(imageList);
                    }

                    break;
            }
        }
    }
    /**
     * labelLists holds the single FilterBean built by initMajorData and is handed to
     * TheMajorChoiceView. mSelectLabel holds the selected major names; entries starting with 卍_
     * are treated as custom by setChoiceMajorForName and are stripped for display.
     */
    private List<FilterBean> labelLists = new ArrayList<>();
    private List<String> mSelectLabel = new ArrayList<>();
    private FilterBean filterBean;
    /**
     * Wraps every major as a name and id pair under one FilterBean with an empty header. Does
     * nothing when the record or its major list is missing.
     */
    private void initMajorData(){
        if (authInfo!=null&&authInfo.getMajorList()!=null){
            List<AuthInfo.Major> majors=authInfo.getMajorList();
            List<FilterBean.TableMode> labels = new ArrayList<>();
            for (int i=0;i<majors.size();i++){
                FilterBean.TableMode label1=new FilterBean.TableMode(majors.get(i).getName(),majors.get(i).getId());
                labels.add(label1);
            }
            filterBean = new FilterBean(new FilterBean.TableMode("", ""), labels);
            labelLists.add(filterBean);
        }
    }
    /**
     * Offers the title names in a picker preselected with the current text. Only the chosen name
     * is kept; getTitleIds maps it back to an id on submit.
     */
    private void showZc(){
        if (authInfo!=null&&authInfo.getTitleList()!=null){
            List<AuthInfo.Title> titles=authInfo.getTitleList();
            List<String> zcs=new ArrayList<>();
            for (int i=0;i<titles.size();i++){
                zcs.add(titles.get(i).getName());
            }
            if (zcs.size()>0){
                ChoicePickerUtils.show(this,zcs,"选择职称",tv_zc.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
                    @Override
                    public void showText(int index, String text) {
                        tv_zc.setText(text);
                    }
                });
            }
        }
    }
    /**
     * Refreshes the FilterBean labels from the current selection before opening the popup. It then
     * replaces mSelectLabel with whatever the popup saves and displays it with 卍_ removed.
     */
    private void showMajor() {
        setChoiceMajorForName();
        new XPopup.Builder(this).asCustom(new TheMajorChoiceView(this, labelLists, 5, new TheMajorChoiceView.OnListener() {
            @Override
            public void onSave(List<String> selectLabel) {
                mSelectLabel.clear();
                mSelectLabel.addAll(selectLabel);
                tv_zy.setText(replaceAllWan(StringUtils.listToString(mSelectLabel)));
            }

            @Override
            public void onSet(List<String> selectLabel) {
            }
        })).show();
    }
    /**
     * Builds one entry per major, marked selected when its name is already in mSelectLabel. On
     * save it replaces the selection the same way showMajor does.
     */
    private void showMajorNew() {
        List<TheMajorChoiceNewView.Data> datas=new ArrayList<>();
        if (authInfo.getMajorList()!=null){
            for (AuthInfo.Major major:authInfo.getMajorList()){
                TheMajorChoiceNewView.Data data=new TheMajorChoiceNewView.Data();
                data.setSelect(false);
                data.setName(major.getName());
                if (mSelectLabel!=null&&mSelectLabel.size()>0){
                    for (String labe:mSelectLabel){
                        if (!TextUtils.isEmpty(labe)){
                            if (labe.equals(major.getName())){
                                data.setSelect(true);
                                break;
                            }
                        }
                    }
                }
                datas.add(data);
            }
        }
        new XPopup.Builder(this).asCustom(new TheMajorChoiceNewView(this,datas, new TheMajorChoiceNewView.OnListener() {
            @Override
            public void onSave(List<String> selectLabel) {
                mSelectLabel.clear();
                mSelectLabel.addAll(selectLabel);
                tv_zy.setText(replaceAllWan(StringUtils.listToString(mSelectLabel)));
            }
        })).show();
    }
    /**
     * Removes every 卍_ occurrence, and empty or null input becomes "". The pattern has no regex
     * metacharacters, so replaceAll acts as a plain replace.
     */
    private String replaceAllWan(String content){
        if (!TextUtils.isEmpty(content)){
            content=content.replaceAll("卍_","");
        }else {
            content="";
        }
        return content;
    }

    /**
     * 设置筛选条件变量中 专业选择 list
     *
     */
    private void setChoiceMajorForName() {
        // Rebuilds the label list from mSelectLabel. Plain names become name-only TableModes;
        // entries starting with 卍_ become a fixed custom TableMode carrying the full string in
        // customStr.
        List<FilterBean.TableMode> bodyPArt = new ArrayList<>();
        if (mSelectLabel != null && !ListUtils.isEmpty(mSelectLabel)) {
            for (int i = 0; i < mSelectLabel.size(); i++) {
                String info = mSelectLabel.get(i);
                if (info.startsWith("卍_")){
                    if (!TextUtils.isEmpty(info)) {
                        FilterBean.TableMode otherTableMode = new FilterBean.TableMode("自定义", "-101");
                        otherTableMode.setCustomStr(info);
                        bodyPArt.add(otherTableMode);
                    }
                }else {
                    bodyPArt.add(new FilterBean.TableMode(mSelectLabel.get(i), ""));
                }
            }
        }

        // filterBean is null until initMajorData finds a major list; until then the popup gets
        // labelLists unchanged.
        if (filterBean != null) {
            filterBean.setLabels(bodyPArt);
        }
    }

    /**
     * Turns the selected names into a comma-separated id list in selection order; for example,
     * names B then A with ids 7 and 3 give "7,3". Names that match no major, such as 卍_ entries,
     * add nothing, and a name shared by two majors adds both ids.
     */
    private String getMajorIds(){
        StringBuilder labels=new StringBuilder();
        if (authInfo!=null&&authInfo.getMajorList()!=null){
            if (mSelectLabel!=null && mSelectLabel.size()>0){
                for (String label:mSelectLabel){
                    if (!TextUtils.isEmpty(label)){
                        for (AuthInfo.Major major:authInfo.getMajorList()){
                            if (major!=null && label.equals(major.getName())){
                                if (labels.length()>0){
                                    labels.append(",");
                                }
                                labels.append(major.getId());
                            }
                        }
                    }
                }
            }
        }
        return labels.toString();
    }
    /**
     * Looks up the trimmed title text by name. The last matching title wins; no match or empty
     * text gives "".
     */
    private String getTitleIds(){
        String title=tv_zc.getText().toString().trim();
        String titleId="";
        if (authInfo!=null && authInfo.getTitleList()!=null && !TextUtils.isEmpty(title)){
            for (AuthInfo.Title bean:authInfo.getTitleList()){
                if (bean!=null){
                    if (title.equals(bean.getName())){
                        titleId=bean.getId();
                    }
                }
            }
        }
        return titleId;
    }
    /**
     * Uploads the images one by one, recursing on index. An item with an empty url is compressed
     * to a JPEG at quality 80, sent as a multipart form, and given the returned picture path as
     * its url. Items that already have a url are skipped. When index reaches the list size, submit
     * runs. A failure ends the chain with a toast; earlier uploads keep their urls, so a retry
     * skips them.
     */
    private void upLoadImageOne(List<AuthImageBean> picListData, int index) {
        NetworkUtils.toShowNetwork(this);
        startLoad();
        int itemNum = picListData.size();
        if (index==itemNum){
            submit();

        }else {
            AuthImageBean imageBean = picListData.get(index);
            if (TextUtils.isEmpty(imageBean.getUrl())){
                // The current time in milliseconds gives each compressed copy its own file name.
                String destPath = Environment.getExternalStorageDirectory() + "/ndHospital/medicSuggest/"+ System.currentTimeMillis() + ".jpg";
                String newfilePath = ImageUtils.compressImage(imageBean.getPath(),destPath, 80);
                ApiUrl apiUrl= new RetrofitUtils().getRequestServer();
                final MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The compressed file is sent as the single form part named "file".
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(newfilePath));
                builder.addFormDataPart("file",new File(newfilePath).getName(), body );
                Map<String, RequestBody> params = new HashMap<>();
                String did="";
                if (HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null){
                    did=HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
                }
                // The doctor id fills both outpRecordId and doctorId, and it is "" when no doctor
                // info is loaded.
                params.put("outpRecordId",RetrofitUtils.toRequestBody(did));
                params.put("category", RetrofitUtils.toRequestBody("12"));
                params.put("doctorId",RetrofitUtils.toRequestBody(did));
                apiUrl.uploadFile(params,builder.build().parts(),did).enqueue(new MyCallbackImpl<ImageBean>(this,new MyCallbackImpl.MyCallback<ImageBean>() {

                    @Override
                    public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                        ImageBean imageInfo = response.body();
                        if (imageInfo!=null){
                            if (imageInfo.getCode()==200){
                                // Writing the url into the shared bean makes the later submit, and
                                // any re-save, treat this image as uploaded.
                                imageBean.setUrl(imageInfo.getData().getPicture().getPicturePath());
                                if(index==picListData.size()){
                                    submit();
                                }else{
                                    // Moves to the next image only after this one succeeds, so
                                    // uploads stay strictly sequential.
                                    upLoadImageOne(picListData, index+1);
                                }
                            }else {
                                stopLoad();
                                ToastUtil.show(AuthInfoActivity.this, imageInfo.getMessage(), 1000);
                            }
                        }else {
                            stopLoad();
                            ToastUtil.show(AuthInfoActivity.this, "提交失败", 1000);
                        }

                    }

                    @Override
                    public void onFailure(Call<ImageBean> call, Throwable t) {
                        stopLoad();
                        ToastUtil.show(AuthInfoActivity.this, "提交失败", 1000);
                    }
                }));
            }else {
                upLoadImageOne(picListData,index+1);
            }


        }

    }
    /**
     * With images present, submission waits for the upload chain; with none, submit runs directly
     * and shows its missing-image toast.
     */
    private void saveData() {

        if (imageList.size()>0){
            upLoadImageOne(imageList,0);
        }else {
            submit();
        }



    }
    /**
     * Sends the current form: codes from the shared fields, major ids and title id mapped back
     * from the displayed names, the trimmed introduction and every image url.
     */
    private void submit(){
        String provinceCode=province_code;
        String cityCode=city_code;
        String hospitalCode=hospital_code;
        String majorId=getMajorIds();
        String titleId=getTitleIds();
        String introduction=tv_tc.getText().toString().trim();
        // At least one certificate image is required.
        if (imageList==null|| imageList.size()==0){
            ToastUtil.show(this,"请上传证件图片",1000);
            return;
        }
        List<String> imgList=new ArrayList<>();
        // Server attachments contribute their stored url, and newly uploaded ones contribute the
        // path returned by the upload.
        for (AuthImageBean authImageBean:imageList){
            imgList.add(authImageBean.getUrl());
        }
        String did="";
        if (HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null){
            did=HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
        }
        NetworkUtils.toShowNetwork(this);
        SaveAuthInfoReq saveAuthInfoReq=new SaveAuthInfoReq();
        saveAuthInfoReq.setDoctorId(did);
        saveAuthInfoReq.setProvinceCode(provinceCode);
        saveAuthInfoReq.setCityCode(cityCode);
        saveAuthInfoReq.setHospital(hospitalCode);
        saveAuthInfoReq.setImgArry(imgList);
        saveAuthInfoReq.setIntroduction(introduction);
        saveAuthInfoReq.setMajorId(majorId);
        saveAuthInfoReq.setTitleId(titleId);


        Call<ActionBean> requestCall = new RetrofitUtils()
                .getRequestServer()
                .updateCertInfo(
                        RetrofitUtils.getRequestBodyWithNull(saveAuthInfoReq));

        requestCall.enqueue(new MyCallbackImpl<ActionBean>(this,new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean actionBean = response.body();
                if (actionBean!=null){
                    // Only code 200 closes the page. Other codes show the server message and keep
                    // the form open for another try.
                    if (actionBean.getCode()==200){
                        ToastUtil.show(AuthInfoActivity.this, "提交成功", 1000);
                        stopLoad();
                        finish();

                    }else {
                        ToastUtil.show(AuthInfoActivity.this, actionBean.getMessage(), 1000);
                        stopLoad();
                    }
                }else {
                    ToastUtil.show(AuthInfoActivity.this, "提交失败", 1000);
                    stopLoad();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                ToastUtil.show(AuthInfoActivity.this, "提交失败", 1000);
                stopLoad();
            }
        }));

    }
    // 接收省份、城市、医院、特长的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent dataSynEvent) {
        // Each code carries a different payload type, cast directly: 1057 a province, 1058 a city,
        // 1059 a hospital, 1060 the introduction text. A new province clears city and hospital,
        // and a new city clears the hospital, so the three codes stay consistent.
        if (dataSynEvent.getCode()== 1057){
            AuthInfo.Province province= (AuthInfo.Province) dataSynEvent.getData();
            province_code=province.getCode();
            tv_province.setText(province.getName());
            city_code="";
            tv_city.setText("");
            hospital_code="";
            tv_hospital.setText("");

        }else if (dataSynEvent.getCode()== 1058){
            GetCityListBean.City city= (GetCityListBean.City) dataSynEvent.getData();
            city_code=city.getCode();
            tv_city.setText(city.getName());
            hospital_code="";
            tv_hospital.setText("");

        }else if (dataSynEvent.getCode()== 1059){
            GetHospitalListBean.Hospital hospital= (GetHospitalListBean.Hospital) dataSynEvent.getData();
            // The hospital id is turned into a String by concatenation, since hospital_code is
            // kept as text.
            hospital_code=hospital.getId()+"";
            tv_hospital.setText(hospital.getName());
        }else if (dataSynEvent.getCode()== 1060){
            String tc= (String) dataSynEvent.getData();
            tv_tc.setText(tc);
        }
    }
    /**
     * 页面更新
     */
    private void flushEditView() {
        // Sets every image's edit flag to match the mode and redraws all cells. The toggle reads
        // 编辑 in read-only mode and 取消 in edit mode.
        if (editStatus == 0) {
            tv_edit.setText("编辑");
            for (AuthImageBean imageBean:imageList){
                imageBean.setEdit(false);
            }
            authImagesAdapter.notifyDataSetChanged();
        } else {
            tv_edit.setText("取消");
            for (AuthImageBean imageBean:imageList){
                imageBean.setEdit(true);
            }
            authImagesAdapter.notifyDataSetChanged();
        }
    }
}
