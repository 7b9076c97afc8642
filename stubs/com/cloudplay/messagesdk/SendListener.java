// Stand-in for the Migu cloud message SDK: result of one sendMessage, with the message id.
package com.cloudplay.messagesdk;

public interface SendListener {
    void sendResult(boolean success, String messageId);
}
