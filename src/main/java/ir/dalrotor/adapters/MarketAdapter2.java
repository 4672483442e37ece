/*
 * Fills dashboard market rows from a list of MarketStat entries and opens a screen when a row is
 * tapped. onCreateViewHolder inflates a row binding held by MarketViewHolder, and onBindViewHolder
 * chooses one of two layouts by market type. Markets other than Binance show a price, the day
 * change and a formatted volume, and a tap opens MarketActivity with the market as Gson JSON.
 * Binance markets show a diagram image, and a tap opens AnalyisActivity with a trading symbol. The
 * list and the Context are shared by binding and the click helpers, and openAnalysis reads the
 * list again at click time by the bound position.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.binding.RowFavoriteDashboardBinding;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class MarketAdapter2 extends RecyclerView.Adapter<MarketAdapter2.MarketViewHolder> {

    /**
     * The caller's list is kept as given, so changes the caller makes to it afterwards appear here
     * and need a notify call from the caller to reach the screen.
     */
    private final List<MarketStat> markets;
    private final Context context;

    /**
     * The unchecked cast only changes the element type the adapter reads through; the list is
     * neither checked nor copied.
     */
    public MarketAdapter2(Context context, List<? extends MarketStat> markets) {
        this.context = context;
        this.markets = (List<MarketStat>) markets;
    }

    /**
     * Serializes the whole tapped market with Gson and passes it as the "market" extra, so
     * MarketActivity receives a JSON string rather than the object; the view argument is not used.
     */
    private static final void openMarket(MarketAdapter2 adapter, MarketStat market, View view) {
        Intent intent = new Intent(adapter.context, MarketActivity.class);
        String json = new Gson().toJson(market);
        intent.putExtra("market", json);
        adapter.context.startActivity(intent);
    }

    /**
     * Does nothing below API level N. Otherwise it reads the market at the bound position when the
     * tap happens and builds the symbol from its src plus "usdt", upper-cased in the root locale,
     * e.g. src "btc" gives "BTCUSDT".
     */
    private static final void openAnalysis(MarketAdapter2 adapter, int position, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent1 = new Intent(adapter.context, AnalyisActivity.class);
            String src = adapter.markets.get(position).getSrc();
            String upperCase = (src + "usdt").toUpperCase(Locale.ROOT);
            intent1.putExtra("symbol", upperCase);
            adapter.context.startActivity(intent1);
        }
    }


    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        private final RowFavoriteDashboardBinding binding;

        public MarketViewHolder(RowFavoriteDashboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RowFavoriteDashboardBinding getBinding() {
            return binding;
        }
    }

    /**
     * Runs a 250 ms alpha animation from fully transparent to opaque; because onBindViewHolder
     * starts it, a row fades in again each time it is rebound, for example while scrolling.
     */
    private void animateFadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        // With a null or empty list the row is left untouched.
        List<MarketStat> list = this.markets;
        if (list == null || list.isEmpty()) {
            return;
        }
        animateFadeIn(holder.itemView);

        // Colours are resolved from the adapter context on every bind and are used only in the
        // non-Binance branch, to colour the day change.
        int greenColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_green_dashbord);
        int reColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_red_dashbord);
        int grayColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_gray_dashbord);
        MarketStat market = markets.get(position);
        // Markets quoted in USDT show the best sell price, every other market its latest price.
        holder.getBinding().priceText.setText(Intrinsics.areEqual(market.getDisplayDstCurrency(), "USDT") ? market.getBestSellDisplay() : market.getLatestDisplay());
        CircleImageView circleImageView = holder.getBinding().imgSrcFav;
        // The source code goes into the icon URL as it stands, while the destination code below
        // first passes through normalizeCurrency.
        ViewUtilsKt.loadImageUrl(circleImageView, "https://cdn.exchange.example/crypto/" + market.getSrc() + ".png", holder.getBinding().iconCoinLayout.getContext());


        AppCompatImageView imgDstFav = holder.getBinding().imgDstFav;
        String dst = market.getDst();
        ViewUtilsKt.loadImageUrl(imgDstFav, "https://cdn.exchange.example/crypto/" + ViewUtilsKt.normalizeCurrency(dst) + ".png", context);
        TextView textView = holder.getBinding().srcText;
        String displaySrcCurrency = market.getDisplaySrcCurrency();
        textView.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
        TextView textView2 = holder.getBinding().destText;
        // The quote currency gets a " / " prefix so it reads after the source name, e.g. "USDT"
        // becomes " / USDT".
        String displayDstCurrency = String.format(" / %s", Arrays.copyOf(new Object[]{market.getDisplayDstCurrency()}, 1));
        textView2.setText(displayDstCurrency);

        // Keeps the sign and the percent in left-to-right order whatever the layout direction.
        holder.getBinding().changeText.setTextDirection(View.TEXT_DIRECTION_LTR);


        // Each branch sets the visibility of every view the other branch changes, because a
        // recycled holder keeps whatever state the market it last showed left on it.
        if (!Intrinsics.areEqual(market.getMarketType(), "Binance")) {
            TextView textView3 = holder.getBinding().coinAmountText;
            ViewUtilsKt.setVisible(textView3);
            TextView textView4 = holder.getBinding().badgeText;
            ViewUtilsKt.setInvisible(textView4);

            AppCompatImageView appCompatImageView = holder.getBinding().ivDiagram;
            ViewUtilsKt.setInvisible(appCompatImageView);

            TextView textView5 = holder.getBinding().changeText;
            ViewUtilsKt.setVisible(textView5);
            // A day change of exactly -100 is shown as "--" instead of a percentage; the colour
            // step below still treats it as negative and paints it red.
            if (Intrinsics.areEqual(market.getDayChange(), -100.0f)) {
                holder.getBinding().changeText.setText("--");
            } else {
                TextView textView6 = holder.getBinding().changeText;
                // US symbols keep the decimal point a period whatever the device locale, and "#.#"
                // keeps at most one decimal and drops a zero one, e.g. 2.34 gives "2.3%" and 5.0
                // gives "5%".
                DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
                String changeText = String.format("%s%%", Arrays.copyOf(new Object[]{decimalFormat.format(market.getDayChange())}, 1));
                textView6.setText(changeText);
            }

            // Exactly zero is gray, below zero red and above zero green.
            if (Intrinsics.areEqual(market.getDayChange(), 0.0f)) {

                holder.getBinding().changeText.setTextColor(grayColor);

            } else if (market.getDayChange() < 0.0f) {
                holder.getBinding().changeText.setTextColor(reColor);
            } else holder.getBinding().changeText.setTextColor(greenColor);

            // The volume is formatted with the amount precision cached for the destination
            // currency, and the rial flag is taken from that same currency.
            double volumeDst = market.getVolumeDst().doubleValue();
            String amountPrecision = CoinInfoCache.INSTANCE.getAmountPrecision(market.getDst());
            String formatted = FormatUtilsKt.formatAmount(volumeDst, amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(market.getDst()));
            // only the part before the slash is shown
            if (StringsKt.contains(formatted, "/", false)) {
                formatted = formatted.substring(0, StringsKt.indexOf(formatted, "/", 0, false));
            }

            holder.getBinding().coinAmountText.setText(formatted);

            // The market object is captured at bind time, so a tap opens the market as it was when
            // the row was last bound.
            holder.getBinding().getRoot().setOnClickListener(view -> openMarket(this, market, view));
        } else {
            AppCompatImageView appCompatImageView = holder.getBinding().ivDiagram;
            ViewUtilsKt.setVisible(appCompatImageView);
            TextView textView3 = holder.getBinding().coinAmountText;
            ViewUtilsKt.setInvisible(textView3);
            TextView textView4 = holder.getBinding().badgeText;
            ViewUtilsKt.setVisible(textView4);

            TextView textView5 = holder.getBinding().changeText;
            ViewUtilsKt.setInvisible(textView5);


            // The diagram loads through the adapter context cast to MainActivity, so for Binance
            // rows the adapter must be built with that activity as its context.
            GlideToVectorYou.justLoadImage((MainActivity) context, Uri.parse(market.getDiagramURL()), holder.getBinding().ivDiagram);

            // Only the position is captured here; openAnalysis looks the market up in the list
            // again when the row is tapped.
            holder.getBinding().getRoot().setOnClickListener(view -> openAnalysis(this, position, view));
        }
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching them to the parent, because RecyclerView attaches
        // them itself.
        RowFavoriteDashboardBinding binding = RowFavoriteDashboardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MarketViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }
}
