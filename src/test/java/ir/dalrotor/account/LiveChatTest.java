/*
 * Signs in and goes from the account tab through help and support to live chat. It checks that the
 * chat view is added on top of the activity's content and is visible while the activity keeps
 * running.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.livechatinc.inappchat.ChatWindowView;

import org.junit.Test;

import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Live chat: from the support hub the chat window opens over the screen and stays open. */
public class LiveChatTest extends AppTestBase {

    @Test
    public void opensChatWindow() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.tv_support));
        LiveChatSupportActivity chat = Drive.next(LiveChatSupportActivity.class);
        ViewGroup content = chat.findViewById(android.R.id.content);
        // The last child of the content frame is drawn on top, so if it is the chat view, the
        // window covers the screen.
        View window = content.getChildAt(content.getChildCount() - 1);
        assertTrue(window instanceof ChatWindowView);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertTrue(!chat.isFinishing());
    }
}
