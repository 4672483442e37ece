/*
 * Holds typed references to the eleven child views of the sheet_create_exchange layout and to its
 * ConstraintLayout root, so callers reach the rate text, amounts, coin labels, icons, progress bar
 * and the confirm, swap and close buttons without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by ID in a fixed order, then either
 * builds an instance through the private constructor or throws naming the first ID it could not
 * find. All references are final, so an instance stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.sheet_create_exchange.
 */
public final class SheetCreateExchangeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which satisfies ViewBinding and gives callers the view
   * to show or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ProgressBar progressExchange;

  @NonNull
  public final MaterialButton btnSwap;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final AppCompatImageView ivSrc;

  @NonNull
  public final AppCompatImageView ivDest;

  @NonNull
  public final AppCompatTextView tvSrcAmount;

  @NonNull
  public final AppCompatTextView tvDestAmount;

  @NonNull
  public final AppCompatTextView tvSrcCoin;

  @NonNull
  public final AppCompatTextView tvDestCoin;

  /**
   * Reachable only from bind, which has already checked every argument for null; the constructor
   * just stores them.
   */
  private SheetCreateExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvRate, @NonNull MaterialButton btnConfirm, @NonNull ProgressBar progressExchange, @NonNull MaterialButton btnSwap, @NonNull MaterialButton btnClose, @NonNull AppCompatImageView ivSrc, @NonNull AppCompatImageView ivDest, @NonNull AppCompatTextView tvSrcAmount, @NonNull AppCompatTextView tvDestAmount, @NonNull AppCompatTextView tvSrcCoin, @NonNull AppCompatTextView tvDestCoin) {
    this.rootView = rootView;
    this.tvRate = tvRate;
    this.btnConfirm = btnConfirm;
    this.progressExchange = progressExchange;
    this.btnSwap = btnSwap;
    this.btnClose = btnClose;
    this.ivSrc = ivSrc;
    this.ivDest = ivDest;
    this.tvSrcAmount = tvSrcAmount;
    this.tvDestAmount = tvDestAmount;
    this.tvSrcCoin = tvSrcCoin;
    this.tvDestCoin = tvDestCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCreateExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root gets layout params suited to that
   * container. Passing false there makes inflate return the layout's own root, and any attaching
   * is then done separately with addView.
   */
  @NonNull
  public static SheetCreateExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_create_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCreateExchangeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.tv_rate;
      AppCompatTextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progress_exchange;
      ProgressBar progressExchange = rootView.findViewById(id);
      if (progressExchange == null) {
        break missingId;
      }

      id = R.id.btn_swap;
      MaterialButton btnSwap = rootView.findViewById(id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_src;
      AppCompatImageView ivSrc = rootView.findViewById(id);
      if (ivSrc == null) {
        break missingId;
      }

      id = R.id.iv_dest;
      AppCompatImageView ivDest = rootView.findViewById(id);
      if (ivDest == null) {
        break missingId;
      }

      id = R.id.tv_src_amount;
      AppCompatTextView tvSrcAmount = rootView.findViewById(id);
      if (tvSrcAmount == null) {
        break missingId;
      }

      id = R.id.tv_dest_amount;
      AppCompatTextView tvDestAmount = rootView.findViewById(id);
      if (tvDestAmount == null) {
        break missingId;
      }

      id = R.id.tv_src_coin;
      AppCompatTextView tvSrcCoin = rootView.findViewById(id);
      if (tvSrcCoin == null) {
        break missingId;
      }

      id = R.id.tv_dest_coin;
      AppCompatTextView tvDestCoin = rootView.findViewById(id);
      if (tvDestCoin == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires rootView itself to be a
      // ConstraintLayout; any other type throws ClassCastException instead of the missing-view
      // error.
      return new SheetCreateExchangeBinding((ConstraintLayout) rootView, tvRate, btnConfirm, progressExchange, btnSwap, btnClose, ivSrc, ivDest, tvSrcAmount, tvDestAmount, tvSrcCoin, tvDestCoin);
    }
    // Example: if tv_rate, btn_confirm and progress_exchange are found but btn_swap is not, id
    // equals R.id.btn_swap and the message ends with its full resource name, of the form
    // package:id/btn_swap. Later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
