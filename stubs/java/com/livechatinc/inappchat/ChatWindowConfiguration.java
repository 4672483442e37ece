// Stand-in for the LiveChat chat window (com.github.livechat:chat-window-android, served only by
// JitPack): only the members the app calls. The licence and visitor details a chat window opens with.
package com.livechatinc.inappchat;

import java.util.HashMap;

public class ChatWindowConfiguration {
    private final String licenceNumber;
    private final String groupId;
    private final String visitorName;
    private final String visitorEmail;
    private final HashMap<String, String> customVariables;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName,
                                   String visitorEmail, HashMap<String, String> customVariables) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customVariables = customVariables;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }
}
