/*
 * Drives the margin page by tapping its views and checks the outcome in the user session, in the
 * dialog on screen, or in the next activity that opens. Most tests start with Drive.signIn and
 * Margin.open. Three tests instead call Margin.openWith(1_000_000_000), and one opens the page
 * without signing in. Session flags on App's user session are the shared state the assertions
 * read. Steps that depend on server answers are paced with waitUntil and answersLanded.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity;
import ir.dalrotor.activities.videoview.VideoViewActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginQuizActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginRulesActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: enabling margin (video sheet, rules, quiz passed), its menu (FAQ, video, guided tour, whose first step stands by the available margin) and History link, a pull after a slider touch, the renewal fee of the pair shown, and a guest's way to log in. */
public class MarginPageTest extends AppTestBase {

    @Test
    public void enableMarginThenRulesAndQuiz() {
        Drive.signIn();
        View root = Margin.open().requireView();
        // The page opens this sheet on its own. Closing it without watching the video is the step
        // after which the session must report margin enabled.
        View sheet = Drive.dialog();
        assertNotNull(sheet.findViewById(R.id.watch_video_button));
        Drive.tapOnScreen(sheet.findViewById(R.id.close_button));
        // Gives the close time to take effect before the session flag is read.
        Drive.settle(300);
        assertTrue(App.getInstance().getUserSession().isMarginEnabled());
        // the page's submit says what it does
        Drive.tap(root, root.getContext().getString(R.string.margin_sell));
        MarginRulesActivity rules = Drive.next(MarginRulesActivity.class);
        // The agree box is ticked before Continue is tapped. The rules flag is checked only after
        // Continue.
        Drive.tapOnScreen(rules.findViewById(R.id.agree_check_box));
        Drive.tapOnScreen(rules.findViewById(R.id.continue_button));
        assertTrue(App.getInstance().getUserSession().hasAcceptedMarginRules());
        MarginQuizActivity quiz = Drive.next(MarginQuizActivity.class);
        assertNotNull(Drive.find(quiz.findViewById(R.id.toolbar), quiz.getString(R.string.margin_quiz_title)));
        // Ten taps, one per question. The question 10 choice here is the one the quiz refuses, so
        // the first submit must leave the quiz unpassed. Only switching question 10 to radio_q10_2
        // and submitting again passes it.
        int[] right = {R.id.radio_q1_2, R.id.radio_q2_1, R.id.radio_q3_2, R.id.radio_q4_2, R.id.radio_q5_2,
                R.id.radio_q6_2, R.id.radio_q7_3, R.id.radio_q8_2, R.id.radio_q9_1, R.id.radio_q10_1};
        for (int answer : right) {
            Drive.tapOnScreen(quiz.findViewById(answer));
        }
        Drive.tapOnScreen(quiz.findViewById(R.id.submit_button));
        assertFalse("refused with a wrong answer", App.getInstance().getUserSession().hasPassedMarginQuiz());
        Drive.tapOnScreen(quiz.findViewById(R.id.radio_q10_2));
        Drive.tapOnScreen(quiz.findViewById(R.id.submit_button));
        assertTrue(App.getInstance().getUserSession().hasPassedMarginQuiz());
        // On a pass, the quiz activity finishes itself.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void menuOpensFaqAndVideo() {
        Drive.signIn();
        // Sets the flag directly instead of earning it through the opening sheet, as the first
        // test does.
        App.getInstance().getUserSession().setMarginEnabled(true);
        View root = Margin.open().requireView();
        // Each menu item is reached by tapping the menu icon first, and the icon is tapped again
        // before the video item.
        Drive.tapOnScreen(root.findViewById(R.id.ic_menu));
        Drive.tapOnScreen(root.findViewById(R.id.menu_faq));
        Drive.settle(300);
        assertNotNull(Drive.dialog().findViewById(R.id.faq_list));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button));
        Drive.tapOnScreen(root.findViewById(R.id.ic_menu));
        Drive.tapOnScreen(root.findViewById(R.id.menu_video_tutorial));
        VideoViewActivity video = Drive.next(VideoViewActivity.class);
        // The tutorial activity receives the "type" extra "short_sell".
        assertEquals("short_sell", video.getIntent().getStringExtra("type"));
        // while the video loads, its picture fills the screen
        assertEquals(video.getWindow().getDecorView().findViewById(android.R.id.content).getHeight(), video.findViewById(R.id.iv_thumb).getHeight());
        Drive.back();
        // the History link is a finger's size and opens the margin history
        View history = root.findViewById(R.id.tv_risk_horizontal);
        // 48 density-independent pixels converted to pixels. At density 2.0 the link must be at
        // least 96 px wide and 96 px high.
        float finger = 48 * root.getResources().getDisplayMetrics().density;
        assertTrue(history.getWidth() >= finger && history.getHeight() >= finger);
        Drive.tapOnScreen(history, root.getContext().getString(R.string.history));
        Drive.next(MarginHistoryActivity.class);
    }

    @Test
    public void guidedTourShowsItsStepsByTheirTargets() {
        MarginFragment margin = Margin.openWith(1_000_000_000);
        // No signIn here. The balance text that openWith puts on the page is what the next checks
        // look for.
        View root = margin.requireView();
        // the first step's target holds the available margin and its balance
        assertNotNull(Drive.find(margin.binding.clBalance, root.getContext().getString(R.string.available_margin)));
        // The displayed balance string must be found inside clBalance, the view the first tour
        // step is measured against.
        assertNotNull(Drive.find(margin.binding.clBalance, margin.binding.tvFirstActiveBalance.getText().toString()));
        Drive.tapOnScreen(root.findViewById(R.id.ic_menu));
        Drive.tapOnScreen(root.findViewById(R.id.menu_tour), root.getContext().getString(R.string.guided_tour));
        View first = Drive.find(Drive.dialog(), root.getContext().getString(R.string.avbl_margin));
        // The step's card is taken to be the parent of the view holding the avbl_margin text.
        View card = (View) first.getParent();
        int[] target = new int[2];
        int[] at = new int[2];
        margin.binding.clBalance.getLocationOnScreen(target);
        card.getLocationOnScreen(at);
        // The first term is positive when the card sits below the target, the second when it sits
        // above. max keeps whichever applies, and any overlap leaves both negative, which fails.
        // Example: target top 400, height 200, card top 620 gives max(20, negative) = 20, within
        // 48 px at density 3.
        int gap = Math.max(at[1] - target[1] - margin.binding.clBalance.getHeight(), target[1] - at[1] - card.getHeight());
        assertTrue("the first step stands by its target", gap >= 0 && gap <= 16 * root.getResources().getDisplayMetrics().density);
        // Tapping the first step must bring up the second step's title.
        Drive.tapOnScreen(first);
        assertNotNull(Drive.find(Drive.dialog(), root.getContext().getString(R.string.margin_tour_title_2)));
        Drive.back();
        // Drive.dialog() still returns a view after Back, so the check is that it is no longer
        // shown.
        assertFalse("back closes the tour", Drive.dialog().isShown());
    }
    @Test
    public void pullAfterTheRatioSliderRefreshes() {
        MarginFragment margin = Margin.openWith(1_000_000_000);
        // Lets pending answers land, so the balance read next is the loaded value and not a
        // placeholder.
        answersLanded();
        String balance = margin.binding.tvFirstActiveBalance.getText().toString();
        // The deposit is made on the server side, so the page can only show the new figure after a
        // refresh. A changed balance therefore proves the pull worked.
        backend.depositMargin(App.getInstance().getUserSession().getProfile().getEmail(), "rls", 500_000_000);
        // a touch on the slider turns the pull off; pulling the page back to its top turns it on,
        // and the spinner then turns until the answers land (in real time, after the pulls)
        Margin.slideTo(margin.binding.firstSlider, 25);
        View page = (View) margin.binding.rootLayout.getParent();
        // At most 12 pulls, stopping as soon as swipeRefresh reports refreshing, so the loop ends
        // even if refreshing never starts.
        for (int pull = 0; pull < 12 && !margin.binding.swipeRefresh.isRefreshing(); pull++) {
            Drive.pullDown(page);
        }
        waitUntil("the new balance", () -> !balance.equals(margin.binding.tvFirstActiveBalance.getText().toString()));
    }

    @Test
    public void renewalFeeOpensForThePairShown() {
        MarginFragment margin = Margin.openWith(1_000_000_000);
        // Waits for the market list before tapping, so the fee sheet has a pair to show.
        waitUntil("margin markets", () -> !margin.getMargins().isEmpty());
        Drive.tapOnScreen(margin.binding.priceAlertButton, margin.getString(R.string.renewal_fee));
        Drive.settle(300);
        assertNotNull(Drive.find(Drive.dialog(), margin.getString(R.string.renewal_fee_today)));
    }

    @Test
    public void guestLogsInFromTheOrderForm() {
        // No signIn, so the page is opened as a guest. Its opening dialog is closed first so the
        // Login text can be tapped.
        View root = Margin.open().requireView();
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button));
        Drive.tap(root, root.getContext().getString(R.string.login));
        Drive.next(AuthorizeActivity.class);
    }
}
