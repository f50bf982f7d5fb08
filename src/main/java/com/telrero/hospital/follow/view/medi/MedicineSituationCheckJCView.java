/*
 * Shows one examination record (check date, project name and result) together with a flow of
 * thumbnail images that open a zoomable preview when tapped. setData stores the record and fills
 * the text rows. setPic hides the date and indicator rows when no record has been stored, copies
 * the picture list and rebuilds the TagFlowLayout adapter. Because setPic reads the stored record
 * and setData never shows those rows again, calling setPic before setData leaves them hidden even
 * after a record arrives.
 */
package com.telrero.hospital.follow.view.medi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.followup.PictureInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.StringUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicineSituationCheckJCView extends RelativeLayout implements IMedicineSituations<MedicConditionInfo.CheckOutInfo> {

    private static final String TAG = "/" + MedicineSituationCheckJCView.class.getSimpleName();

    LinearLayout view_time;
    RelativeLayout view_zb;
    TextView tv_jcsh_value;
    TextView tv_jczb_key;
    TextView tv_jczb_value;
    TagFlowLayout flow_layout_jc;

    /**
     * Record kept by setData; setPic checks it for null to decide whether the text rows stay
     * visible.
     */
    private MedicConditionInfo.CheckOutInfo info;
    private TagAdapter jcAdapter;
    /**
     * Pictures behind the flow layout, created on first use and cleared on each non-empty setPic
     * so it holds only the latest list; the adapter indexes it by position.
     */
    List<PictureInfo> jcArrayPic;

    public MedicineSituationCheckJCView(Context context) {
        super(context);
        initView();
    }

    public MedicineSituationCheckJCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MedicineSituationCheckJCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.follow_medicine_situation_check_jc_item, this);


        view_time = view.findViewById(R.id.view_time);
        view_zb = view.findViewById(R.id.view_zb);
        tv_jcsh_value = view.findViewById(R.id.tv_jcsh_value);
        tv_jczb_key = view.findViewById(R.id.tv_jczb_key);
        tv_jczb_value = view.findViewById(R.id.tv_jczb_value);
        flow_layout_jc = view.findViewById(R.id.flow_layout_jc);


    }

    @Override
    public void setData(MedicConditionInfo.CheckOutInfo checkOutInfo) {
        this.info = checkOutInfo;
        if (info != null) {
            tv_jcsh_value.setText(info.getCheck_date());
            tv_jczb_key.setText(info.getProject_name());
            // An empty result leaves the value text unchanged rather than clearing it.
            if (!StringUtils.isEmpty(info.getCheck_result())) {
                tv_jczb_value.setText(info.getCheck_result());
            }
        }
    }

    public void setPic(List<PictureInfo> t) {
        if (info == null) {
            view_time.setVisibility(GONE);
            view_zb.setVisibility(GONE);
        }
        // An empty list returns early, so the flow layout and any pictures it already shows stay
        // as they were.
        if (ListUtils.isEmpty(t)) {
            return;
        }
        if (jcArrayPic == null) {
            jcArrayPic = new ArrayList<>();
        }
        jcArrayPic.clear();
        jcArrayPic.addAll(t);
        flow_layout_jc.setVisibility(VISIBLE);
        setJCAdapter();
    }

    private void setJCAdapter() {
        // The preview list is built in the same order as jcArrayPic, so the position a thumbnail
        // is bound at also indexes its preview entry; tapping the third thumbnail opens preview
        // index 2.
        final List<UserViewInfo> stringList = new ArrayList<>();
        for (int i = 0; i < jcArrayPic.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(CommonUtils.getRealImageUrl(jcArrayPic.get(i).getPictureData()));
            stringList.add(userViewInfo);
        }
        MyImageLoader imageLoader = new MyImageLoader();
        // The zoom preview library is given the image loader here, before any thumbnail click can
        // start a preview.
        ZoomMediaLoader.getInstance().init(imageLoader);

        jcAdapter = new TagAdapter<PictureInfo>(jcArrayPic) {
            @Override
            public View getView(FlowLayout parent, final int position, PictureInfo pOrVb) {
                // Inflated with attachToRoot set to false because the flow layout adds the
                // returned view itself.
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.picture, flow_layout_jc, false);
                ImageView iv = view.findViewById(R.id.iv_pic);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires this view's context to be an Activity.
                        MyImageLoader.startImagePreview((Activity) getContext(), flow_layout_jc, stringList, position);
                    }
                });
                // Each thumbnail loads through Glide from the resolved URL and shows bg_img until
                // the image arrives.
                RequestBuilder requestBuilder = Glide.with(getContext()).load(CommonUtils.getRealImageUrl(jcArrayPic.get(position).getPictureData())).placeholder(R.drawable.bg_img);
                requestBuilder.into(iv);
                return view;
            }
        };
        flow_layout_jc.setAdapter(jcAdapter);
    }
}
