/*
 * Lets the user type feedback text and attach up to 30 images, uploading each picked image
 * straight away and collecting the results for a follow-up save request. Picked images arrive
 * through saveImage, which turns them into upload requests, shows them in the grid and starts a
 * chain in upLoadImageOneByDg that uploads one image and, from its callback, moves on to the next.
 * Successful uploads go into upLoadSuccessPMap keyed by local path and failures into
 * upLoadFailedPics. Removing a grid tile uses both to either delete the server copy or drop the
 * failure record. getData later copies the text and the uploaded pictures into the caller's
 * request, and setData must run before saveImage because each request copies patientId and
 * recordId.
 */
package com.telrero.hospital.fup.view;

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
import com.telrero.hospital.data.followup.PicUpLoadOrDeleteReq;
import com.telrero.hospital.eventbus.EventImage;
import com.telrero.hospital.follow.adapter.ReleaseAdapter;
import com.telrero.hospital.follow.view.suggest.SolveEditTextScrollClash;
import com.telrero.hospital.fup.bean.back.FupImageBean;
import com.telrero.hospital.fup.bean.request.SaveFupFollowUpReq;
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

public class FugAdviseBackView extends FrameLayout {
    public static final String TAG = "FollowSuggestDrugSugView";
    RecyclerView recyclerView_img;
    /**
     * Backs the image grid and is shared with the adapter; each entry's picture name holds the
     * local file path, which is also the key used in upLoadSuccessPMap and the match used against
     * upLoadFailedPics.
     */
    ArrayList<PicUpLoadOrDeleteReq> upLoadPicList = new ArrayList<>();
    private ReleaseAdapter adapter;

    EditText view_edit;

    public FugAdviseBackView(Context context) {
        super(context);
        initView();
    }

    public FugAdviseBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FugAdviseBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private String mStrContent;

    private String patientId;
    private String recordId;

