/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to the shared API object,
 * which calls back onReq or onResp. A successful login authorization hands its code to
 * WxLoginManager, and every response, successful or not, finishes the activity.
 */
package com.telrero.hospital.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telrero.hospital.manager.WxLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// handleIntent dispatches to this activity's onReq or onResp, since the activity is passed
    	// as the event handler.
    	WxLoginManager.getIntance().iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Log.i("wxtest", "onResp OK");

				// Only auth responses carry a code; other successful responses just close the
				// activity.
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp r = (SendAuth.Resp) resp;
					String code = r.code;
					Log.i("wxtest", "code received");
					WxLoginManager.getIntance().get_wx_opendid(code);

				}
				this.finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.i("wxtest", "onResp ERR_AUTH_DENIED");
				this.finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.i("wxtest", "onResp ERR_USER_CANCEL ");
				this.finish();
				break;
			default:
				Log.i("wxtest", "onResp default errCode "+resp.errCode);
				this.finish();
				break;
		}
	}
}
