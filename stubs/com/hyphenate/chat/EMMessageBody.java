/* Stand-in for the IM service's message body base (com.hyphenate.chat.EMMessageBody): the content of a message,
   one subclass per message type. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
