package ir.dalrotor.earn;

import static ir.dalrotor.testing.AppTestBase.waitUntil;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.PoolHandlers;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.liquidityPool.LiquidityPoolActivity;
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailFragment;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The liquidity pool screens, as the pool tests use them. */
final class Pools {

    /** With 3 BTC, joins a BTC pool (minimum 0.5) with 1.5 from the pool list searched for BTC, then opens my pools. */
    static LiquidityPoolMyPoolFragment joinAndOpenMyPools(BackendServer backend, String email) {
        backend.deposit(email, "btc", 3);
        PoolHandlers.addPool(backend, "btc", 10, 0.5, 5, 12, 30);
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, LiquidityPoolActivity.class));
        FragmentManager fm = Drive.next(LiquidityPoolActivity.class).getSupportFragmentManager();
        MainLiquidityPoolFragment list = Drive.fragment(fm, MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        ((EditText) list.requireView().findViewById(R.id.et_search)).setText("BTC");
        Drive.tapOnScreen(shown(pools, 0).findViewById(R.id.btn_join_pool));
        LiquidityPoolDetailFragment detail = Drive.fragment(fm, LiquidityPoolDetailFragment.class, Fragment::isResumed);
        ((EditText) detail.requireView().findViewById(R.id.et_amount)).setText("1.5");
        Drive.tapOnScreen(detail.requireView().findViewById(R.id.btn_participate));
        View confirm = Drive.fragment(fm, LiquidityPoolParticipationConfirmationBottomSheet.class, Fragment::isResumed).requireView();
        Drive.tapOnScreen(confirm.findViewById(R.id.cb_accept_condition));
        Drive.tapOnScreen(confirm.findViewById(R.id.cb_terms_and_privacy));
        Drive.tapOnScreen(confirm.findViewById(R.id.btn_confirm));
        waitUntil("joined", () -> backend.balance(email, "btc") == 1.5 && list.isResumed());

        Drive.tap(list.requireView(), list.getString(R.string.my_pools));
        Drive.settle(100);
        return Drive.fragment(fm, LiquidityPoolMyPoolFragment.class, Fragment::isResumed);
    }

    /** The row at position as the list shows it, scrolled into the list's view. */
    static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Drive.settle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        org.junit.Assert.assertNotNull("row " + position + " is laid out", row);
        return row;
    }

    /** The row at position as the list's adapter binds it now (to read it while the list changes). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Drags a sheet that opens part way up by its top until all of it shows, as a finger does to read its foot. */
    static void dragSheetOpen(View sheet) {
        Rect shown = new Rect();
        sheet.getGlobalVisibleRect(shown);
        float hidden = sheet.getHeight() - shown.height();
        float x = shown.exactCenterX();
        float y = shown.top + 30; // on the sheet's first line, which the sheet carries up with the finger
        View root = sheet.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 30 * i, MotionEvent.ACTION_MOVE, x, y - hidden * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 330, MotionEvent.ACTION_UP, x, y - hidden, 0));
        Drive.settle(1000);
    }
}
