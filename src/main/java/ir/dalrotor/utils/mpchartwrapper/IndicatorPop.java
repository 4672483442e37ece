/*
 * Builds a two-row pop-up of indicator choices in code. The first row offers three price-pane
 * choices. The second row has one entry for each SubIndicator constant, in declaration order. A
 * tap on any entry closes the pop-up and passes that entry's indicator to the matching callback.
 * Only one of the two callbacks runs for each tap, and both must be non-null because they are
 * called without a check.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator;

import market.nobitex.testnet.R;

/**
 * Pop-up with the price-pane indicators (MA, BOLL, none) on one row and the indicator-pane ones
 * (MACD, RSI, KDJ) on another; a tap reports the choice and closes it.
 */
public final class IndicatorPop extends BasePopWindow {

    public interface MasterCallback {
        void onMasterIndicatorSelected(MainIndicator masterIndicatorType);
    }

    public interface MinorCallback {
        void onMinorIndicatorSelected(SubIndicator minorIndicatorType);
    }

    public IndicatorPop(Context context, MasterCallback masterCallback, MinorCallback minorCallback) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(getColor(R.color.bin_item));
        LinearLayout masterRow = row(context, content);
        // Only these three constants are offered, in this order, each labelled with its enum name.
        for (MainIndicator indicator : new MainIndicator[]{MainIndicator.MA, MainIndicator.BOLL, MainIndicator.NONE}) {
            TextView item = item(context, masterRow, indicator.name());
            // The pop-up is dismissed before the callback runs.
            item.setOnClickListener(v -> {
                dismiss();
                masterCallback.onMasterIndicatorSelected(indicator);
            });
        }
        LinearLayout minorRow = row(context, content);
        // Every constant gets an entry, so a new SubIndicator constant appears here without any
        // change to this code.
        for (SubIndicator indicator : SubIndicator.values()) {
            TextView item = item(context, minorRow, indicator.name());
            item.setOnClickListener(v -> {
                dismiss();
                minorCallback.onMinorIndicatorSelected(indicator);
            });
        }
        setContentView(content);
    }

    /**
     * Attaches a new horizontal row to parent; rows stack in the order they are created, so the
     * master row is on top.
     */
    private static LinearLayout row(Context context, LinearLayout parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);
        return row;
    }

    private TextView item(Context context, LinearLayout row, String text) {
        // 8dp in pixels; each entry gets 16dp at the sides and 8dp at the top and bottom, in the
        // dimmed text colour.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setTextColor(getColor(R.color.deadText));
        row.addView(item);
        return item;
    }
}
