package ir.dalrotor.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c;

import market.nobitex.testnet.R;

public class WidgetSettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    public WidgetSettingsActivity_ViewBinding(WidgetSettingsActivity target, View source) {
        super(target, source);

        target.recyclerView = c.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.doneIV = c.d(source, R.id.iv_done, "field 'doneIV'", ImageView.class);
    }

}
