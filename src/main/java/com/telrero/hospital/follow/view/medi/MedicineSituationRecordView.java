/*
 * Shows the medication part of a follow-up record: setData replaces the list of drug item cards,
 * loads the record's pictures into a tag flow layout with tap-to-preview, and keeps the patient id
 * for the history link. arrayPic is shared between setData and the adapter built in setTagAdapter,
 * so setData refills it before the adapter is rebuilt. Tapping the history label starts
 * HistoryPicturesActivity with the stored patient id, which stays null until a setData call
 * carries a follow-up record.
 */
package com.telrero.hospital.follow.view.medi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.DrugRecordInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.followup.PictureInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.HistoryPicturesActivity;
import com.telrero.hospital.utils.ListUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药情况
 */
public class MedicineSituationRecordView extends FrameLayout implements IMedicineSituations<MedicConditionInfo> {
    private static final String TAG = "/MedicineSituationRecordView";

    LinearLayout lin_container;
    TagFlowLayout flowLayout;
    private TagAdapter adapter;
    private TextView tv_drug_date, tv_drug_history;
    /**
     * Pictures currently shown; cleared and refilled only when a non-empty picture list arrives,
     * otherwise the previous pictures stay.
     */
    private List<PictureInfo> arrayPic = new ArrayList<>();

    private Context mContext;
    TextView tv_date, tv_null;
    private String mPatientId;

    public MedicineSituationRecordView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MedicineSituationRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MedicineSituationRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.follow_medicine_situation_record_view, this);
        tv_date = view.findViewById(R.id.tv_date);
        tv_null = view.findViewById(R.id.tv_null);
        lin_container = view.findViewById(R.id.lin_container);
        flowLayout = view.findViewById(R.id.id_flowlayout);
        tv_drug_date = view.findViewById(R.id.tv_drug_date);
        tv_drug_history = view.findViewById(R.id.tv_drug_history);
        // Passes category 1, a fixed title and mPatientId, and starts the screen from mContext,
        // the context given to the constructor.
        tv_drug_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("category", 1);
                intent.putExtra("title", "历史记录");
                intent.putExtra("patientId", mPatientId);
                intent.setClass(mContext, HistoryPicturesActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    //相片
    private void setTagAdapter() {
        // The preview list is built in the same order as arrayPic, so an adapter position points
        // into both lists at the same image URL.
        final List<UserViewInfo> stringList = new ArrayList<>();
        for (int i = 0; i < arrayPic.size(); i++) {
            stringList.add(new UserViewInfo(CommonUtils.getRealImageUrl(arrayPic.get(i).getPictureData())));
        }
        // The preview library's image loader is set up on every adapter rebuild, before any
        // preview can open.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());

        adapter = new TagAdapter<PictureInfo>(arrayPic) {
            @Override
            public View getView(FlowLayout parent, final int position, PictureInfo pictureInfo) {
                System.out.println(position + "---" + (arrayPic.size() - 1));
                // Inflated with attachToRoot false so the flow layout itself adds the returned
                // tile.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.picture,
                        flowLayout, false);
                final ImageView ivPic = relativeLayout.findViewById(R.id.iv_pic);

                ivPic.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Casts the view's context to Activity, so this view must sit in an
                        // Activity context for a tap to open the preview at this position.
                        MyImageLoader.startImagePreview((Activity) getContext(), flowLayout, stringList, position);
                    }
                });

                Glide.with(getContext())
                        .load(CommonUtils.getRealImageUrl(arrayPic.get(position).getPictureData()))
                        .placeholder(R.drawable.bg_img)
                        .into(ivPic);
                return relativeLayout;
            }
        };
        flowLayout.setVisibility(VISIBLE);
        flowLayout.setAdapter(adapter);
    }

    @Override
    public void setData(MedicConditionInfo info) {
        if (info != null) {
            List<DrugRecordInfo> records = info.getListMtmMar();
            // With no drug records, lin_container, tv_date and tv_null keep their previous
            // visibility. Each call replaces the item views with one new item view per record.
            lin_container.removeAllViews();
            if (!ListUtils.isEmpty(records)) {
                // With records present the list shows and both placeholder texts hide; the picture
                // branch below runs afterwards and can show tv_null again.
                lin_container.setVisibility(VISIBLE);
                tv_date.setVisibility(GONE);
                tv_null.setVisibility(GONE);
                for (int i = 0; i < records.size(); i++) {
                    MedicineSituationRecordItemView item = new MedicineSituationRecordItemView(getContext());
                    item.setData(records.get(i));
                    lin_container.addView(item);
                }
            }

            // An empty or absent picture list shows tv_null and hides tv_drug_date; neither is
            // made visible again by this class, and the old adapter and flowLayout keep their
            // state.
            if (!ListUtils.isEmpty(info.getMtmPictureList())) {
                arrayPic.clear();
                arrayPic.addAll(info.getMtmPictureList());
                setTagAdapter();

                if (info.getMtmPictureList().size() > 0) {
                    // The date shown is the creation time string of the first picture in the list.
                    tv_drug_date.setText(info.getMtmPictureList().get(0).getCreateTimeStr());
                } else {
                    tv_null.setVisibility(VISIBLE);
                    tv_drug_date.setVisibility(GONE);
                }
            } else {
                tv_null.setVisibility(VISIBLE);
                tv_drug_date.setVisibility(GONE);
            }
            // Without a follow-up record the previous patient id is kept for the history link.
            if (info.getFollowUpRecord() != null) {
                mPatientId = info.getFollowUpRecord().getPatientId();
            }
        }
    }
}
