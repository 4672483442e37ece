/*
 * Binds the activity_fast_convert screen: a LinearLayout root, the convert button, the select-all
 * checkbox and its row, the wallets RecyclerView, a shimmer placeholder, the toolbar, two text
 * views, and two included sub-layouts wrapped in their own binding types. Either inflate overload
 * creates a new tree and passes it to bind. bind looks up each id in a fixed order, stops at the
 * first one it cannot find, and throws an exception that names it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class FastConvertBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton convertButton;

  @NonNull
  public final AppCompatCheckBox checkboxSelectAll;

  /**
   * Holds the binding built from the failed_request_layout view rather than the raw view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final FailedStateBinding failedRequestLayout;

  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final RecyclerView walletsList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView approxTotalValue;

  @NonNull
  public final TextView noConvertibleText;

  /**
   * Holds the UpdatingStatusBinding built from the updating_layout view.
   */
  @NonNull
  public final UpdatingStatusBinding updatingLayout;

  private FastConvertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton convertButton, @NonNull View checkbox,
      @NonNull AppCompatCheckBox checkboxSelectAll, @NonNull ConstraintLayout constraintLayout1,
      @NonNull FailedStateBinding failedRequestLayout, @NonNull LinearLayout layoutSelectAll,
      @NonNull LinearLayout layoutTotalValue, @NonNull TextView profileToolbarTitle,
      @NonNull RecyclerView walletsList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LinearLayout titlesLayout, @NonNull Toolbar toolbar,
      @NonNull TextView approxTotalValue, @NonNull TextView noConvertibleText,
      @NonNull UpdatingStatusBinding updatingLayout, @NonNull View view1) {
    this.rootView = rootView;
    this.convertButton = convertButton;
    this.checkboxSelectAll = checkboxSelectAll;
    this.failedRequestLayout = failedRequestLayout;
    this.layoutSelectAll = layoutSelectAll;
    this.walletsList = walletsList;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.approxTotalValue = approxTotalValue;
    this.noConvertibleText = noConvertibleText;
    this.updatingLayout = updatingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fast_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastConvertBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after any break out of the labeled block it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btn_convert;
      MaterialButton convertButton = rootView.findViewById(id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Looked up as a plain View, so a widget of any type under the checkbox id satisfies this
      // check; if it is absent, the bind still aborts.
      View checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      AppCompatCheckBox checkboxSelectAll = rootView.findViewById(id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout1 = rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.failed_request_layout;
      View failedRequestLayout = rootView.findViewById(id);
      if (failedRequestLayout == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the remaining lookups run.
      FailedStateBinding binding_failedRequestLayout = FailedStateBinding.bind(failedRequestLayout);

      id = R.id.layout_select_all;
      LinearLayout layoutSelectAll = rootView.findViewById(id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_total_value;
      LinearLayout layoutTotalValue = rootView.findViewById(id);
      if (layoutTotalValue == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_title;
      TextView profileToolbarTitle = rootView.findViewById(id);
      if (profileToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_wallets;
      RecyclerView walletsList = rootView.findViewById(id);
      if (walletsList == null) {
        break missingId;
      }

      id = R.id.shimmer_fast_convert;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.titles_layout;
      LinearLayout titlesLayout = rootView.findViewById(id);
      if (titlesLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_approx_total_value;
      TextView approxTotalValue = rootView.findViewById(id);
      if (approxTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_no_convertible_balances;
      TextView noConvertibleText = rootView.findViewById(id);
      if (noConvertibleText == null) {
        break missingId;
      }

      id = R.id.updating_layout;
      View updatingLayout = rootView.findViewById(id);
      if (updatingLayout == null) {
        break missingId;
      }
      // The updatingLayout field receives this nested binding, not the view found under
      // updating_layout.
      UpdatingStatusBinding binding_updatingLayout = UpdatingStatusBinding.bind(updatingLayout);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new FastConvertBinding((LinearLayout) rootView, convertButton, checkbox,
          checkboxSelectAll, constraintLayout1, binding_failedRequestLayout, layoutSelectAll,
          layoutTotalValue, profileToolbarTitle, walletsList, shimmerLayout, titlesLayout, toolbar,
          approxTotalValue, noConvertibleText, binding_updatingLayout, view);
    }
    // Example: if rv_wallets is absent, id still holds its value, the lookups after it never run,
    // and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
