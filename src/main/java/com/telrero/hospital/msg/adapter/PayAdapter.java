/*
 * Binds a payment message row from the same message data type as the follow-up list. It shows the
 * patient's name, sex and age, plus the creation time and content of the first message. All values
 * default to empty strings, so a null bean shows blank text views.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.List;

public class PayAdapter extends BaseAdapter<MsgFmpBean.Data> {

    public PayAdapter(Context context, int layoutId, Object object) {
        super(context, layoutId, object);
    }

    @Override
    public void bind(BaseViewHolder holder, MsgFmpBean.Data bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSex = (TextView) holder.getView(R.id.tv_sex);
        TextView tvAge = (TextView) holder.getView(R.id.tv_age);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        String name = "";
        String account = "";
        String time = "";
        String age = "";
        String sex = "";
        if(bean!=null){
            List<MsgFmpBean.Data.MsgList> datas = bean.getMsgList();
            name = bean.getPatientInfo().getPatientName();
            sex = bean.getPatientInfo().getGender();
            // Gender "1" and "2" map to the male and female labels; any other value, including
            // null, is displayed exactly as it came.
            if("1".equals(sex)){
                sex = "男";
            }else if("2".equals(sex)){
                sex = "女";
            }
            // Age is shown even when it is 0, and the years unit is always appended when the view
            // is set, so a null bean displays only the unit.
            age = String.valueOf(bean.getPatientInfo().getAge());
            if(datas!=null&&datas.size()>0){
                // Only the first message supplies the time and the content shown in the row.
                time = datas.get(0).getCreateTime();
                account = datas.get(0).getContent();
                String.valueOf(datas.size());
            }
        }
        tvName.setText(name);
        tvSex.setText(sex);
        tvAge.setText(age+"岁");
        tvDate.setText(time);
        tvContent.setText(account);
    }

}
