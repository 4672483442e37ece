// Stand-in for the LiveChat chat window (com.github.livechat:chat-window-android, served only by
// JitPack): only the members the app calls. The chat window laid over the activity. The LiveChat service
// cannot be reached from this host, so the window says so and reports the error to its listener.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.livechatinc.inappchat.models.ChatWindowErrorType;

public class ChatWindowView extends FrameLayout {
    /** Told what happens in the chat window. */
    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        boolean onNewMessage(NewMessageModel message, int newMessageCount, String lastMessageBody);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        void onError(ChatWindowErrorType errorType, boolean isInternetAvailable);

        boolean handleUri(Uri uri);
    }

    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;
    private final TextView status;

    private ChatWindowView(Activity activity) {
        super(activity);
        status = new TextView(activity);
        status.setGravity(Gravity.CENTER);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ChatWindowView view = new ChatWindowView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        status.setText("LiveChat (licence " + (configuration == null ? "-" : configuration.getLicenceNumber())
                + ") cannot be reached.");
        if (listener != null) {
            listener.onError(ChatWindowErrorType.WebViewClient, false);
        }
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(true);
        }
    }

    /** No file is being picked for the chat here, so no result is the window's. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
