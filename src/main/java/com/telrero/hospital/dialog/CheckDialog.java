/*
 * Offers an app update: it shows a message, downloads the package from a given URL on request, and
 * hides the cancel row when the update is forced. Both constructors only store their arguments,
 * and onCreate finds the views, fills the message and decides which rows show. The save button
 * hands the URL to DownloadUpdateManager, and the cancel button dismisses. The market button opens
 * the store detail page for this app's package when Utils.isAvilible reports a market.
 */
package com.telrero.hospital.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.utils.DownloadUpdateManager;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;

/**
 * 升级弹框
 */

public class CheckDialog extends CenterPopupView {
    private Button mm_btn_cancel_new, mm_btn_save;
    private Button mm_btn_market_update;
    private View mm_ll_cancel_new;
    private View mm_ll_market_update;

    /**
     * Leaves force at 0, so the cancel row stays visible.
     */
    public CheckDialog(Context context, String mesStr, String apkUrl) {
        super(context);
        this.mesStr = mesStr;
        this.apkUrl = apkUrl;
    }

    public CheckDialog(Context context, String mesStr, String apkUrl, int forceUpdate) {
        super(context);
        this.mesStr = mesStr;
        this.apkUrl = apkUrl;
        this.force = forceUpdate;
    }

    private String mesStr;
    private String apkUrl;
    /**
     * Any non-zero value counts as a forced update.
     */
    private int force;

    @Override
    protected void onCreate() {
        super.onCreate();
        mm_btn_cancel_new = findViewById(R.id.mm_btn_cancel_new);
        mm_btn_save = findViewById(R.id.mm_btn_save);
        mm_ll_cancel_new = findViewById(R.id.mm_ll_cancel_new);
        mm_btn_market_update = findViewById(R.id.mm_btn_market_update);
        mm_ll_market_update = findViewById(R.id.mm_ll_market_update);
        TextView check_mes = findViewById(R.id.check_mes);
        check_mes.setText(mesStr);
        mm_ll_market_update.setVisibility(View.GONE);//让它隐藏掉这里
        if (force != 0) {
            //如果force不为0 说明强制更新 则隐藏取消按钮
            mm_ll_cancel_new.setVisibility(View.GONE);
        }


        mm_btn_cancel_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each tap builds a fresh DownloadUpdateManager and shows its download dialog; this popup
        // itself stays open.
        mm_btn_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUpdateManager mUpdateManager = new
                        DownloadUpdateManager(getContext(), apkUrl);
                mUpdateManager.showDownloadDialog();
            }
        });


        mm_btn_market_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a market, a toast is shown instead and nothing is launched.
                if (Utils.isAvilible(getContext())) {
                    Utils.launchAppDetail(getContext(), "com.telrero.hospital", "");
                } else {
                    ToastUtil.show("未找到市场，请点击下载更新升级app");
                }
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.check_dialog;
    }
}
