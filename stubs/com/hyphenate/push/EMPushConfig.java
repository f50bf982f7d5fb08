/* Stand-in for the IM service's push configuration (com.hyphenate.push.EMPushConfig and its Builder): which vendor
   push services the app enables. The vendors' keys are not kept: no vendor push service runs here. */
package com.hyphenate.push;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class EMPushConfig {
    private final Set<EMPushType> enabled;

    private EMPushConfig(Set<EMPushType> enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private final Set<EMPushType> enabled = EnumSet.noneOf(EMPushType.class);

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            enabled.add(EMPushType.VIVOPUSH);
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            enabled.add(EMPushType.MEIZUPUSH);
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            enabled.add(EMPushType.MIPUSH);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.add(EMPushType.OPPOPUSH);
            return this;
        }

        public Builder enableHWPush() {
            enabled.add(EMPushType.HMSPUSH);
            return this;
        }

        public Builder enableFCM(String senderId) {
            enabled.add(EMPushType.FCM);
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(EnumSet.copyOf(enabled));
        }
    }
}
