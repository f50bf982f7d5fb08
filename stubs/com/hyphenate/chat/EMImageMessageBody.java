/* Stand-in for the IM service's image body (com.hyphenate.chat.EMImageMessageBody): nothing is uploaded, so the
   remote URL is the path or address the message was made with. */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String remoteUrl;

    EMImageMessageBody(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public String toString() {
        return "image:" + remoteUrl;
    }
}
