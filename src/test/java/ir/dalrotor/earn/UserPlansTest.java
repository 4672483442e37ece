/*
 * Drives the staking "my plans" screens against the test backend. Each test signs in, seeds an LTC
 * plan (and, in two tests, a deposit and a stake) through backend, reaches UserPlansActivity with
 * openUserPlans, and reads the tab pages that list() resolves. Tabs are switched by tapping
 * TabLayout tab views and then settling. The pages are child fragments of UserPlansFragment, so
 * list() waits for both the host and the page. The cancel test goes from the cancel sheet to the
 * question sheet to the success sheet, then checks the backend balance.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.staking.StakingActivity;
import ir.dalrotor.activities.staking.UserPlansActivity;
import ir.dalrotor.activities.staking.fragment.CancelQuestionSheetFragment;
import ir.dalrotor.activities.staking.fragment.CancellationSuccessSheetFragment;
import ir.dalrotor.activities.staking.fragment.PlanFragment;
import ir.dalrotor.activities.staking.fragment.RequestedPlanFragment;
import ir.dalrotor.activities.staking.fragment.StakingFragment;
import ir.dalrotor.activities.staking.fragment.UserPlanCancelSheetFragment;
import ir.dalrotor.activities.staking.fragment.UserPlansFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.CustomTradeInput;
import market.nobitex.testnet.R;

/** Staking's my plans (from the staking screen's plans button): current plans, requests, and cancelling a plan. */
public class UserPlansTest extends AppTestBase {

