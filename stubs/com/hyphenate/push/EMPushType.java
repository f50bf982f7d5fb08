/* Stand-in for the IM service's push channel kinds (com.hyphenate.push.EMPushType): the vendor push services that
   EMPushConfig.Builder can enable. */
package com.hyphenate.push;

public enum EMPushType {VIVOPUSH, MEIZUPUSH, MIPUSH, OPPOPUSH, HMSPUSH, FCM}
