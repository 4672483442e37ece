/*
 * A scrollable single-column pop-up that lists every interval from KlineInterval.allIntervals in
 * the order returned, each labelled with getLabel. The current interval is drawn in white and the
 * rest are dimmed. A tap closes the pop-up and hands the chosen interval to the callback.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.dalrotor.utils.mpchartwrapper.interval.KlineInterval;

import market.nobitex.testnet.R;

/**
 * Pop-up list of the chart intervals; a tap reports the interval and closes it.
 */
public final class KViewTypePop extends BasePopWindow {

    public interface Callback {
        void onBinKTypeSelected(KlineInterval binKType);
    }

    public KViewTypePop(Context context, KlineInterval current, Callback callback) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(getColor(R.color.bin_item));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (KlineInterval interval : KlineInterval.Companion.allIntervals()) {
            TextView item = new TextView(context);
            item.setText(interval.getLabel());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // This is a reference comparison on the enum; if current is null, no entry is
            // highlighted.
            item.setTextColor(getColor(interval == current ? R.color.colorWhite : R.color.deadText));
            item.setOnClickListener(v -> {
                dismiss();
                callback.onBinKTypeSelected(interval);
            });
            list.addView(item);
        }
        // The list sits inside a ScrollView so every interval stays reachable when the list is
        // taller than the pop-up.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }
}
