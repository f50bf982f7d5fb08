/*
 * Shows one lab test record: its date, its project name, and its result joined with its unit, plus
 * optional pictures and a nested list of dated value groups. Tapping the date row opens
 * InspectDetailActivity with the project code, name, reference range, unit and the patient id of
 * whichever of two host activities holds this view. setData stores the record that the click
 * handler and both picture methods read. setPic and setNewPic add pictures to one shared list and
 * rebuild the flow adapter, while setFupContentData fills an outer RecyclerView whose rows each
 * hold an inner RecyclerView of name and value pairs.
 */
package com.telrero.hospital.follow.view.medi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.followup.PictureInfo;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.follow.InspectDetailActivity;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.MedicineStatActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicineSituationCheckJYView extends RelativeLayout implements IMedicineSituations<MedicConditionInfo.InspectInfo> {

    private static final String TAG = "/MedicineSituationRecordItemView";

    RelativeLayout rv_time;
    LinearLayout ll_zb;
    TextView tv_jysj_value;
    TextView tv_zb_key;
    TextView tv_zb_value;
    ImageView img_go;
    TagFlowLayout flow_layout_jy;

    /**
     * Record set by setData and read later by the date-row click handler and by the picture
     * methods, which hide the text rows when it is null.
     */
    MedicConditionInfo.InspectInfo info;
    private TagAdapter jyAdapter;
    /**
     * Picture list shared by setPic and setNewPic; nothing here clears it, so each call adds to
     * what earlier calls put in, and the flow adapter is rebuilt over the whole list.
     */
    List<PictureInfo> jyArrayPic;
    /**
     * Construction context, passed on to the nested adapters' constructors.
     */
    private Context mContext;


    private RecyclerView rv_fup_date;

    public MedicineSituationCheckJYView(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    public MedicineSituationCheckJYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public MedicineSituationCheckJYView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.follow_medicine_situation_check_jy_item, this);

        tv_jysj_value = view.findViewById(R.id.tv_jysh_value);
        flow_layout_jy = view.findViewById(R.id.flow_layout_jy);
        rv_time = view.findViewById(R.id.fl_time);
        ll_zb = view.findViewById(R.id.fl_zb);

        // The handler reads info when the row is tapped, not when the listener is registered, so
        // it sends the record setData stored last.
        rv_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key1", info.getProject_code());
                // The patient id under "key" comes from the host activity; if the context is
                // neither of the two activity types, no "key" entry is added.
                if (getContext() instanceof FollowUpDetailActivity) {
                    bundle.putString("key", ((FollowUpDetailActivity) getContext()).getPatientId());
                }

                if (getContext() instanceof MedicineStatActivity) {
                    bundle.putString("key", ((MedicineStatActivity) getContext()).getPatientId() );
                }
                bundle.putString("key2", info.getProject_name());
                // A missing reference range or unit is sent as an empty string rather than left
                // out of the bundle.
                bundle.putString("key3", info != null && !StringUtils.isEmpty(info.getRefer_scope()) ? info.getRefer_scope() : "");
                bundle.putString("key4", info != null && !StringUtils.isEmpty(info.getResult_unit()) ? info.getResult_unit() : "");
                NavigationUtils.navigation(getContext(), InspectDetailActivity.class, bundle);
            }
        });

        tv_zb_key = view.findViewById(R.id.tv_jyzb_key);
        tv_zb_value = view.findViewById(R.id.tv_jyzb_value);
        img_go = view.findViewById(R.id.img_go);

        rv_fup_date = view.findViewById(R.id.rv_fup_date);

        // These two fields are declared further down but are bound here with the other views so
        // the picture methods can use them.
        tv_picture_time = view.findViewById(R.id.tv_picture_time);
        ll_fup_picture = view.findViewById(R.id.ll_fup_picture);
    }

    @Override
    public void setData(MedicConditionInfo.InspectInfo inspectInfo) {
        this.info = inspectInfo;
        if (info != null) {
            tv_jysj_value.setText(info.getTest_date());
            tv_zb_key.setText(info.getProject_name());

            // Result and unit are joined with three spaces whenever a unit exists; result 5.6 with
            // unit mmol/L gives "5.6   mmol/L", a missing result gives "   mmol/L", and when both
            // are missing the value text is cleared.
            StringBuffer unit = new StringBuffer("");
            if (!StringUtils.isEmpty(info.getTest_result())) {
                unit.append(info.getTest_result());
            }
            if (!StringUtils.isEmpty(info.getResult_unit())) {
                unit.append("   ");
                unit.append(info.getResult_unit());
            }
            tv_zb_value.setText(unit.toString());
        }

    }

    private TextView tv_picture_time;
    private View ll_fup_picture;


    /**
     * Pictures without a time: the picture block is shown with its time label hidden.
     */
    public void setPic(List<PictureInfo> t) {
        if (info == null) {
            rv_time.setVisibility(GONE);
            ll_zb.setVisibility(GONE);
        }
        if (ListUtils.isEmpty(t)) {
            return;
        }
        ll_fup_picture.setVisibility(VISIBLE);
        tv_picture_time.setVisibility(GONE);
        if (jyArrayPic == null) {
            jyArrayPic = new ArrayList<>();
        }
        jyArrayPic.addAll(t);
        flow_layout_jy.setVisibility(VISIBLE);
        setJYAdapter();
    }

    /**
     * Picture group carrying its own time: the time label gets that text, but its visibility is
     * not changed here, unlike in setPic, which hides it.
     */
    public void setNewPic(MedicConditionInfo.CheckPictureInfo pictureInfo) {
        if (info == null) {
            rv_time.setVisibility(GONE);
            ll_zb.setVisibility(GONE);
        }
        if (pictureInfo == null || ListUtils.isEmpty(pictureInfo.getCheckPictureList())) {
            return;
        }
        ll_fup_picture.setVisibility(VISIBLE);
        tv_picture_time.setText(pictureInfo.getTime());
        List<PictureInfo> pictureInfos = pictureInfo.getCheckPictureList();
        if (ListUtils.isEmpty(pictureInfos)) {
            return;
        }
        if (jyArrayPic == null) {
            jyArrayPic = new ArrayList<>();
        }
        jyArrayPic.addAll(pictureInfos);
        flow_layout_jy.setVisibility(VISIBLE);
        setJYAdapter();

    }

    /**
     * A null or empty list returns early and leaves the outer list as it was; otherwise a new
     * layout manager and adapter replace any earlier ones.
     */
    public  void setFupContentData(List<MedicConditionInfo.CheckValue> checkValues){
        if(checkValues==null || ListUtils.isEmpty(checkValues) ) return;
        this.rv_fup_date.setVisibility(VISIBLE);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        this.rv_fup_date.setLayoutManager(layoutManager);
        HyItemDateAdapter adapter = new HyItemDateAdapter(this.mContext, R.layout.follow_medicine_situation_check_jy_date_item, 1);
        this.rv_fup_date.setAdapter(adapter);
        adapter.refreshAdapter(checkValues);
    }


    /**
     * Rebuilt from scratch after every picture call, with each picture paired to the preview entry
     * at the same index, so a tap at position n previews picture n.
     */
    private void setJYAdapter() {
        final List<UserViewInfo> stringList = new ArrayList<>();
        for (int i = 0; i < jyArrayPic.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(CommonUtils.getRealImageUrl(jyArrayPic.get(i).getPictureData()));
            stringList.add(userViewInfo);
        }
        MyImageLoader imageLoader = new MyImageLoader();
        ZoomMediaLoader.getInstance().init(imageLoader);

        jyAdapter = new TagAdapter<PictureInfo>(jyArrayPic) {
            @Override
            public View getView(FlowLayout parent, final int position, PictureInfo pOrVb) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.picture, flow_layout_jy, false);
                ImageView iv = view.findViewById(R.id.iv_pic);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyImageLoader.startImagePreview((Activity) getContext(), flow_layout_jy, stringList, position);
                    }
                });
                RequestBuilder requestBuilder = Glide.with(getContext()).load(CommonUtils.getRealImageUrl(jyArrayPic.get(position).getPictureData())).placeholder(R.drawable.bg_img);
                requestBuilder.into(iv);
                return view;
            }
        };
        flow_layout_jy.setAdapter(jyAdapter);
    }

    /**
     * 展示新版的Fup 内容
     */
    class HyItemDateAdapter extends BaseAdapter<MedicConditionInfo.CheckValue> {

        /**
         * Each outer row shows a group's time and builds a new inner adapter for that group's
         * content items.
         */
        public HyItemDateAdapter(Context context, int itemLayoutId, Object option) {
            super(context, itemLayoutId, option);
        }
        @Override
        public void bind(BaseViewHolder holder, MedicConditionInfo.CheckValue item, int position) {
            TextView tvTime = (TextView) holder.getView(R.id.tv_content_time);
            RecyclerView rv_fup_new = (RecyclerView)  holder.getView(R.id.rv_fup_new);

            tvTime.setText(item.getTime());

            // A group with no content detaches the inner adapter, so a recycled row does not keep
            // showing the previous group's values.
            if(item==null || ListUtils.isEmpty(item.getContent())) {
                rv_fup_new.setAdapter(null);
                return;
            }
            tvTime.setText(item.getTime());

            if(item.getContent()!=null){
                // A fresh layout manager and adapter are created on every bind, so no inner list
                // state is shared between rows.
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
                rv_fup_new.setLayoutManager(layoutManager);
                HyItemContentAdapter adapter = new HyItemContentAdapter(mContext,R.layout.item_fup_hy_content,1);
                rv_fup_new.setAdapter(adapter);
                adapter.refreshAdapter(item.getContent());
            }
        }

    }

    class  HyItemContentAdapter extends  BaseAdapter<MedicConditionInfo.CheckValue.Content> {
        /**
         * Each content row shows the item name, then the value followed directly by its unit, with
         * a null unit dropped; value 120 with unit g/L shows "120g/L".
         */
        public HyItemContentAdapter(Context context, int itemLayoutId, Object option) {
            super(context, itemLayoutId, option);
        }

        @Override
        public void bind(BaseViewHolder holder, MedicConditionInfo.CheckValue.Content item, int position) {
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            TextView tv_value = (TextView) holder.getView(R.id.tv_value);
            tv_title.setText(item.getItemName());
            tv_value.setText(item.getValue()+ (item.getUnit() == null ? "" : item.getUnit()));
        }
    }

}
