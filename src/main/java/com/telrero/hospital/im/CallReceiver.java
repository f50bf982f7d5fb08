/*
 * Logs each received broadcast under the "CallReceiver" tag through EMLog and takes no further
 * action.
 */
package com.telrero.hospital.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		EMLog.d("CallReceiver", "app received a incoming call");
	}
	
	private void startTargetActivity(Context context, String from, String type) {
	}
	
}
