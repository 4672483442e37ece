/*
 * Opens an in-app LiveChat window in a screen of its own. onCreate builds a
 * ChatWindowConfiguration from the current testnet profile, then calls showChatWindow. On first
 * use, showChatWindow creates the chat view, configures and initializes it, and then shows it. The
 * listener closes the screen when the window is hidden and starts a system file picker.
 * onActivityResult hands the picker's result back to the chat view.
 */
package ir.dalrotor.activities.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.ChatWindowErrorType;

import ir.dalrotor.App;
import ir.dalrotor.models.User;

import java.util.HashMap;

import market.nobitex.testnet.R;

public class LiveChatSupportActivity extends AppCompatActivity {

    private com.livechatinc.inappchat.ChatWindowConfiguration chatConfig;
    private ChatWindowView chatWindowView;

    public void showChatWindow() {
        // The view is built only once and reads chatConfig, so chatConfig must already be set;
        // onCreate assigns it before the first call.
        if (chatWindowView == null) {
            chatWindowView = ChatWindowView.createAndAttachChatWindowInstance(this);
            chatWindowView.setUpWindow(chatConfig);
            chatWindowView.setUpListener(new ChatWindowView.ChatWindowEventsListener() {
                @Override
                public void onChatWindowVisibilityChanged(boolean start) {
                    // When the chat window is hidden, the listener runs the back action, which
                    // closes this screen.
                    if (!start) {
                        onBackPressed();
                    }
                }

                @Override
                public void onStartFilePickerActivity(Intent intent, int requestCode) {

                    // The chat view's intent is turned into a generic content picker that accepts
                    // any MIME type. The requestCode is kept, so the result can be matched when
                    // onActivityResult forwards it.
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivityForResult(intent, requestCode);
                }


                @Override
                public void onError(ChatWindowErrorType chatType, boolean isInternetAvailable) {
                }

                @Override
                public boolean handleUri(Uri uri) {
                    return false;
                }

                @Override
                public boolean onNewMessage(com.livechatinc.inappchat.NewMessageModel message, int newMessageCount, String lastMessageBody) {
                    return false;
                }
            });
            chatWindowView.initialize();
        }
        chatWindowView.showChatWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no chat view yet, the result goes only to super.
        if (chatWindowView != null) {
            chatWindowView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat_support);
        User user = App.getInstance().getUserSession().getProfileTestnet();
        HashMap<String, String> map = new HashMap<>();
        // With no profile, the custom-variable map stays empty and the window gets a fixed
        // fallback name and an empty email. With a profile, both flag entries are the string
        // "true".
        if (user != null) {
            map.put("user_level", user.getLevelDisplay());
            map.put("full_name", user.getFullName());
            map.put("user_email", user.getEmail());
            map.put("is_testnet", String.valueOf(true));
            map.put("is_android_app", String.valueOf(true));
        }
        App.getInstance();
        chatConfig = new com.livechatinc.inappchat.ChatWindowConfiguration("YOUR_LIVECHAT_LICENCE", null, user != null ? user.getFullName() : "مهمان", user != null ? user.getEmail() : "", map);
        showChatWindow();
        App.getInstance().getAnalytics().logSupport("livechat");
    }
}
