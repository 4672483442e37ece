/*
 * RecyclerView adapter that shows one card per Network from a list owned by the caller and reports
 * taps by position. Each bind fills a row's label, fee text, colours and click handler from the
 * network at that position. Enabled networks show a formatted fee and forward taps to the click
 * listener; disabled ones show a disabled notice and ignore taps. The list reference is kept, not
 * copied, so the owner changes it and then calls a notify method to refresh.
 */
package ir.dalrotor.activities.withdrawal_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.NetworkSelectRowBinding;
import ir.dalrotor.models.Network;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import market.nobitex.testnet.R;

public final class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder> {
    private final Function1<Integer, Unit> clickListener;
    private final Context context;
    private final List<Network> networks;

    public final class NetworkViewHolder extends RecyclerView.ViewHolder {
        private final NetworkSelectRowBinding binding;

        public NetworkViewHolder(NetworkSelectRowBinding networkSelectRowBinding) {
            super(networkSelectRowBinding.getRoot());
            this.binding = networkSelectRowBinding;
        }

        public final NetworkSelectRowBinding getBinding() {
            return this.binding;
        }
    }

    public NetworkAdapter(Context context, List<Network> list, Function1<? super Integer, Unit> clickListner) {
        this.context = context;
        this.networks = list;
        this.clickListener = (Function1<Integer, Unit>) clickListner;
    }

    public final Function1<Integer, Unit> getClickListener() {
        return this.clickListener;
    }

    /**
     * Forwards the position only when withdrawal is enabled, so disabled cards stay inert even
     * though they still get a listener.
     */
    private static final void onNetworkClicked(Network network, NetworkAdapter networkAdapter, int position, View view) {
        if (network.getWithdrawEnable()) {
            networkAdapter.getClickListener().invoke(Integer.valueOf(position));
        }
    }

    @Override
    public void onBindViewHolder(NetworkViewHolder networkViewHolder, int position) {
        Network network = this.networks.get(position);
        TextView textView = networkViewHolder.getBinding().tvNetwork;
        Context context = this.context;
        // Label example: coin "BTC" with name "Bitcoin" becomes the translation of "btc" followed
        // by " (Bitcoin)". Locale.ROOT keeps the lowercasing independent of the device language.
        String lowerCase = network.getCoin().toLowerCase(Locale.ROOT);
        textView.setText(AppUtils.translate(context, lowerCase) + " (" + network.getName() + ')');
        // Both branches set the fee text, the card background and the text colour, and the
        // selection check below always sets the stroke, so a recycled row never keeps the previous
        // network's styling.
        if (network.getWithdrawEnable()) {
            // Double.parseDouble throws NumberFormatException if the fee string is not numeric;
            // this only runs for enabled networks.
            String formatAmount = FormatUtilsKt.formatAmount(Double.parseDouble(network.getWithdrawFee()), network.getWithdrawIntegerMultiple(), OrderFieldType.WITHDRAWAL, false);
            networkViewHolder.getBinding().tvFee.setText(this.context.getString(R.string.network_fee, formatAmount, network.getCoin()));
            networkViewHolder.getBinding().card.setCardBackgroundColor(ViewUtilsKt.getColorFromAttr(this.context, R.attr.neutral_button2, null, false, 6, null));
            networkViewHolder.getBinding().tvNetwork.setTextColor(ViewUtilsKt.getColorFromAttr(this.context, R.attr.colorWhite, null, false, 6, null));
        } else {
            networkViewHolder.getBinding().tvFee.setText(this.context.getString(R.string.network_is_disable));
            networkViewHolder.getBinding().card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.red_down_transparent));
            networkViewHolder.getBinding().tvNetwork.setTextColor(ContextCompat.getColor(this.context, R.color.gray_exchange));
        }
        if (network.getSelected()) {
            networkViewHolder.getBinding().card.setStrokeColor(ContextCompat.getColor(this.context, R.color.color_dashboard_gradient_3));
        } else {
            networkViewHolder.getBinding().card.setStrokeColor(ViewUtilsKt.getColorFromAttr(this.context, R.attr.neutral_button, null, false, 6, null));
        }
        NetworkAdapter networkAdapter = this;
        // The lambda captures the position at bind time, so the owner must rebind (for example
        // through notifyDataSetChanged) after reordering the list, or taps report stale indexes.
        networkViewHolder.getBinding().card.setOnClickListener(view -> onNetworkClicked(network, networkAdapter, position, view));
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NetworkSelectRowBinding inflate = NetworkSelectRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new NetworkViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.networks.size();
    }
}
