// Stand-in for the LiveChat chat window (com.github.livechat:chat-window-android, served only by
// JitPack): only the members the app calls. Why a chat window could not open.
package com.livechatinc.inappchat.models;

public enum ChatWindowErrorType {
    WebViewClient, InitialConfiguration
}
