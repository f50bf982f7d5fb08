/* Stand-in for the IM service's voice body (com.hyphenate.chat.EMVoiceMessageBody): the clip's address (nothing is
   uploaded, so it is the path the message was made with) and its length as given. */
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String remoteUrl;
    private final int length;

    EMVoiceMessageBody(String remoteUrl, int length) {
        this.remoteUrl = remoteUrl;
        this.length = length;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + remoteUrl + "," + length;
    }
}
