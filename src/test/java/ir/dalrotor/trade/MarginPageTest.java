package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.videoview.VideoViewActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginQuizActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginRulesActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: enabling margin (video sheet, rules, quiz passed) and its menu (FAQ, video). */
public class MarginPageTest extends AppTestBase {

    @Test
    public void enableMarginThenRulesAndQuiz() {
        Drive.signIn();
        View root = Margin.open().requireView();
        View sheet = Drive.dialog();
        assertNotNull(sheet.findViewById(R.id.watch_video_button));
        sheet.findViewById(R.id.close_button).performClick();
        Drive.settle(300);
        assertTrue(App.getInstance().getUserSession().isMarginEnabled());
        root.findViewById(R.id.open_orders_tab).performClick();
        MarginRulesActivity rules = Drive.next(MarginRulesActivity.class);
        rules.findViewById(R.id.agree_check_box).performClick();
        rules.findViewById(R.id.continue_button).performClick();
        assertTrue(App.getInstance().getUserSession().hasAcceptedMarginRules());
        MarginQuizActivity quiz = Drive.next(MarginQuizActivity.class);
        int[] right = {R.id.radio_q1_2, R.id.radio_q2_1, R.id.radio_q3_2, R.id.radio_q4_2, R.id.radio_q5_2,
                R.id.radio_q6_2, R.id.radio_q7_3, R.id.radio_q8_2, R.id.radio_q9_1, R.id.radio_q10_1};
        for (int answer : right) {
            quiz.findViewById(answer).performClick();
        }
        quiz.findViewById(R.id.submit_button).performClick();
        assertFalse("refused with a wrong answer", App.getInstance().getUserSession().hasPassedMarginQuiz());
        quiz.findViewById(R.id.radio_q10_2).performClick();
        quiz.findViewById(R.id.submit_button).performClick();
        assertTrue(App.getInstance().getUserSession().hasPassedMarginQuiz());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void menuOpensFaqAndVideo() {
        Drive.signIn();
        App.getInstance().getUserSession().setMarginEnabled(true);
        View root = Margin.open().requireView();
        root.findViewById(R.id.ic_menu).performClick();
        root.findViewById(R.id.menu_faq).performClick();
        Drive.settle(300);
        assertNotNull(Drive.dialog().findViewById(R.id.faq_list));
        root.findViewById(R.id.ic_menu).performClick();
        root.findViewById(R.id.menu_video_tutorial).performClick();
        VideoViewActivity video = Drive.next(VideoViewActivity.class);
        assertEquals("short_sell", video.getIntent().getStringExtra("type"));
    }
}
