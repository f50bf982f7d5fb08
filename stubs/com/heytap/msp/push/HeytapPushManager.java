/* Stand-in for OPPO's push client (com.heytap.msp.push.HeytapPushManager), which can't be had here: init starts
   nothing, as no OPPO push service runs here. */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }
}