    /**
     * Only stores the ids; they are read when saveImage builds requests, so images picked before
     * this call carry a null patientId and a followUpId of "null".
     */
    public void setData(String patientId, String recordId) {
        this.patientId = patientId;
        this.recordId = recordId;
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
        // Passing this view as the parent attaches the inflated layout to it, so the findViewById
        // calls below search the inflated children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ffup_feedback_adviseback_view, this);

        view_edit = inflate.findViewById(R.id.view_edit);
        view_edit.setOnTouchListener(new SolveEditTextScrollClash(view_edit));
        recyclerView_img = inflate.findViewById(R.id.recyclerView_img);
        // Drop the characters that are not a letter, digit or Chinese character
        view_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Removing a character fires this watcher again, so the characters that fail the
                // check are dropped one by one, from the last back, until the whole text passes.
                if (!StringUtils.isLetterDigitOrChinese(str)) {
                    // Scans back from the end past characters that pass on their own, stopping
                    // just after the last failing one; for "ab!c" the 'c' passes, selEndIndex
                    // stops at 3 and delete(2, 3) leaves "abc".
                    int selEndIndex = str.length();
                    while (selEndIndex >= 1 && StringUtils.isLetterDigitOrChinese(str.substring(selEndIndex - 1, selEndIndex))) {
                        selEndIndex--;
                    }
                    // If every single character passes while the whole string fails, the scan
                    // reaches 0 and nothing is deleted, so the watcher does not fire again.
                    if (selEndIndex >= 1) {
                        editable.delete(selEndIndex - 1, selEndIndex);
                    }
                }
            }
        });

        initAdapter();

    }

    private void initAdapter() {
        adapter = new ReleaseAdapter(getContext(), upLoadPicList, 30);
        adapter.setOnItemClickListener(new ReleaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 opens the gallery, limited to the slots left out of 30, so 28 shown
                // images allow 2 more. The context must be an Activity or the cast throws, and the
                // result goes to that Activity under CHOOSE_REQUEST rather than to this view.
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
                // removeImage runs before the list removal because it reads the item at this
                // position; the adapter is then handed the same list again to redraw.
                removeImage((upLoadPicList.get(position)));
                upLoadPicList.remove(position);
                adapter.setImages(upLoadPicList);
            }
        });

        // Three columns, with the same column count given to the spacing decoration.
        recyclerView_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView_img.addItemDecoration(new GridSpaceItemDecoration(3, 12, 12));
        recyclerView_img.setHasFixedSize(false);
        recyclerView_img.setAdapter(adapter);
    }

    /**
     * Server-side records of uploaded pictures keyed by local path; it is created on the first
     * successful upload, so null means nothing has succeeded yet, and the insertion order decides
     * the order of getData's picture list.
     */
    private LinkedHashMap<String, SaveFupFollowUpReq.PictureReq> upLoadSuccessPMap;

    /**
     * An image that finished uploading is deleted on the server and forgotten locally; otherwise
     * any failure record with the same path is dropped. An image still uploading matches neither,
     * and the upload callback later deletes it because it is gone from upLoadPicList.
     */
    private void removeImage(PicUpLoadOrDeleteReq item) {
        if (upLoadSuccessPMap != null && upLoadSuccessPMap.containsKey(item.getPictureName())) {
            //删除图片
            deleteImage(upLoadSuccessPMap.get(item.getPictureName()));
            upLoadSuccessPMap.remove(item.getPictureName());
        } else {
            for (PicUpLoadOrDeleteReq p : upLoadFailedPics) {
                if (TextUtils.equals(item.getPictureName(), p.getPictureName())) {
                    // Removing inside the for-each loop works only because the loop breaks
                    // straight after.
                    upLoadFailedPics.remove(p);
                    break;
                }
            }
        }
    }

    /**
     * Sends the server picture name and patient id; the outcome is only logged, and the caller has
     * already removed the map entry, so a failed delete is not retried. Needs an Activity context
     * for the cast.
     */
    private void deleteImage(SaveFupFollowUpReq.PictureReq pictureBean) {
        NetworkUtils.toShowNetwork((Activity) getContext());
        PicUpLoadOrDeleteReq myReqBean = new PicUpLoadOrDeleteReq();
        myReqBean.setPictureName(pictureBean.getPictureName());
        myReqBean.setPatientId(pictureBean.getPatientId());
        new RetrofitUtils().getRequestServer().deleteFile(RetrofitUtils.getRequestBody(myReqBean)).enqueue(new MyCallbackImpl<DeleteImgBean>(getContext(), new MyCallbackImpl.MyCallback<DeleteImgBean>() {
            @Override
            public void onResponse(Call<DeleteImgBean> call, Response<DeleteImgBean> response) {
                DeleteImgBean body = response.body();
                if (null != body && body.code == 200) {
                    Log.d("deleteImage", "deleteImage success");
                } else {
                    Log.d("deleteImage", "deleteImage onResponse==" + (body != null ? body.message : null));
                }
            }

            @Override
            public void onFailure(Call<DeleteImgBean> call, Throwable t) {
                Log.d("deleteImage", "deleteImage onFailure==" + t.getMessage());

            }
        }));
    }

    /**
     * Uploads the item at ulIndex and, from every outcome of the call (success, null body, non-200
     * code, missing picture, network failure), calls itself with ulIndex + 1, so uploads run one
     * at a time in list order. An index past the end ends the chain. When the device is offline
     * only the current item is recorded as failed and the chain stops, so later items are neither
     * uploaded nor recorded.
     */
    private void upLoadImageOneByDg(List<PicUpLoadOrDeleteReq> upLoadPicReqs, int ulIndex) {
        if (ulIndex < upLoadPicReqs.size()) {
            PicUpLoadOrDeleteReq ulPicReq = upLoadPicReqs.get(ulIndex);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                //失败列表
                upLoadFailedPics.add(ulPicReq);
                return;
            }
            Log.d("DrugSugView", "upload net is ok");
            // A compressed copy is written under external storage with a millisecond timestamp in
            // its name; output is reassigned to the path compressImage returns, and that file is
            // what gets uploaded.
            String output = Environment.getExternalStorageDirectory() + "/ndHospital/medicSuggest/" + System.currentTimeMillis() + ".jpg";
            output = ImageUtils.compressImage(ulPicReq.getPictureName(), output, 80);
            ApiUrl requestServer = new RetrofitUtils().getRequestServer();


            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            File file = new File(output);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", new File(output).getName(), requestFile);


            // Text form fields sent beside the file part; category "7" matches the setCategory(7)
            // given to each request in saveImage.
            Map<String, RequestBody> params = new HashMap<>();

            Log.d("devtest", "patientId==" + ulPicReq.getPatientId() + "  followUpId==" + ulPicReq.getFollowUpId() + " category==" + "6");

            params.put("patientId", RetrofitUtils.toRequestBody(ulPicReq.getPatientId()));
            params.put("followUpId", RetrofitUtils.toRequestBody(ulPicReq.getFollowUpId()));
            params.put("category", RetrofitUtils.toRequestBody("7"));
            Log.d("DrugSugView", "start upload");

            requestServer.uploadFupFile(params, builder.build().parts(), "test").enqueue(new MyCallbackImpl<FupImageBean>(getContext(), new MyCallbackImpl.MyCallback<FupImageBean>() {
                @Override
                public void onResponse(Call<FupImageBean> call, Response<FupImageBean> response) {
                    Log.d("DrugSugView", "upload ok response==" + response.toString());
                    FupImageBean body = response.body();
                    // A missing body counts as a failed upload, and the chain still moves on.
                    if (body == null) {
                        upLoadFailedPics.add(ulPicReq);
                        //继续上传
                        upLoadImageOneByDg(upLoadPicReqs, ulIndex + 1);
                        return;
                    }
                    if (body.getCode() == 200) {
                        // Only a 200 code with a non-null picture counts as success; the server's
                        // name, category, path and original name are kept for the save request and
                        // for later deletion.
                        FupImageBean.DataBean.PictureBean picture = body.getData().getPicture();

                        if (picture != null) {
                            SaveFupFollowUpReq.PictureReq pictureReq = new SaveFupFollowUpReq.PictureReq();

                            pictureReq.setPictureName(picture.getPictureName());
                            pictureReq.setCategory(picture.getCategory());
                            pictureReq.setPatientId(picture.getPatientId());
                            pictureReq.setOriginalName(picture.getOriginalName());
                            pictureReq.setPicturePath(picture.getPicturePath());
                            pictureReq.setOriginalName(body.getData().getPicture().getOriginalName());
                            if (upLoadSuccessPMap == null) {
                                upLoadSuccessPMap = new LinkedHashMap<>();
                            }
                            // Keyed by the local path so removeImage can find this entry from the
                            // grid item. An image removed from the grid meanwhile is deleted instead.
                            if (upLoadPicList.contains(ulPicReq)) {
                                upLoadSuccessPMap.put(ulPicReq.getPictureName(), pictureReq);
                            } else {
                                deleteImage(pictureReq);
                            }
                        } else {
                            //失败列表
                            upLoadFailedPics.add(ulPicReq);
                        }
                    } else {
                        //失败列表
                        upLoadFailedPics.add(ulPicReq);
                    }
                    //继续上传
                    upLoadImageOneByDg(upLoadPicReqs, ulIndex + 1);
                }

                @Override
                public void onFailure(Call<FupImageBean> call, Throwable t) {
                    //失败列表
                    upLoadFailedPics.add(ulPicReq);
                    //继续上传
                    upLoadImageOneByDg(upLoadPicReqs, ulIndex + 1);
                    Log.d("DrugSugView", "upload failed");
                }

            }));

        }
    }

    /**
     * Requests whose upload failed or was skipped; removeImage drops entries here by matching
     * local path.
     */
    private List<PicUpLoadOrDeleteReq> upLoadFailedPics = new ArrayList<>();

    /**
     * The text is copied only when it is non-blank, while the picture list is always set, empty
     * when nothing uploaded. Returns true if either is present: "  " with no uploads gives false
     * and an empty list; "ok" with two uploads gives true, the text and two pictures.
     */
    public boolean getData(SaveFupFollowUpReq saveFupFollowUpReq) {
        boolean isHasData = false;
        if (!TextUtils.isEmpty(view_edit.getText().toString())
                && !TextUtils.isEmpty(view_edit.getText().toString().trim())) {
            saveFupFollowUpReq.setContent(view_edit.getText().toString());

            isHasData = true;
        }
        List<SaveFupFollowUpReq.PictureReq> pictureList = new ArrayList<>();
        if (upLoadSuccessPMap != null && upLoadSuccessPMap.values() != null) {
            for (SaveFupFollowUpReq.PictureReq picReq : upLoadSuccessPMap.values()) {
                pictureList.add(picReq);
                isHasData = true;
            }
        }
        saveFupFollowUpReq.setPictureList(pictureList);
        return isHasData;
    }

    /**
     * Each picked image uses its real path, falling back to getPath when that is empty. The upload
     * chain starts before the new items join upLoadPicList, and the callback's contains check
     * relies on them being there by the time a response is handled.
     */
    public void saveImage(EventImage eventImage) {
        if (!ListUtils.isEmpty(eventImage.getImgList())) {
            List<LocalMedia> selectList = eventImage.getImgList();

            List<PicUpLoadOrDeleteReq> upLoaPicReqs = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                PicUpLoadOrDeleteReq imgItem = new PicUpLoadOrDeleteReq();
                String path = selectList.get(i).getRealPath();
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(i).getPath();
                }
                imgItem.setPictureName(path);
                imgItem.setPatientId(patientId);
                imgItem.setFollowUpId("" + recordId);
                imgItem.setCategory(7);
                upLoaPicReqs.add(imgItem);
            }
            upLoadImageOneByDg(upLoaPicReqs, 0);
            if (!ListUtils.isEmpty(upLoaPicReqs)) {
                upLoadPicList.addAll(upLoaPicReqs);
                adapter.setImages(upLoadPicList);
            }
        }
    }
}
