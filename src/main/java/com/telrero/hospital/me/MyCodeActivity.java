/*
 * Shows the logged-in doctor's name, title and photo beside a QR code that encodes a scan URL
 * carrying the doctor id. initView sets the status bar, hooks the back button and fills the name,
 * title and photo from the stored user info. initData starts an AsyncTask that encodes the QR
 * bitmap off the main thread and sets it on ivCode in onPostExecute.
 */
package com.telrero.hospital.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.utils.LogUtils;

public class MyCodeActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView    ivCode;
    @BindView(R.id.img_back)
    ImageView    mImgBack;
    @BindView(R.id.mine_icon)
    ImageView    mine_icon;
    @BindView(R.id.mine_name)
    TextView  mine_name;
    @BindView(R.id.mine_title)
    TextView  mine_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        initDoctorInfo();

    }

    @Override
    protected void initData() {

        //生成英文二维码
        createEnglishQRCode();
    }

    //生成英文二维码
    private void createEnglishQRCode() {

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The login info is read on the background thread, just before encoding.
                String Id = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
                // The URL is Constans.BaseUrl followed by the scan path and the doctor id; 150 dp
                // is converted to pixels for the bitmap size, so a density of 2.0 gives a 300 px
                // square, drawn in black.
                return QRCodeEncoder.syncEncodeQRCode(Constans.BaseUrl+"/scanDoctorQRCode?doctorCode=" + Id, BGAQRCodeUtil.dp2px(MyCodeActivity.this, 150), Color.parseColor("#000000"));
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null bitmap is only logged, leaving ivCode with its layout image.
                if (result != null)
                    //在ui线程设置生成的bitmap
                    ivCode.setImageBitmap(result);
                else
                    LogUtils.e("error", "生成英文二维码失败");
            }
        }.execute();
    }


    private void initDoctorInfo(){
        // Empty defaults mean missing user info clears both text views and hands Glide an empty
        // path, so only the placeholder shows.
        String name = "";
        String position = "";
        String photoUrl = "";
        UserInfo userInfo = HospitalAccountManager.getInstance().getUserInfo();
        if(userInfo!=null){
            // Three spaces are appended to the name and title; getDoctorInfo is called without a
            // null check once userInfo exists.
            name = userInfo.getDoctorInfo().getName().concat("   ");
            // The title text is set only when it is non-empty, otherwise position stays empty.
            if(!TextUtils.isEmpty(userInfo.getDoctorInfo().getTitleName())){
                position = userInfo.getDoctorInfo().getTitleName().concat("   ");
            }
            photoUrl = userInfo.getDoctorInfo().getPhotoUrl();
        }

        mine_name.setText(name);
        mine_title.setText(position);

        // The stored photo path goes through CommonUtils.getRealImageUrl before loading, and
        // head_icon shows while the image loads.
        Glide.with(this).load(CommonUtils.getRealImageUrl(photoUrl)).
                placeholder(R.drawable.head_icon).into(mine_icon);
    }
}
