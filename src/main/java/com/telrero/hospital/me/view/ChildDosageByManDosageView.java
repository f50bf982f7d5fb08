/*
 * Builds a table from two string-array resources. Entry i of each array becomes one DataPair, and
 * each pair is shown as a ChildDosageDetailItemView inside lin_container. Whichever constructor
 * runs fills the rows once, right after the layout is inflated.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataPair;
import com.telrero.hospital.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ChildDosageByManDosageView
 * @Description (按成人剂量折算小儿剂量)
 */
public class ChildDosageByManDosageView extends LinearLayout {
    private static final String TAG = "/ChildDosageByManDosageView";
    private LinearLayout lin_container;

    public ChildDosageByManDosageView(Context context) {
        super(context);
        initView(context);
    }

    public ChildDosageByManDosageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChildDosageByManDosageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, and lin_container must be found in it before
        // initData uses it.
        View view = LayoutInflater.from(context).inflate(R.layout.formula_child_dosage_by_man_dosage, this);
        lin_container = view.findViewById(R.id.lin_container);
        initData();
    }

    /*
     * @Description 数据填充
     */
    private void initData() {
        String[] childAgeArray = getContext().getResources().getStringArray(R.array.child_dosage_child_age);
        String[] manAreaArray = getContext().getResources().getStringArray(R.array.child_dosage_man_fraction);
        // A missing array or a length mismatch leaves the container untouched instead of pairing
        // entries by index.
        if (childAgeArray == null || manAreaArray == null || childAgeArray.length != manAreaArray.length) {
            return;
        }
        List<DataPair> data = new ArrayList<>();
        for (int i = 0; i < childAgeArray.length; i++) {
            DataPair pair = new DataPair();
            pair.setName(childAgeArray[i]);
            pair.setValue(manAreaArray[i]);
            data.add(pair);
        }
        // Only true when both arrays are empty, since equal non-zero lengths always yield pairs.
        if (ListUtils.isEmpty(data)) {
            return;
        }
        // Clearing first means a repeated fill replaces the rows rather than adding a second set.
        lin_container.removeAllViews();
        for (DataPair pair : data) {
            ChildDosageDetailItemView itemView = new ChildDosageDetailItemView(getContext());
            itemView.setData(pair);
            lin_container.addView(itemView);
        }
    }

}
