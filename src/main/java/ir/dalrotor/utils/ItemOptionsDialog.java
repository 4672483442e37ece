/*
 * Shows an options sheet for one currency pair, with source and destination names and icons plus
 * favourite, price-alert and move rows, and reports the tapped action to a Consumer. Arguments
 * travel in the fragment's Bundle: Factory.newInstance writes them, onCreate reads them into
 * fields, and onViewCreated builds the view from those fields. The caller must set the consumer
 * with setResultListener. If it is still missing when a row is tapped, the dialog shows a
 * try-again message and dismisses. Each action sends a different kind of value: a boolean for
 * favourite, a string for price alert and an int for move.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.dalrotor.App;
import ir.dalrotor.binding.DialogItemOptionsBinding;
import ir.dalrotor.callbacks.Consumer;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemOptionsDialog extends DialogFragment {

    /**
     * Create instances through newInstance so the values live in the fragment arguments, which the
     * framework keeps when it re-creates the fragment.
     */
    @NotNull
    public static final Factory FACTORY = new Factory(null);

    /**
     * Null until setResultListener or setSheetResult is called. The click handlers test this field
     * directly rather than calling getSheetResult, which would throw.
     */
    public Consumer sheetResult;
    private boolean favourite;
    /**
     * These defaults keep the view code working with empty names when getArguments returns null in
     * onCreate.
     */
    private String src = "";
    private String dst = "";
    private String type = "";
    private String marketType = "";
    /**
     * Set in onCreateView. getBinding fails its null check before that.
     */
    private DialogItemOptionsBinding binding;

    /**
     * Sends the opposite of the current favourite flag, e.g. true when the pair is not yet a
     * favourite. On success this handler does not dismiss the dialog.
     */
    private static final void onFavouriteClick(ItemOptionsDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if(this$0.sheetResult != null)
        this$0.getSheetResult().accept(!this$0.isFavourite());
        else {
            this$0.showRetryToast();
        }
    }

    /**
     * Sends the fixed string "startActivity" as the price-alert action.
     */
    private static final void onPriceAlertClick(ItemOptionsDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if(this$0.sheetResult != null)
            this$0.getSheetResult().accept("startActivity");
        else {
            this$0.showRetryToast();
        }
    }

    /**
     * Sends -1 as the move action.
     */
    private static final void onMoveClick(ItemOptionsDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if(this$0.sheetResult != null)
            this$0.getSheetResult().accept(-1);
        else {
            this$0.showRetryToast();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every string uses an empty default, so a missing key gives "" rather than null, which
        // the non-null setters would reject. "fav" defaults to false.
        Bundle it = getArguments();
        if (it != null) {
            String string = it.getString("src", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"src\", \"\")");
            setSrc(string);
            String string2 = it.getString("dst", "");
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(\"dst\", \"\")");
            setDst(string2);
            setFavourite(it.getBoolean("fav", false));
            String string3 = it.getString("type", "");
            Intrinsics.checkNotNullExpressionValue(string3, "it.getString(\"type\", \"\")");
            setType(string3);

            // The key "market_type" must match the one Factory.newInstance writes.
            String string4 = it.getString("market_type", "");
            Intrinsics.checkNotNullExpressionValue(string4, "it.getString(\"market_type\", \"\")");
            setMarketType(string4);

        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the DialogFragment attaches the returned root
        // itself.
        DialogItemOptionsBinding it = DialogItemOptionsBinding.inflate(inflater, container, false);
        this.binding = it;
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Locale.ROOT keeps the upper-casing independent of the device language, e.g. "btc"
        // becomes "BTC".
        String upperCase = this.src.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        getBinding().srcText.setText(upperCase);
        TextView textView = getBinding().dstText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        Object[] objArr = new Object[1];
        String upperCase2 = ViewUtilsKt.normalizeCurrency(this.dst).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        objArr[0] = upperCase2;

        // Produces a label of the form " /XYZ", with a leading space and slash, from the
        // normalized and upper-cased destination.
        String format = String.format(" /%s", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);

        CircleImageView circleImageView = getBinding().srcImage;
        Intrinsics.checkNotNullExpressionValue(circleImageView, "binding.imgSrc");
        // The icon URL uses src exactly as stored, not the upper-cased label. The destination URL
        // below uses the normalized dst rather than the raw value.
        String strB = "https://cdn.exchange.example/crypto/" + this.src + ".png";
        Context context = getBinding().srcImage.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.imgSrc.context");
        ViewUtilsKt.loadImageUrl(circleImageView, strB, context);

        AppCompatImageView appCompatImageView = getBinding().dstImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgDst");
        String strB2 = "https://cdn.exchange.example/crypto/" + ViewUtilsKt.normalizeCurrency(this.dst) + ".png";
        Context context2 = getBinding().srcImage.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "binding.imgSrc.context");
        ViewUtilsKt.loadImageUrl(appCompatImageView, strB2, context2);

        // When the pair is a favourite, any tint is cleared so the filled star keeps its own
        // colours. Otherwise the outline star is tinted with the theme's colorWhite attribute.
        if (this.favourite) {
            getBinding().favText.setText(getString(market.nobitex.testnet.R.string.remove_from_favourites));
            getBinding().favImage.clearColorFilter();
            ImageView imageView = getBinding().favImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFav");
            Context context3 = getBinding().favImage.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "binding.imgFav.context");
            ViewUtilsKt.loadImageResource(imageView, market.nobitex.testnet.R.drawable.ic_star_on_24, context3);
        } else {
            getBinding().favText.setText(getString(market.nobitex.testnet.R.string.add_to_favourites));
            ImageView imageView2 = getBinding().favImage;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            imageView2.setColorFilter(ViewUtilsKt.resolveThemeAttribute(requireContext, market.nobitex.testnet.R.attr.colorWhite, null, false, 6, null));
            ImageView imageView3 = getBinding().favImage;
            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.imgFav");
            Context context4 = getBinding().favImage.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "binding.imgFav.context");
            ViewUtilsKt.loadImageResource(imageView3, market.nobitex.testnet.R.drawable.ic_star_off_white_24, context4);
        }

        // An empty type hides the move group and the line under the favourite row.
        if (this.type.length() == 0 ? true :  false) {
            Group group = getBinding().moveGroup;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupMove");
            ViewUtilsKt.setGone(group);
            View view2 = getBinding().favLine;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewLineFav");
            ViewUtilsKt.setInvisible(view2);
        }

        // The price-alert row is hidden for exactly this market type string. equals is
        // case-sensitive, so any other spelling keeps the row.
        if (marketType.equals("Binance")) {
            Group group3 = getBinding().priceAlertGroup;
            Intrinsics.checkNotNullExpressionValue(group3, "binding.groupPriceAlert");
            ViewUtilsKt.setGone(group3);
        }

        // Each handler reads sheetResult when tapped. A consumer set after the view is created is
        // therefore still used.
        getBinding().favLayout.setOnClickListener(v -> onFavouriteClick(ItemOptionsDialog.this, v));
        getBinding().priceAlertLayout.setOnClickListener(v -> onPriceAlertClick(ItemOptionsDialog.this, v));
        getBinding().moveLayout.setOnClickListener(v -> onMoveClick(ItemOptionsDialog.this, v));

    }

    /**
     * Throws a NullPointerException if called before onCreateView has set the binding.
     */
    public final DialogItemOptionsBinding getBinding() {
        DialogItemOptionsBinding dialogItemOptionsBinding = this.binding;
        Intrinsics.checkNotNull(dialogItemOptionsBinding);
        return dialogItemOptionsBinding;
    }

    /**
     * Throws an uninitialized-property exception when no consumer is set, so only call it after
     * checking the field.
     */
    public final Consumer getSheetResult() {
        Consumer sheetResult = this.sheetResult;
        if(sheetResult!= null) {
            return sheetResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;

    }

    public final boolean isFavourite() {
        return this.favourite;
    }


    public final void setDst(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.dst = str;
    }


    public final void setFavourite(boolean z) {
        this.favourite = z;
    }

    public final void setMarketType(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.marketType = str;
    }

    /**
     * Same as setSheetResult; a null consumer is rejected.
     */
    public final void setResultListener(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    public final void setSrc(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.src = str;
    }

    public final void setType(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    /**
     * Reached only through FACTORY, which uses the public constructor whose marker argument is
     * ignored.
     */
    public static final class Factory {

        private Factory() {}

        @NotNull
        public final ItemOptionsDialog newInstance(@NotNull String src, @NotNull String dst, @NotNull String type, boolean favourite, @NotNull String marketType) {
            Intrinsics.checkNotNullParameter(src, "src");
            Intrinsics.checkNotNullParameter(dst, "dst");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(marketType, "market_type");
            ItemOptionsDialog it = new ItemOptionsDialog();
            Bundle arguments = new Bundle();
            arguments.putString("src", src);
            arguments.putString("dst", dst);
            arguments.putBoolean("fav", favourite);
            arguments.putString("type", type);
            arguments.putString("market_type", marketType);
            Unit unit =  Unit.INSTANCE;
            it.setArguments(arguments);
            return it;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Used when a row is tapped with no consumer set. It reports through the app's error display
     * and then closes the sheet.
     */
    private final void showRetryToast() {
        App.getInstance().showErrorMessage(getString(market.nobitex.testnet.R.string.try_again));
        dismiss();

    }
}
