// Stand-in for the LiveChat chat window (com.github.livechat:chat-window-android, served only by
// JitPack): only the members the app calls. A message that arrived in the chat; none arrive here.
package com.livechatinc.inappchat;

public class NewMessageModel {
}
