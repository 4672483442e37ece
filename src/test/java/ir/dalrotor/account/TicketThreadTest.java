/*
 * Creates a ticket with two pictures by posting straight to the backend's ticket endpoint with the
 * signed-in user's token. The backend then answers it, and the thread is opened through the hub
 * and the ticket list. Both tests start from a fresh ticket built by answeredTicket. One replies
 * and checks that the status returns to sent. The other closes the ticket and rates the answer.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/**
 * A ticket's thread: the ticket's picture loads (no bin beside it) and opens whole, filling the dialog's width in its middle, support's
 * answer shows under the ticket with its time written as the list writes it, the ticket is
 * "resolved" (badge and close button), and the user's reply joins the thread and sends it back to
 * "sent"; closed, it takes a rating from the five choices.
 */
public class TicketThreadTest extends AppTestBase {

    @Test
    public void showsAnswerAndSendsReply() throws Exception {
        TicketDetailActivity thread = answeredTicket();
        RecyclerView comments = thread.findViewById(R.id.list_comment);
        assertEquals(thread.getString(R.string.resolved_ticket), text(thread.findViewById(R.id.tv_latest_status)));
        assertEquals(View.VISIBLE, thread.findViewById(R.id.btn_close_ticket).getVisibility());
        // the ticket's picture loads, with no bin beside it (nothing deletes a sent picture)
        waitUntil("picture", () -> ((ImageView) comments.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(comments.findViewById(R.id.image).isShown());
        assertFalse(comments.findViewById(R.id.img_delete).isShown());
        // its two pictures stand side by side, both whole on screen (scrolled down to) with no sideways swipe
        RecyclerView pictures = (RecyclerView) comments.findViewById(R.id.image).getParent().getParent();
        assertEquals(2, pictures.getChildCount());
        // With immediate set to true, the request scrolls the ancestors at once so the whole list
        // rectangle comes on screen.
        pictures.requestRectangleOnScreen(new Rect(0, 0, pictures.getWidth(), pictures.getHeight()), true);
        Drive.settle(100);
        for (int i = 0; i < 2; i++) {
            View picture = pictures.getChildAt(i).findViewById(R.id.image);
            Rect shown = new Rect();
            // A visible rectangle the same size as the view means no part of the picture is
            // clipped by the screen or a parent.
            assertTrue("picture " + i + " whole on screen", picture.getGlobalVisibleRect(shown) && shown.width() == picture.getWidth() && shown.height() == picture.getHeight());
        }
        // tapped, it opens whole, loaded too
        Drive.tapOnScreen(comments.findViewById(R.id.image));
        waitUntil("whole picture", () -> ((ImageView) Drive.dialog().findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        // scaled to the dialog's width, in the middle of its room
        Drive.settle(100);
        ImageView whole = Drive.dialog().findViewById(R.id.image);
        Rect room = new Rect();
        // The dialog's content area is taken as the room the picture should fill.
        Drive.dialog().findViewById(android.R.id.content).getGlobalVisibleRect(room);
        // The drawable's bounds mapped through the image matrix give the drawn area in view
        // coordinates. Offsetting that by the view's screen position puts it in the same space as
        // room. For example, a 40 by 30 picture scaled to a 1080-wide room draws 1080 by 810.
        RectF drawn = new RectF(whole.getDrawable().getBounds());
        whole.getImageMatrix().mapRect(drawn);
        int[] at = new int[2];
        whole.getLocationOnScreen(at);
        drawn.offset(at[0], at[1]);
        // A tolerance of one pixel absorbs float rounding in the scaling.
        assertEquals(room.width(), drawn.width(), 1);
        assertEquals(room.exactCenterY(), drawn.centerY(), 1);
        Drive.back();

        // The button opens a dialog, and the pause lets it appear before its input is filled.
        Drive.tapOnScreen(thread.findViewById(R.id.btn_send_comment));
        Drive.settle(100);
        ((EditText) Drive.dialog().findViewById(R.id.comment_input)).setText("Thanks, it arrived.");
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.button_send));
        waitUntil("reply", () -> Drive.find(comments, "Thanks, it arrived.") != null);
        assertNotNull(Drive.find(comments, "It is on its way."));
        // The status is polled because it changes only after the reply's round trip to the
        // backend.
        waitUntil("sent again", () -> thread.getString(R.string.sent_ticket).equals(text(thread.findViewById(R.id.tv_latest_status))));
        assertEquals(View.GONE, thread.findViewById(R.id.btn_close_ticket).getVisibility());
    }

    @Test
    public void closesAndRatesTheAnswer() throws Exception {
        TicketDetailActivity thread = answeredTicket();
        // Closing goes through the button and then the dialog's confirm choice.
        Drive.tapOnScreen(thread.findViewById(R.id.btn_close_ticket), thread.getString(R.string.close_ticket));
        Drive.tap(Drive.dialog(), thread.getString(R.string.close_request));
        waitUntil("closed", () -> thread.getString(R.string.closed_ticket).equals(text(thread.findViewById(R.id.tv_latest_status))));

        Drive.tapOnScreen(thread.findViewById(R.id.view4), thread.getString(R.string.survey_good));
        Drive.type(thread.findViewById(R.id.edt_message), "Quick answer");
        Drive.tapOnScreen(thread.findViewById(R.id.btn_register_survey));
        waitUntil("rated", () -> thread.getString(R.string.thanks_for_survey).equals(text(thread.findViewById(R.id.title))));
        // view1 is expected to be hidden once the rating has been registered.
        assertEquals(View.GONE, thread.findViewById(R.id.view1).getVisibility());
        assertEquals(thread.getString(R.string.survey_good), text(thread.findViewById(R.id.tv_good)));
    }

    /** A ticket support has answered, opened from the help screen's ticket list. */
    private TicketDetailActivity answeredTicket() throws Exception {
        Drive.signIn();
        // The multipart body is written by hand so that the ticket carries files without going
        // through the app's screens.
        HttpURLConnection create = (HttpURLConnection) new URL(backend.baseUrl() + "/ticketing/tickets/create").openConnection();
        create.setDoOutput(true);
        // The token is read after signIn, so the request is made as the same user the app shows.
        create.setRequestProperty("Authorization", "token " + SecurePrefs.getToken());
        // sent with two pictures, as the new-ticket screen sends them
        create.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        // One blank 40 by 30 PNG is encoded once and its bytes are written for both files.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The boundary "part" must match the Content-Type header. Each part is a "--part" line,
        // its headers, and a blank line before its value.
        create.getOutputStream().write(("--part\r\nContent-Disposition: form-data; name=\"topic\"\r\n\r\n2\r\n--part\r\nContent-Disposition: form-data; name=\"content\"\r\n\r\n"
                + "Where is my withdrawal").getBytes());
        for (String name : new String[] {"receipt.png", "screen.png"}) {
            // The leading CRLF ends the previous part's value before the next boundary line.
            create.getOutputStream().write(("\r\n--part\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + name + "\"\r\n\r\n").getBytes());
            create.getOutputStream().write(picture.toByteArray());
        }
        // The boundary with trailing dashes marks the end of the body.
        create.getOutputStream().write("\r\n--part--\r\n".getBytes());
        // Opening the input stream sends the request. The new ticket's id is taken from
        // data.tickets[0].id in the reply.
        int id = JsonParser.parseReader(new InputStreamReader(create.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("tickets").get(0).getAsJsonObject().get("id").getAsInt();
        backend.answerTicket(id, "It is on its way.");

        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.tv_ticket));
        TicketActivity tickets = Drive.next(TicketActivity.class);
        // The view button exists only once a row has been drawn, so its appearance marks the list
        // as loaded.
        waitUntil("ticket row", () -> tickets.findViewById(R.id.btn_view) != null);
        assertEquals(tickets.getString(R.string.resolved_ticket), text(tickets.findViewById(R.id.tv_create_time_label)));
        // The list's creation time is kept so that the answer's date can be checked as written the
        // same way.
        String created = text(tickets.findViewById(R.id.tv_create_time));
        Drive.tapOnScreen(tickets.findViewById(R.id.btn_view));
        TicketDetailActivity thread = Drive.next(TicketDetailActivity.class);
        RecyclerView comments = thread.findViewById(R.id.list_comment);
        waitUntil("answer", () -> Drive.find(comments, "It is on its way.") != null);
        // The found text view's parent is the comment row, and that row holds the date.
        View answer = (View) Drive.find(comments, "It is on its way.").getParent();
        assertEquals(created, text(answer.findViewById(R.id.tv_date)));
        return thread;
    }

    private static String text(View view) {
        // This throws ClassCastException for any view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
