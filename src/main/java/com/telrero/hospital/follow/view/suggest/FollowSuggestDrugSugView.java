/*
 * Collects a free-text drug suggestion and up to 30 pictures for a follow-up record. The text box
 * strips characters that fail the letter, digit or Chinese check. Pictures arrive through
 * saveImage and are shown in a three-column grid at once. They are compressed and uploaded one
 * after another, and each outcome lands in either a success map or a failure list. Removing a tile
 * deletes the server copy when its upload had succeeded, or drops it from the failure list
 * otherwise. getData copies the text and the successfully uploaded pictures into a
 * SaveFollowUpReq.
 */
package com.telrero.hospital.follow.view.suggest;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.DeleteImgBean;
import com.telrero.hospital.data.followup.ImageBean;
import com.telrero.hospital.data.followup.PicUpLoadOrDeleteReq;
import com.telrero.hospital.data.followup.SaveFollowUpReq;
import com.telrero.hospital.eventbus.EventImage;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.follow.adapter.ReleaseAdapter;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.ImageUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.pic.GridSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用药建议
 */
public class FollowSuggestDrugSugView extends FrameLayout {
    public static final String TAG = "FollowSuggestDrugSugView";
    EditText view_edit;
    RecyclerView recyclerView_img;
    /**
     * Holds every picked picture whatever its upload state. The grid shows it directly, so an
     * index here equals the adapter position.
     */
    ArrayList<PicUpLoadOrDeleteReq> upLoadPicList = new ArrayList<>();//图片集合
    private ReleaseAdapter adapter;

    /**
     * Maps a picture's local path (the request's pictureName) to the server-side description
     * returned on upload. The map is created on the first success, and LinkedHashMap keeps upload
     * order for getData.
     */
    private LinkedHashMap<String, SaveFollowUpReq.PictureReq> upLoadSuccessPMap;//图片上传成功集合
    /**
     * Matched against requests by pictureName when a tile is removed.
     */
    private List<PicUpLoadOrDeleteReq> upLoadFailedPics = new ArrayList<>();//图片上传失败集合

    public FollowSuggestDrugSugView(Context context) {
        super(context);

        initView();
    }

