package ir.dalrotor.account;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** A ticket's thread: support's answer shows under the ticket, and the user's reply joins it. */
public class TicketThreadTest extends AppTestBase {

    @Test
    public void showsAnswerAndSendsReply() throws Exception {
        Drive.signIn();
        HttpURLConnection create = (HttpURLConnection) new URL(backend.baseUrl() + "/ticketing/tickets/create").openConnection();
        create.setDoOutput(true);
        create.setRequestProperty("Authorization", "token " + SecurePrefs.getToken());
        create.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        create.getOutputStream().write("topic=2&content=Where+is+my+withdrawal".getBytes());
        int id = JsonParser.parseReader(new InputStreamReader(create.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("tickets").get(0).getAsJsonObject().get("id").getAsInt();
        backend.answerTicket(id, "It is on its way.");

        MainActivity main = Drive.openTab(R.id.navigation_account);
        main.findViewById(R.id.help_support).performClick();
        Drive.next(HelpSupportActivity.class).findViewById(R.id.tv_ticket).performClick();
        TicketActivity tickets = Drive.next(TicketActivity.class);
        waitUntil("ticket row", () -> tickets.findViewById(R.id.btn_view) != null);
        tickets.findViewById(R.id.btn_view).performClick();
        TicketDetailActivity thread = Drive.next(TicketDetailActivity.class);
        RecyclerView comments = thread.findViewById(R.id.list_comment);
        waitUntil("answer", () -> Drive.find(comments, "It is on its way.") != null);

        thread.findViewById(R.id.btn_send_comment).performClick();
        Drive.settle(100);
        ((EditText) Drive.dialog().findViewById(R.id.comment_input)).setText("Thanks, it arrived.");
        Drive.dialog().findViewById(R.id.button_send).performClick();
        waitUntil("reply", () -> Drive.find(comments, "Thanks, it arrived.") != null);
        assertNotNull(Drive.find(comments, "It is on its way."));
    }
}
