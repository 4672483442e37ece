/*
 * Binds a layout with two RecyclerViews, two nested ConstraintLayouts, two text views, two buttons
 * and a ProgressBar to typed fields. inflate inflates the layout and passes the root to bind,
 * which requires all nine views to be present. bind checks them in a fixed order and throws a
 * NullPointerException that names the first missing ID; otherwise the private constructor stores
 * the references.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.assets_fragment.
 */
public final class AssetsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWallets;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final MaterialButton btnDeposit;

  /**
   * A ProgressBar bound directly; this class never changes its visibility.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * walletList, messageLayout, messageText and depositButton are looked up under their own IDs,
   * separate from rvWallets, layoutMessage, tvMessage and btnDeposit, so the layout must contain
   * both sets for bind to succeed.
   */
  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final MaterialButton depositButton;

  /**
   * Private; reached only from bind after all nine lookups have succeeded.
   */
  private AssetsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvWallets, @NonNull ConstraintLayout layoutMessage, @NonNull AppCompatTextView tvMessage, @NonNull MaterialButton btnDeposit, @NonNull ProgressBar loadingView, @NonNull RecyclerView walletList, @NonNull ConstraintLayout messageLayout, @NonNull AppCompatTextView messageText, @NonNull MaterialButton depositButton) {
    this.rootView = rootView;
    this.rvWallets = rvWallets;
    this.layoutMessage = layoutMessage;
    this.tvMessage = tvMessage;
    this.btnDeposit = btnDeposit;
    this.loadingView = loadingView;
    this.walletList = walletList;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.depositButton = depositButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the optional parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.assets_fragment, parent, false);
    // Needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here to the error path, so when several IDs are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.rv_wallets;
      RecyclerView rvWallets = rootView.findViewById(id);
      if (rvWallets == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = rootView.findViewById(id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.wallet_list;
      RecyclerView walletList = rootView.findViewById(id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialButton depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      // Reached after all nine lookups; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new AssetsFragmentBinding((ConstraintLayout) rootView, rvWallets, layoutMessage, tvMessage, btnDeposit, loadingView, walletList, messageLayout, messageText, depositButton);
    }
    // For example, if rv_wallets through loading_view are found but wallet_list is not, id is
    // R.id.wallet_list and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
