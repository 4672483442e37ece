/*
 * Fills WidgetSettingsActivity's recyclerView and doneIV from the source view after the
 * ToolbarActivity binding has run. ButterKnife's findRequiredViewAsType throws if either id is
 * missing or has the wrong view type.
 */
package ir.dalrotor.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public class WidgetSettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    public WidgetSettingsActivity_ViewBinding(WidgetSettingsActivity target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.doneIV = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'doneIV'", ImageView.class);
    }

}
