package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ShortCutActivity;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** In edit mode a shortcut is removed from the grid and "market map" put in its slot; back asks to save, and Save stores the set and the dashboard grid shows it. */
public class ShortcutEditTest extends AppTestBase {

    private static List<String> names(List<ShortCut> shortCuts) {
        List<String> names = new ArrayList<>();
        for (ShortCut shortCut : shortCuts) {
            names.add(shortCut.getName());
        }
        return names;
    }

    @Test
    public void replaceShortcutAndSave() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        Markets.tapMore(main);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ShortCutActivity edit = Drive.next(ShortCutActivity.class);

        // the toolbar with Edit (then Save) on top, the hint over the slots
        View slots = edit.findViewById(R.id.rv_shortcuts_edit);
        Drive.standsAbove(edit.findViewById(R.id.toolbar), edit.findViewById(R.id.tv_shortcut_hint));
        Drive.standsAbove(edit.findViewById(R.id.tv_shortcut_hint), slots);
        Drive.tap(edit.getWindow().getDecorView(), edit.getString(R.string.action_edit));
        Drive.settle(100);
        Drive.standsAbove(edit.findViewById(R.id.btn_save), slots);
        // the slots' Default tile asks first: handle, message, then Reset at the foot; Cancel keeps the slots
        Drive.tap(slots, edit.getString(R.string.default_state));
        View reset = Drive.dialog();
        Drive.standsAbove(reset.findViewById(R.id.iv_top_lnd), reset.findViewById(R.id.tv_message));
        Drive.standsAbove(reset.findViewById(R.id.tv_message), reset.findViewById(R.id.btn_reset));
        Drive.tapOnScreen(reset.findViewById(R.id.btn_cancel));
        Drive.tap(slots, edit.getString(R.string.gift_card));
        Drive.tap(edit.findViewById(R.id.rv_shortcuts_list), edit.getString(R.string.market_map));
        // back asks to save: the sheet's title and message over its buttons; its Back keeps the screen
        Drive.back();
        View sheet = Drive.dialog();
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.tv_title));
        Drive.standsAbove(Drive.find(sheet, edit.getString(R.string.save_shortcuts_desc)), sheet.findViewById(R.id.btn_save));
        Drive.tap(sheet, edit.getString(R.string.back));
        Drive.tap(edit.getWindow().getDecorView(), edit.getString(R.string.action_save));

        List<String> saved = names(App.getInstance().getUserSession().getShortCuts());
        assertTrue(saved.toString(), saved.contains("TREE_CHART") && !saved.contains("GIFTCARD"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertNotNull(request);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Drive.settle(100);
        RecyclerView grid = main.findViewById(R.id.rv_shortcuts);
        assertNotNull(Drive.find(grid, main.getString(R.string.market_map)));
    }
}
