/*
 * Attaches the views of a PatientBaseInfoFragment to its fields and later detaches them. The
 * constructor looks up each id under the given root view, casting where the field needs a specific
 * type, and writes the result straight onto the target. unbind nulls the same fields and forgets
 * the target. The expected order is one construction followed by at most one unbind, and every
 * field touched here must be reachable from this package.
 */
package com.telrero.hospital.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

/**
 * As an Unbinder, an instance is the handle its owner keeps so it can later release these view
 * references.
 */
public class PatientBaseInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as the sign that
     * the bindings are already cleared.
     */
    private PatientBaseInfoFragment target;

    /**
     * Precondition: source must be the inflated root that holds every id looked up below. If any
     * id is missing, Butter Knife's Utils throws IllegalStateException with the quoted field
     * description in its message. Removing one view from the layout therefore fails the whole
     * binding at once rather than at first use.
     */
    public PatientBaseInfoFragment_ViewBinding(PatientBaseInfoFragment target, View source) {
        // Saved before the lookups so that unbind later clears fields on this same instance.
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class and throws
        // IllegalStateException if it is not that type. A subclass passes: for example, an
        // EditText at this id is accepted for et_sg_num because EditText extends TextView.
        target.et_sg_num = Utils.findRequiredViewAsType(source, R.id.et_sg_num, "field 'et_sg_num'", android.widget.TextView.class);
        target.et_tz_num = Utils.findRequiredViewAsType(source, R.id.et_tz_num, "field 'et_tz_num'", android.widget.TextView.class);
        target.et_bmi_num = Utils.findRequiredViewAsType(source, R.id.et_bmi_num, "field 'et_bmi_num'", android.widget.TextView.class);
        target.tv_xy_select = Utils.findRequiredViewAsType(source, R.id.tv_xy_select, "field 'tv_xy_select'", android.widget.TextView.class);
        // The layout element for this id must be a RoundLinearLayout from the flyco roundview
        // library, or a subclass, or the cast check fails.
        target.ll_xyxm = Utils.findRequiredViewAsType(source, R.id.ll_xyxm, "field 'll_xyxm'", com.flyco.roundview.RoundLinearLayout.class);
        target.et_xyl_num = Utils.findRequiredViewAsType(source, R.id.et_xyl_num, "field 'et_xyl_num'", android.widget.TextView.class);
        target.et_xynl_num = Utils.findRequiredViewAsType(source, R.id.et_xynl_num, "field 'et_xynl_num'", android.widget.TextView.class);
        target.et_jynl_num = Utils.findRequiredViewAsType(source, R.id.et_jynl_num, "field 'et_jynl_num'", android.widget.TextView.class);
        // findRequiredView does no cast and returns a plain View, so rl_xysl and the other fields
        // filled this way hold the view only as a View on the target.
        target.rl_xysl = Utils.findRequiredView(source, R.id.rl_xysl, "field 'rl_xysl'");
        target.rl_xynl = Utils.findRequiredView(source, R.id.rl_xynl, "field 'rl_xynl'");
        target.rl_jysl = Utils.findRequiredView(source, R.id.rl_jysl, "field 'rl_jysl'");
        target.tv_yj_select = Utils.findRequiredViewAsType(source, R.id.tv_yj_select, "field 'tv_yj_select'", android.widget.TextView.class);
        target.ll_yjxm = Utils.findRequiredViewAsType(source, R.id.ll_yjxm, "field 'll_yjxm'", com.flyco.roundview.RoundLinearLayout.class);
        target.et_yjl_num = Utils.findRequiredViewAsType(source, R.id.et_yjl_num, "field 'et_yjl_num'", android.widget.TextView.class);
        target.et_yjnl_num = Utils.findRequiredViewAsType(source, R.id.et_yjnl_num, "field 'et_yjnl_num'", android.widget.TextView.class);
        target.tv_jj_yesno = Utils.findRequiredViewAsType(source, R.id.tv_jj_yesno, "field 'tv_jj_yesno'", android.widget.TextView.class);
        // Needs a TagFlowLayout from the zhy flowlayout library at this id; the same check applies
        // to every tf_ field below.
        target.tf_yjzl_list = Utils.findRequiredViewAsType(source, R.id.tf_yjzl_list, "field 'tf_yjzl_list'", com.zhy.view.flowlayout.TagFlowLayout.class);
        target.rl_ryjl = Utils.findRequiredView(source, R.id.rl_ryjl, "field 'rl_ryjl'");
        target.rl_yjnl = Utils.findRequiredView(source, R.id.rl_yjnl, "field 'rl_yjnl'");
        target.rl_sfzj = Utils.findRequiredView(source, R.id.rl_sfzj, "field 'rl_sfzj'");
        target.rl_yjzl = Utils.findRequiredView(source, R.id.rl_yjzl, "field 'rl_yjzl'");
        target.ll_tydlxm = Utils.findRequiredViewAsType(source, R.id.ll_tydlxm, "field 'll_tydlxm'", com.flyco.roundview.RoundLinearLayout.class);
        target.tv_ty_select = Utils.findRequiredViewAsType(source, R.id.tv_ty_select, "field 'tv_ty_select'", android.widget.TextView.class);
        target.et_mcdlsj_num = Utils.findRequiredViewAsType(source, R.id.et_mcdlsj_num, "field 'et_mcdlsj_num'", android.widget.TextView.class);
        target.et_jcdlsj_num = Utils.findRequiredViewAsType(source, R.id.et_jcdlsj_num, "field 'et_jcdlsj_num'", android.widget.TextView.class);
        target.tf_dlfs_list = Utils.findRequiredViewAsType(source, R.id.tf_dlfs_list, "field 'tf_dlfs_list'", com.zhy.view.flowlayout.TagFlowLayout.class);
        target.rl_mcdlsj = Utils.findRequiredView(source, R.id.rl_mcdlsj, "field 'rl_mcdlsj'");
        target.rl_jcdlsj = Utils.findRequiredView(source, R.id.rl_jcdlsj, "field 'rl_jcdlsj'");
        // Bound as a plain View like the rl_ fields, so any view type at this id is accepted.
        target.ll_dlfs_layout = Utils.findRequiredView(source, R.id.ll_dlfs_layout, "field 'll_dlfs_layout'");
        target.tv_ysxg_select = Utils.findRequiredViewAsType(source, R.id.tv_ysxg_select, "field 'tv_ysxg_select'", android.widget.TextView.class);
        target.tf_ysxg_list = Utils.findRequiredViewAsType(source, R.id.tf_ysxg_list, "field 'tf_ysxg_list'", com.zhy.view.flowlayout.TagFlowLayout.class);
        target.et_ssph_num = Utils.findRequiredViewAsType(source, R.id.et_ssph_num, "field 'et_ssph_num'", android.widget.TextView.class);
        // Looked up with the RoundLinearLayout type, so the element for rl_ssph_layout must be
        // that class even though the other rl_ fields accept any View.
        target.rl_ssph_layout = Utils.findRequiredViewAsType(source, R.id.rl_ssph_layout, "field 'rl_ssph_layout'", com.flyco.roundview.RoundLinearLayout.class);
        target.tv_ssph_select = Utils.findRequiredViewAsType(source, R.id.tv_ssph_select, "field 'tv_ssph_select'", android.widget.TextView.class);
        target.tv_jws_select = Utils.findRequiredViewAsType(source, R.id.tv_jws_select, "field 'tv_jws_select'", android.widget.TextView.class);
        target.ll_jws_jbs_layout = Utils.findRequiredViewAsType(source, R.id.ll_jws_jbs_layout, "field 'll_jws_jbs_layout'", com.flyco.roundview.RoundLinearLayout.class);
        // The layout must declare the androidx RecyclerView here; a view of any other class fails
        // the cast.
        target.rv_jbs_list = Utils.findRequiredViewAsType(source, R.id.rv_jbs_list, "field 'rv_jbs_list'", androidx.recyclerview.widget.RecyclerView.class);
        target.ll_jws_sss_layout = Utils.findRequiredViewAsType(source, R.id.ll_jws_sss_layout, "field 'll_jws_sss_layout'", com.flyco.roundview.RoundLinearLayout.class);
        target.rv_sss_list = Utils.findRequiredViewAsType(source, R.id.rv_sss_list, "field 'rv_sss_list'", androidx.recyclerview.widget.RecyclerView.class);
        target.ll_jws_ywblfys_layout = Utils.findRequiredViewAsType(source, R.id.ll_jws_ywblfys_layout, "field 'll_jws_ywblfys_layout'", com.flyco.roundview.RoundLinearLayout.class);
        target.rv_ywblfys_list = Utils.findRequiredViewAsType(source, R.id.rv_ywblfys_list, "field 'rv_ywblfys_list'", androidx.recyclerview.widget.RecyclerView.class);
        target.tv_jzs_select = Utils.findRequiredViewAsType(source, R.id.tv_jzs_select, "field 'tv_jzs_select'", android.widget.TextView.class);
        target.rv_jzs_list = Utils.findRequiredViewAsType(source, R.id.rv_jzs_list, "field 'rv_jzs_list'", androidx.recyclerview.widget.RecyclerView.class);
        target.tv_gms_select = Utils.findRequiredViewAsType(source, R.id.tv_gms_select, "field 'tv_gms_select'", android.widget.TextView.class);
        target.tf_gms_list = Utils.findRequiredViewAsType(source, R.id.tf_gms_list, "field 'tf_gms_list'", com.zhy.view.flowlayout.TagFlowLayout.class);
        target.tv_ymjzs_select = Utils.findRequiredViewAsType(source, R.id.tv_ymjzs_select, "field 'tv_ymjzs_select'", android.widget.TextView.class);
        target.tf_ymjzs_list = Utils.findRequiredViewAsType(source, R.id.tf_ymjzs_list, "field 'tf_ymjzs_list'", com.zhy.view.flowlayout.TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the target field can be cleared while the fields below stay
        // reachable through the local.
        PatientBaseInfoFragment target = this.target;
        // A second call throws instead of doing nothing, so the owner must unbind exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views, so they can be freed
        // with their hierarchy. Afterwards the fields read null until a new binding runs. This
        // list matches the constructor one for one, so a field added there needs a matching line
        // here.
        target.et_sg_num = null;
        target.et_tz_num = null;
        target.et_bmi_num = null;
        target.tv_xy_select = null;
        target.ll_xyxm = null;
        target.et_xyl_num = null;
        target.et_xynl_num = null;
        target.et_jynl_num = null;
        target.rl_xysl = null;
        target.rl_xynl = null;
        target.rl_jysl = null;
        target.tv_yj_select = null;
        target.ll_yjxm = null;
        target.et_yjl_num = null;
        target.et_yjnl_num = null;
        target.tv_jj_yesno = null;
        target.tf_yjzl_list = null;
        target.rl_ryjl = null;
        target.rl_yjnl = null;
        target.rl_sfzj = null;
        target.rl_yjzl = null;
        target.ll_tydlxm = null;
        target.tv_ty_select = null;
        target.et_mcdlsj_num = null;
        target.et_jcdlsj_num = null;
        target.tf_dlfs_list = null;
        target.rl_mcdlsj = null;
        target.rl_jcdlsj = null;
        target.ll_dlfs_layout = null;
        target.tv_ysxg_select = null;
        target.tf_ysxg_list = null;
        target.et_ssph_num = null;
        target.rl_ssph_layout = null;
        target.tv_ssph_select = null;
        target.tv_jws_select = null;
        target.ll_jws_jbs_layout = null;
        target.rv_jbs_list = null;
        target.ll_jws_sss_layout = null;
        target.rv_sss_list = null;
        target.ll_jws_ywblfys_layout = null;
        target.rv_ywblfys_list = null;
        target.tv_jzs_select = null;
        target.rv_jzs_list = null;
        target.tv_gms_select = null;
        target.tf_gms_list = null;
        target.tv_ymjzs_select = null;
        target.tf_ymjzs_list = null;
    }
}
