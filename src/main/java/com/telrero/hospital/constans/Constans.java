/*
 * Holds app-wide constants: paging and image settings, intent-extra and message-attribute keys,
 * chat type and chat-item codes, and text separators. It also holds a few mutable static fields
 * shared by the whole process: the server base URL, the hx appkey, an IWXAPI handle and an
 * auto-login flag. initBaseUrl refreshes the URL and appkey fields from stored preferences, but
 * only while CUSTOM_HOSPATIL_CODE is empty.
 */
package com.telrero.hospital.constans;

import android.content.Context;
import android.text.TextUtils;

import com.telrero.hospital.utils.PreferencesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constans {

    /**
     * 延时加载分页数量
     */
    public static final int PAGE_SIZE = 50;
    /**
     * 延迟时间
     */
    public static final int DEFAULT_TIME = 10;

    /**
     * 图片压缩 质量
     */
    public static final int IMG_QUALITY = 80;

    public static final String APP_ID = "values/5";

    public static final String AUTHORITY = "com.chatui.fileprovider";

    public final static String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    /**
     * account changedItem
     */
    public final static String ACCOUNT_REMOVED = ("account_removed");
    public final static String ACCOUNT_CONFLICT = ("conflict");
    public final static String ACCOUNT_FORBIDDEN = ("user_forbidden");
    public final static String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = ("kicked_by_change_password");
    public final static String ACCOUNT_KICKED_BY_OTHER_DEVICE = ("kicked_by_another_device");

    public static boolean isAutoLogin = false;

    /**
     * Row kinds numbered 1 to 4. The send-state codes further down start at 3, so a value of 3 or
     * 4 reads as a different meaning depending on which group it is checked against.
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;
    public static final int CHAT_ITEM_TYPE_SYSTEM = 3;
    public static final int CHAT_ITEM_TYPE_HISTORY_SPLIT_LINE = 4;

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    /**
     * extra conference params
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * conference type
     */
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_MEMBER_NAME = "em_member_name";

    /**
     * manage conference update
     */
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";

    public static final int CHAT_ITEM_SENDING = 3;
    public static final int CHAT_ITEM_SEND_ERROR = 4;
    public static final int CHAT_ITEM_SEND_SUCCESS = 5;

    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * 会议预定 邀请其他用户时，传递的参数
     */
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    /**
     * Same string as EXTRA_CONFERENCE_PASS, so both names address one key wherever they share a
     * map or bundle.
     */
    public static final String MSG_ATTR_CONF_PASS = "password";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";

    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    public static final String CHAT_FILE_TYPE_FILE = "file";
    public static final String CHAT_FILE_TYPE_IMAGE = "image";
    public static final String CHAT_FILE_TYPE_VOICE = "voice";
    public static final String CHAT_FILE_TYPE_CONTACT = "contact";
    public static final String CHAT_FILE_TYPE_TEXT = "text";
    /**
     * Unlike the other file types this one is upper case, and equals is case-sensitive, so "link"
     * would not match it.
     */
    public static final String CHAT_FILE_TYPE_LINK = "LINK";

    /**
     * Separators for building display text: MARK_INTERVAL_K is a comma plus one space, MARK_BLANK
     * is three spaces, and MARK_COMMA is a full-width enumeration comma.
     */
    public static final String MARK_EMPTY = "";
    public static final String MARK_INTERVAL= ",";
    public static final String MARK_INTERVAL_K= ", ";
    public static final String MARK_BLANK= "   ";
    public static final String MARK_POINT= ". ";
    public static final String MARK_LEFT_KH= "(";
    public static final String MARK_RIGHT_KH= ")";
    public static final String MARK_COMMA= "、";
    /**
     * Shared handle that stays null until something assigns it, so code reading it must check for
     * null first.
     */
    public static IWXAPI wx_api = null;
    public static String defaultBaseUrl = "http://api.example:8080";
    public static String defaultHxAppkey = "YOUR_HX_APPKEY";
    /**
     * While this is empty, initBaseUrl reloads the URL and appkey from preferences; any non-empty
     * value makes initBaseUrl leave them unchanged.
     */
    public static String CUSTOM_HOSPATIL_CODE = "";
    public static String BaseUrl = "http://api.example:8080";

    /**
     * Reads "request_ip", passing the current defaultBaseUrl as the default, and the chained
     * assignment stores the result in defaultBaseUrl and then BaseUrl. It then reads "hx_appkey"
     * the same way, with the literal appkey as the default. Example: if "request_ip" holds a
     * value, both URL fields become that value. A later call then passes that value, not the
     * initial one, as its default.
     */
    public static void initBaseUrl(Context context) {
        if (TextUtils.isEmpty(CUSTOM_HOSPATIL_CODE)) {
            BaseUrl = defaultBaseUrl = PreferencesUtils.getInstance().getString("request_ip", defaultBaseUrl);
            defaultHxAppkey = PreferencesUtils.getInstance().getString("hx_appkey", "YOUR_HX_APPKEY");
        }
    }

}