    public FollowSuggestDrugSugView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public FollowSuggestDrugSugView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d("DrugSugView", "onFinishInflate");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("DrugSugView", "onDetachedFromWindow");
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_drug_sug_view, this);
        view_edit = inflate.findViewById(R.id.view_edit);
        view_edit.setOnTouchListener(new SolveEditTextScrollClash(view_edit));
        recyclerView_img = inflate.findViewById(R.id.recyclerView_img);
        //只允许输入指定格式内容
        view_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // When the check fails, the last character that fails it is dropped. Deleting from
                // the Editable inside afterTextChanged fires this watcher again, so this repeats
                // until the check passes. The length guard stops it at zero.
                if (!StringUtils.isLetterDigitOrChinese(content)) {
                    int length = content.length();
                    while (length >= 1 && StringUtils.isLetterDigitOrChinese(content.substring(length - 1, length))) {
                        length--;
                    }
                    if (length >= 1) {
                        s.delete(length - 1, length);
                    }
                }
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // 30 is the same cap used to size the gallery selection below.
        adapter = new ReleaseAdapter(getContext(), upLoadPicList, 30);
        adapter.setOnItemClickListener(new ReleaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 is treated as the add-picture tile; other positions are ignored
                // here.
                if (position == -1) {
                    PictureSelector.create((Activity) getContext())
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(30 - upLoadPicList.size())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }

            @Override
            public void onRemoveItemClick(View view, int position) {
                // removeImage must run before the list removal because it reads the request at
                // this position. Removing it from upLoadPicList also tells an upload still in
                // flight to delete its server copy when it finishes.
                removeImage(upLoadPicList.get(position));
                upLoadPicList.remove(position);
                adapter.setImages(upLoadPicList);
            }
        });
        recyclerView_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView_img.addItemDecoration(new GridSpaceItemDecoration(3, 12, 12));
        recyclerView_img.setHasFixedSize(false);
        recyclerView_img.setAdapter(adapter);
    }

    private void removeImage(PicUpLoadOrDeleteReq req) {
        // Membership in the map means the upload succeeded; the key is the local path.
        if (upLoadSuccessPMap != null && upLoadSuccessPMap.containsKey(req.getPictureName())) {
            //上传成功的图片需调用接口在服务端删除
            deleteImage(upLoadSuccessPMap.get(req.getPictureName()));
            upLoadSuccessPMap.remove(req.getPictureName());
        } else {//未上传成功的图片只从失败集合中移除
            for (PicUpLoadOrDeleteReq req1 : upLoadFailedPics) {
                if (TextUtils.equals(req.getPictureName(), req1.getPictureName())) {
                    // Breaking right after the removal avoids a ConcurrentModificationException
                    // from continuing the for-each over a modified list. It also means only the
                    // first request with that name is removed.
                    upLoadFailedPics.remove(req1);
                    break;
                }
            }
        }
    }

    /**
     * 调用接口删除上传过的图片
     *
     * @param pictureReq 删除图片时上传的源数据
     */
    private void deleteImage(SaveFollowUpReq.PictureReq pictureReq) {
        // The delete runs asynchronously and its outcome is only logged. The caller has already
        // dropped the map entry, and nothing is retried.
        NetworkUtils.toShowNetwork((Activity) getContext());
        PicUpLoadOrDeleteReq deleteReq = new PicUpLoadOrDeleteReq();
        deleteReq.setPictureName(pictureReq.getPictureName());
        deleteReq.setPatientId(pictureReq.getPatientId());
        new RetrofitUtils().getRequestServer().deleteFile(RetrofitUtils.getRequestBody(deleteReq)).enqueue(new MyCallbackImpl<DeleteImgBean>(getContext(), new MyCallbackImpl.MyCallback<DeleteImgBean>() {
            @Override
            public void onResponse(Call<DeleteImgBean> call, Response<DeleteImgBean> response) {
                DeleteImgBean deleteImgBean = response.body();
                if (deleteImgBean != null && deleteImgBean.code == 200) {
                    Log.d("deleteImage", "deleteImage success");
                } else {
                    Log.d("deleteImage", "deleteImage onResponse==" + (deleteImgBean == null ? null : deleteImgBean.message));
                }
            }

            @Override
            public void onFailure(Call<DeleteImgBean> call, Throwable t) {
                Log.d("deleteImage", "deleteImage onFailure==" + t.getMessage());
            }
        }));
    }

    /**
     * 图片逐张上传
     *
     * @param list            需要上传的图片
     * @param currUpLoadIndex 当前上传的图片下标，初始为0，每上传一张下标+1
     */
    private void upLoadImageOneByDg(List<PicUpLoadOrDeleteReq> list, int currUpLoadIndex) {
        // The index moves forward only after the current picture's upload has finished. Uploads
        // therefore run strictly one at a time in list order, and the chain ends once the index
        // passes the last item.
        if (currUpLoadIndex >= list.size()) {//上传完毕
            return;
        }
        PicUpLoadOrDeleteReq picUpLoadReq = list.get(currUpLoadIndex);//取出需要上传的图片
        // Without network the picture is recorded as failed and the next one is tried immediately.
        // If the connection stays down, every remaining picture is marked failed in one
        // synchronous pass.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {//网络检测，网络断开添加到失败集合
            upLoadFailedPics.add(picUpLoadReq);
            upLoadImageOneByDg(list, currUpLoadIndex + 1);
            return;
        }
        Log.d("DrugSugView", "upload net is ok");
        // pictureName holds the local source path. A compressed copy, quality argument 80, is
        // written under external storage with a millisecond-based name, and that copy is what gets
        // sent.
        String dir = Environment.getExternalStorageDirectory() + "/ndHospital/medicSuggest/" + System.currentTimeMillis() + ".jpg";
        String pathTemp = ImageUtils.compressImage(picUpLoadReq.getPictureName(), dir, 80);
        ApiUrl service = new RetrofitUtils().getRequestServer();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestfileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pathTemp));
        String fileName = new File(pathTemp).getName();
        builder.addFormDataPart("file", fileName, requestfileBody);
        Map<String, RequestBody> requestBodyMap = new HashMap();
        Log.d("TAG", "patientId==" + picUpLoadReq.getPatientId() + "  followUpId==" + picUpLoadReq.getFollowUpId() + " category==" + 6);
        requestBodyMap.put("patientId", RetrofitUtils.toRequestBody(picUpLoadReq.getPatientId()));
        requestBodyMap.put("followUpId", RetrofitUtils.toRequestBody(picUpLoadReq.getFollowUpId()));
        // Category 6 matches the category that saveImage sets on each request.
        requestBodyMap.put("category", RetrofitUtils.toRequestBody(String.valueOf(6)));
        Log.d("DrugSugView", "start upload");
        Call<ImageBean> uploadImage = service.uploadFile(requestBodyMap, builder.build().parts(), picUpLoadReq.getPatientId());
        uploadImage.enqueue(new MyCallbackImpl<ImageBean>(getContext(), new MyCallbackImpl.MyCallback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                Log.d("DrugSugView", "upload ok response==" + response.toString());
                ImageBean body = response.body();
                // Retrofit returns a null body for unsuccessful HTTP responses, so these count as
                // failures and the chain continues.
                if (body == null) { //上传失败，添加到失败集合
                    upLoadFailedPics.add(picUpLoadReq);
                    upLoadImageOneByDg(list, currUpLoadIndex + 1);
                    return;
                }
                if (body.getCode() == 200) {//上传成功，添加到成功集合
                    ImageBean.DataBean.PictureBean picture = body.getData().getPicture();
                    if (picture != null) {
                        SaveFollowUpReq.PictureReq pictureReq = new SaveFollowUpReq.PictureReq();
                        pictureReq.setPictureName(picture.getPictureName());
                        pictureReq.setCategory(picture.getCategory());
                        pictureReq.setPatientId(picture.getPatientId());
                        pictureReq.setOriginalName(picture.getPicturePath());
                        pictureReq.setPicturePath(picture.getPicturePath());
                        pictureReq.setOriginalName(body.getData().getPicture().getOriginalName());
                        // A picture removed from the grid while its upload ran is deleted on the
                        // server instead of being stored. This relies on saveImage having added
                        // these same request objects to upLoadPicList.
                        if (!upLoadPicList.contains(picUpLoadReq)) {//图片已从列表移除，删除服务端图片
                            deleteImage(pictureReq);
                        } else {
                            if (upLoadSuccessPMap == null) {
                                upLoadSuccessPMap = new LinkedHashMap<>();
                            }
                            upLoadSuccessPMap.put(picUpLoadReq.getPictureName(), pictureReq);
                        }
                    } else { //上传失败，添加到失败集合
                        upLoadFailedPics.add(picUpLoadReq);
                    }
                } else { //上传失败，添加到失败集合
                    upLoadFailedPics.add(picUpLoadReq);
                }
                // Every outcome of a response, stored, deleted or failed, advances to the next
                // picture.
                upLoadImageOneByDg(list, currUpLoadIndex + 1);
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                upLoadFailedPics.add(picUpLoadReq);
                // Transport errors also count as failed and continue the chain, so one bad picture
                // does not stop the rest.
                upLoadImageOneByDg(list, currUpLoadIndex + 1);
                Log.d("DrugSugView", "upload failed");
            }
        }));
    }

    /**
     * 图片上传
     *
     * @param picUpLoadReq 需要上传的图片
     */
    private void upLoadImageOne(PicUpLoadOrDeleteReq picUpLoadReq) {
        // Sends one picture with the same request as a step of upLoadImageOneByDg. It starts no
        // follow-up upload and stores a success without checking whether the picture was removed
        // meanwhile.
        Log.d("DrugSugView", "upLoadImageOne");
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            upLoadFailedPics.add(picUpLoadReq);
            return;
        }
        Log.d("DrugSugView", "upload net is ok");
        String dir = Environment.getExternalStorageDirectory() + "/ndHospital/medicSuggest/" + System.currentTimeMillis() + ".jpg";
        String pathTemp = ImageUtils.compressImage(picUpLoadReq.getPictureName(), dir, 80);
        ApiUrl service = new RetrofitUtils().getRequestServer();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestfileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pathTemp));
        String fileName = new File(pathTemp).getName();
        builder.addFormDataPart("file", fileName, requestfileBody);
        Map<String, RequestBody> requestBodyMap = new HashMap();
        Log.d("TAG", "patientId==" + picUpLoadReq.getPatientId() + "  followUpId==" + picUpLoadReq.getFollowUpId() + " category==" + 6);
        requestBodyMap.put("patientId", RetrofitUtils.toRequestBody(picUpLoadReq.getPatientId()));
        requestBodyMap.put("followUpId", RetrofitUtils.toRequestBody(picUpLoadReq.getFollowUpId()));
        requestBodyMap.put("category", RetrofitUtils.toRequestBody(String.valueOf(6)));
        Log.d("DrugSugView", "start upload");
        Call<ImageBean> uploadImage = service.uploadFile(requestBodyMap, builder.build().parts(), picUpLoadReq.getPatientId());
        uploadImage.enqueue(new MyCallbackImpl<ImageBean>(getContext(), new MyCallbackImpl.MyCallback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                Log.d("DrugSugView", "upload ok response==" + response.toString());
                ImageBean body = response.body();
                if (body == null) {
                    upLoadFailedPics.add(picUpLoadReq);
                    return;
                }
                if (body.getCode() == 200) {
                    ImageBean.DataBean.PictureBean picture = body.getData().getPicture();
                    if (picture != null) {
                        SaveFollowUpReq.PictureReq pictureReq = new SaveFollowUpReq.PictureReq();
                        pictureReq.setPictureName(picture.getPictureName());
                        pictureReq.setCategory(picture.getCategory());
                        pictureReq.setPatientId(picture.getPatientId());
                        pictureReq.setOriginalName(picture.getPicturePath());
                        pictureReq.setPicturePath(picture.getPicturePath());
                        pictureReq.setOriginalName(body.getData().getPicture().getOriginalName());
                        if (upLoadSuccessPMap == null) {
                            upLoadSuccessPMap = new LinkedHashMap<>();
                        }
                        upLoadSuccessPMap.put(picUpLoadReq.getPictureName(), pictureReq);
                    } else {
                        upLoadFailedPics.add(picUpLoadReq);
                    }
                } else {
                    upLoadFailedPics.add(picUpLoadReq);
                }
            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                upLoadFailedPics.add(picUpLoadReq);
                Log.d("DrugSugView", "upload failed");
            }
        }));
    }

    public void setData() {
    }

    /**
     * Returns true if there is advice text or at least one successfully uploaded picture. Failed
     * or still-running uploads are not included.
     */
    public boolean getData(SaveFollowUpReq selectData) {
        boolean result = false;
        if (!TextUtils.isEmpty(view_edit.getText().toString())) {
            selectData.setAdvice(view_edit.getText().toString());
            result = true;
        }
        List<SaveFollowUpReq.PictureReq> pictureList = new ArrayList<>();
        if (upLoadSuccessPMap != null && upLoadSuccessPMap.values() != null) {
            // Values come out in upload-completion order because the map is a LinkedHashMap.
            for (SaveFollowUpReq.PictureReq req : upLoadSuccessPMap.values()) {
                pictureList.add(req);
                result = true;
            }
        }
        // Always set, even as an empty list, so any pictures already on selectData are replaced.
        selectData.setPictures(pictureList);
        return result;
    }

    /**
     * 选择图片回调
     *
     * @param eventImage 选中的图片
     */
    public void saveImage(EventImage eventImage) {
        Log.d("DrugSugView", "saveImage");
        // A null or empty selection changes nothing.
        if (!ListUtils.isEmpty(eventImage.getImgList())) {
            List<LocalMedia> imgList = eventImage.getImgList();

            List<PicUpLoadOrDeleteReq> tempList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                PicUpLoadOrDeleteReq pictureReq = new PicUpLoadOrDeleteReq();
                String realPath = imgList.get(i).getRealPath();
                // getRealPath may be empty, so getPath is used as the local path instead. That
                // path becomes the key for the success map and for removal matching.
                if (TextUtils.isEmpty(realPath)) {
                    realPath = imgList.get(i).getPath();
                }
                pictureReq.setPictureName(realPath);
                // These casts require the view to be hosted in FollowUpDetailActivity; any other
                // context throws ClassCastException.
                pictureReq.setPatientId(((FollowUpDetailActivity) getContext()).getPatientId());
                pictureReq.setFollowUpId(((FollowUpDetailActivity) getContext()).getFollowId());
                pictureReq.setCategory(6);
                tempList.add(pictureReq);
            }
            // Uploads begin before the pictures are added to upLoadPicList. A picture that fails
            // for lack of network is still added and shown, while being listed as failed.
            upLoadImageOneByDg(tempList, 0);
            if (!ListUtils.isEmpty(tempList)) {
                upLoadPicList.addAll(tempList);
                adapter.setImages(upLoadPicList);
            }
        }
    }
}
