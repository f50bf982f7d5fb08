/*
 * Shows each DrugInfo as one list row, leaving item storage and click dispatch to BaseAdapter.
 */
package com.telrero.hospital.follow;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.followup.DrugInfo;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class SelectDrugAdapter extends BaseAdapter<DrugInfo> {

   public SelectDrugAdapter(Context context, int layoutId, Object id) {
      super(context, layoutId, id);

   }

   /**
    * Fills only the name view of the row layout, with the drug's name.
    */
   @Override
   public void bind(BaseViewHolder holder, DrugInfo infos, int position) {

      TextView tv_title = (TextView) holder.getView(R.id.select_drug_name);
      tv_title.setText(infos.getDrugName());

   }
}