    @Test
    public void showsCurrentPlansAndRequests() {
        String email = Drive.signIn();
        backend.deposit(email, "ltc", 50);
        // Stakes 20 of the 50 deposited LTC in a newly added plan; the other addStakingPlan
        // arguments are the same in all three tests here.
        backend.stake(email, backend.addStakingPlan("ltc", 60, 7, 100, 2, true), 20);
        UserPlansActivity plans = openUserPlans();

        RecyclerView current = list(plans, PlanFragment.class);
        // Exactly one row is expected, the single stake made above; the settle then gives the list
        // time to lay out, so child 0 exists before it is read.
        waitUntil("current plans", () -> current.getAdapter() != null && current.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        assertEquals("LTC", ((TextView) current.getChildAt(0).findViewById(R.id.tv_currency)).getText().toString());
        // Formatting staking_release_date with an empty argument leaves only its label text, so
        // the prefix check passes whatever date follows the label.
        assertTrue(((TextView) current.getChildAt(0).findViewById(R.id.tv_date)).getText().toString().startsWith(plans.getString(R.string.staking_release_date, "")));

        View tabs = Drive.fragment(plans.getSupportFragmentManager(), UserPlansFragment.class, f -> f.isResumed()).requireView();
        // Tab 1 is the requests page, which list() then finds as a RequestedPlanFragment.
        Drive.tapOnScreen(((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).view);
        Drive.settle(200);
        RecyclerView requests = list(plans, RequestedPlanFragment.class);
        waitUntil("requests", () -> requests.getAdapter() != null && requests.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        // The request row shows the amount staked in the setup, 20.
        assertEquals("20", ((TextView) requests.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        // each figure after its label, on a row of a line or two
        assertNotNull(Drive.find(requests.getChildAt(0), plans.getString(R.string.amount)));
        assertTrue(((TextView) requests.getChildAt(0).findViewById(R.id.tv_date)).getText().toString().startsWith(plans.getString(R.string.staking_start_date, "")));
        Drive.isListRow(requests.getChildAt(0));
        assertTrue(requests.getChildAt(0).isShown() && requests.getChildAt(0).getHeight() > 0);
        // no plan has ended: the history tab says so
        Drive.tapOnScreen(((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).view);
        Drive.settle(200);
        // History (tab 2) is also a PlanFragment; list() picks the resumed one, so after the tap
        // it resolves the history page, and the empty-state text is looked for in the list's
        // parent rather than in the list.
        View ended = (View) list(plans, PlanFragment.class).getParent();
        waitUntil("no ended plans", () -> Drive.find(ended, plans.getString(R.string.staking_no_ended_plans)) != null);
    }

    @Test
    public void requestsTabSaysWhenThereIsNone() {
        Drive.signIn();
        // With no deposit or stake the requests tab has nothing to list; the plan is still added
        // because openUserPlans waits for a non-empty staking list.
        backend.addStakingPlan("ltc", 60, 7, 100, 2, true);
        UserPlansActivity plans = openUserPlans();
        View tabs = Drive.fragment(plans.getSupportFragmentManager(), UserPlansFragment.class, f -> f.isResumed()).requireView();
        Drive.tapOnScreen(((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).view);
        Drive.settle(200);
        View requests = (View) list(plans, RequestedPlanFragment.class).getParent();
        waitUntil("no requests", () -> Drive.find(requests, plans.getString(R.string.staking_no_requests)) != null);
    }

    @Test
    public void cancelsPartOfAPlan() {
        String email = Drive.signIn();
        backend.deposit(email, "ltc", 50);
        backend.stake(email, backend.addStakingPlan("ltc", 60, 7, 100, 2, true), 20);
        UserPlansActivity plans = openUserPlans();
        RecyclerView current = list(plans, PlanFragment.class);
        waitUntil("current plans", () -> current.getAdapter() != null && current.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        // Tapping the row's cancel action opens UserPlanCancelSheetFragment, which is looked up
        // once it is resumed.
        Drive.tapOnScreen(current.getChildAt(0).findViewById(R.id.tv_cancel));
        Drive.settle(200);

        View cancel = Drive.fragment(plans.getSupportFragmentManager(), UserPlanCancelSheetFragment.class, f -> f.isResumed()).requireView();
        TextView staked = cancel.findViewById(R.id.tv_amount);
        // The sheet fills its amount after it appears, so its other text is only checked once
        // tv_amount has content.
        waitUntil("plan shown", () -> staked.length() > 0);
        assertNotNull(Drive.find(cancel, plans.getString(R.string.staking_staked_amount)));
        // the date shown (the plan runs: no end yet) is the cancel's, and its label says so
        assertNotNull(Drive.find(cancel, plans.getString(R.string.staking_cancel_date)));
        // the coin, the plan's figures down to its staking period, the amount, the tick, Confirm at the foot: all of it once dragged open
        Pools.dragSheetOpen(cancel);
        Drive.standsAbove(cancel.findViewById(R.id.tv_currency), staked);
        Drive.standsAbove(Drive.find(cancel, plans.getString(R.string.staking_period)), cancel.findViewById(R.id.input_amount));
        Drive.standsAbove(cancel.findViewById(R.id.input_amount), cancel.findViewById(R.id.cb_agreement));
        Drive.standsAbove(cancel.findViewById(R.id.cb_agreement), cancel.findViewById(R.id.btn_confirm));
        ((CustomTradeInput) cancel.findViewById(R.id.input_amount)).getEdittext().setText("5");
        // The agreement must be ticked before Confirm, which leads to the question sheet.
        Drive.tapOnScreen(cancel.findViewById(R.id.cb_agreement));
        Drive.tapOnScreen(cancel.findViewById(R.id.btn_confirm));
        Drive.settle(100);
        View question = Drive.fragment(plans.getSupportFragmentManager(), CancelQuestionSheetFragment.class, f -> f.isResumed()).requireView();
        assertNotNull(Drive.find(question, plans.getString(R.string.staking_cancel_question)));
        Drive.tapOnScreen(question.findViewById(R.id.confirm_button));
        waitUntil("cancelled", () -> Drive.fragment(plans.getSupportFragmentManager(), CancellationSuccessSheetFragment.class, f -> f.isResumed()) != null);
        // 50 deposited minus 20 staked leaves 30; cancelling 5 of the stake returns them, giving
        // 30 + 5 = 35.
        assertEquals(35, backend.balance(email, "ltc"), 1e-9);

        View done = Drive.fragment(plans.getSupportFragmentManager(), CancellationSuccessSheetFragment.class, f -> f.isResumed()).requireView();
        assertNotNull(Drive.find(done, plans.getString(R.string.staking_cancel_done)));
        Drive.tap(done, plans.getString(R.string.view_my_plans));
        // The success sheet's "view my plans" action starts UserPlansActivity again.
        assertNotNull(Drive.next(UserPlansActivity.class));
    }

    /** Staking opened by intent after the app's start, its plans loaded, then its plans button. */
    private UserPlansActivity openUserPlans() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        // Staking is started from the dashboard's MainActivity by an explicit intent; Drive.next
        // then returns the started activity.
        main.startActivity(new Intent(main, StakingActivity.class));
        StakingActivity staking = Drive.next(StakingActivity.class);
        RecyclerView all = Drive.fragment(staking.getSupportFragmentManager(), StakingFragment.class, f -> f.isResumed())
                .requireView().findViewById(R.id.rv_plans);
        // The plans button is only tapped once the staking list has loaded at least one plan.
        waitUntil("plans", () -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        Drive.tapOnScreen(staking.findViewById(R.id.btn_user_plans));
        return Drive.next(UserPlansActivity.class);
    }

    /** The plan list of the shown tab of this kind. */
    private RecyclerView list(UserPlansActivity plans, Class<? extends androidx.fragment.app.Fragment> tab) {
        waitUntil("tab", () -> Drive.fragment(plans.getSupportFragmentManager(), UserPlansFragment.class, f -> f.isResumed()) != null);
        UserPlansFragment host = Drive.fragment(plans.getSupportFragmentManager(), UserPlansFragment.class, f -> f.isResumed());
        // The page fragment lives in the host's child FragmentManager and is resumed later than
        // the host, hence the second wait; each lookup is repeated rather than captured before its
        // wait.
        waitUntil("tab page", () -> Drive.fragment(host.getChildFragmentManager(), tab, f -> f.isResumed()) != null);
        return Drive.fragment(host.getChildFragmentManager(), tab, f -> f.isResumed()).requireView().findViewById(R.id.rv_plans);
    }
}
