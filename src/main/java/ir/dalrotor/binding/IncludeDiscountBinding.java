/*
 * Resolves the twenty children of a discount panel into typed fields under a ConstraintLayout
 * root. These are mostly text views, plus image views, a ProgressBar and three ConstraintLayout
 * Group helpers. inflate always hands off to bind. bind performs twenty lookups in a fixed order;
 * the first missing id aborts the rest and is reported by name in a NullPointerException. The
 * finished holder carries no logic of its own: it only gives callers direct access to each child.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.include_discount.
 */
public final class IncludeDiscountBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind obtains it by casting the supplied view, so the layout must have
   * a ConstraintLayout at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvDeadLine;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvUsed;

  /**
   * Plain framework ProgressBar rather than an AppCompat or Material widget. The lookup in bind
   * must find exactly this type for the implicit cast to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
   * references. Changing this field's visibility therefore affects those referenced views
   * together, not just one widget.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * This Group and groupSelectedMarket are separate helpers. Each controls its own set of
   * referenced views, and the binding itself sets no visibility on any of them.
   */
  @NonNull
  public final Group groupAllMarkets;

  @NonNull
  public final Group groupSelectedMarket;

  @NonNull
  public final AppCompatTextView tvAllCurrencyUsdt;

  @NonNull
  public final AppCompatImageView imgAllCurrencyUsdt;

  @NonNull
  public final AppCompatTextView tvAllCurrencyIrt;

  @NonNull
  public final AppCompatImageView imgAllCurrencyIrt;

  @NonNull
  public final AppCompatTextView tvSelectedMarket;

  @NonNull
  public final AppCompatImageView imgSrcIrt;

  @NonNull
  public final AppCompatTextView tvSelectedUsdt;

  @NonNull
  public final AppCompatImageView imgSrcUsdt;

  private IncludeDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDiscountTitle, @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvDeadLine, @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvUsed, @NonNull ProgressBar progressBar, @NonNull Group groupMore, @NonNull AppCompatTextView tvMore, @NonNull Group groupAllMarkets, @NonNull Group groupSelectedMarket, @NonNull AppCompatTextView tvAllCurrencyUsdt, @NonNull AppCompatImageView imgAllCurrencyUsdt, @NonNull AppCompatTextView tvAllCurrencyIrt, @NonNull AppCompatImageView imgAllCurrencyIrt, @NonNull AppCompatTextView tvSelectedMarket, @NonNull AppCompatImageView imgSrcIrt, @NonNull AppCompatTextView tvSelectedUsdt, @NonNull AppCompatImageView imgSrcUsdt) {
    this.rootView = rootView;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvPercent = tvPercent;
    this.tvDeadLine = tvDeadLine;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
    this.tvDetails = tvDetails;
    this.tvUsed = tvUsed;
    this.progressBar = progressBar;
    this.groupMore = groupMore;
    this.tvMore = tvMore;
    this.groupAllMarkets = groupAllMarkets;
    this.groupSelectedMarket = groupSelectedMarket;
    this.tvAllCurrencyUsdt = tvAllCurrencyUsdt;
    this.imgAllCurrencyUsdt = imgAllCurrencyUsdt;
    this.tvAllCurrencyIrt = tvAllCurrencyIrt;
    this.imgAllCurrencyIrt = imgAllCurrencyIrt;
    this.tvSelectedMarket = tvSelectedMarket;
    this.imgSrcIrt = imgSrcIrt;
    this.tvSelectedUsdt = tvSelectedUsdt;
    this.imgSrcUsdt = imgSrcUsdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never adds the view. When attachToParent is true, addView
    // below does it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.include_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty steps assigns id before searching, so a break always leaves id equal to
    // the id whose lookup returned null. Later lookups in the list are skipped, so only the first
    // absent view in this order is ever named. For example, if both tv_more and img_src_usdt were
    // missing, only tv_more would appear in the message.
    missingId: {
      id = R.id.tv_discount_title;
      AppCompatTextView tvDiscountTitle = rootView.findViewById(id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_dead_line;
      AppCompatTextView tvDeadLine = rootView.findViewById(id);
      if (tvDeadLine == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_used;
      AppCompatTextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findViewById's generic return is cast on assignment. A view with this id that is not a
      // ProgressBar raises ClassCastException here rather than taking the missing-id path.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.group_more;
      // A Group is found by id like any other view, since it is itself a View placed inside the
      // ConstraintLayout.
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.group_all_markets;
      Group groupAllMarkets = rootView.findViewById(id);
      if (groupAllMarkets == null) {
        break missingId;
      }

      id = R.id.group_selected_market;
      Group groupSelectedMarket = rootView.findViewById(id);
      if (groupSelectedMarket == null) {
        break missingId;
      }

      id = R.id.tv_all_currency_usdt;
      AppCompatTextView tvAllCurrencyUsdt = rootView.findViewById(id);
      if (tvAllCurrencyUsdt == null) {
        break missingId;
      }

      id = R.id.img_all_currency_usdt;
      AppCompatImageView imgAllCurrencyUsdt = rootView.findViewById(id);
      if (imgAllCurrencyUsdt == null) {
        break missingId;
      }

      id = R.id.tv_all_currency_irt;
      AppCompatTextView tvAllCurrencyIrt = rootView.findViewById(id);
      if (tvAllCurrencyIrt == null) {
        break missingId;
      }

      id = R.id.img_all_currency_irt;
      AppCompatImageView imgAllCurrencyIrt = rootView.findViewById(id);
      if (imgAllCurrencyIrt == null) {
        break missingId;
      }

      id = R.id.tv_selected_market;
      AppCompatTextView tvSelectedMarket = rootView.findViewById(id);
      if (tvSelectedMarket == null) {
        break missingId;
      }

      id = R.id.img_src_irt;
      AppCompatImageView imgSrcIrt = rootView.findViewById(id);
      if (imgSrcIrt == null) {
        break missingId;
      }

      id = R.id.tv_selected_usdt;
      AppCompatTextView tvSelectedUsdt = rootView.findViewById(id);
      if (tvSelectedUsdt == null) {
        break missingId;
      }

      id = R.id.img_src_usdt;
      AppCompatImageView imgSrcUsdt = rootView.findViewById(id);
      if (imgSrcUsdt == null) {
        break missingId;
      }

      // Reached only when all twenty references are non-null. The argument order must match the
      // constructor's parameter order exactly, because many parameters share the AppCompatTextView
      // type, so a swap would still compile.
      return new IncludeDiscountBinding((ConstraintLayout) rootView, tvDiscountTitle, tvPercent, tvDeadLine, tvStartDate, tvEndDate, tvDetails, tvUsed, progressBar, groupMore, tvMore, groupAllMarkets, groupSelectedMarket, tvAllCurrencyUsdt, imgAllCurrencyUsdt, tvAllCurrencyIrt, imgAllCurrencyIrt, tvSelectedMarket, imgSrcIrt, tvSelectedUsdt, imgSrcUsdt);
    }
    // Only runs after a break. It resolves the integer id to its resource name so the message
    // identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
