/* Stand-in for the Sobot customer-service SDK (chat host, cannot run here): the message a chat
 * sends once it opens. */
package com.sobot.chat.api.enumtype;

public enum SobotAutoSendMsgMode {
    SendToAll;

    private String content;

    public String getContent() {
        return content;
    }

    public SobotAutoSendMsgMode setContent(String content) {
        this.content = content;
        return this;
    }
}
