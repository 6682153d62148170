/* Stand-in for the Sobot customer-service SDK (chat host, cannot run here): who starts the chat. */
package com.sobot.chat.api.model;

import com.sobot.chat.api.enumtype.SobotAutoSendMsgMode;

public class Information {
    private String partnerid;
    private String user_nick;
    private SobotAutoSendMsgMode autoSendMsgMode;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public SobotAutoSendMsgMode getAutoSendMsgMode() {
        return autoSendMsgMode;
    }

    public void setAutoSendMsgMode(SobotAutoSendMsgMode autoSendMsgMode) {
        this.autoSendMsgMode = autoSendMsgMode;
    }
}
