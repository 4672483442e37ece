/*
 * Gives typed access to one row of the pie_chart_row layout: an icon and five text views inside a
 * ConstraintLayout root. inflate inflates the row and hands it to bind. bind fetches each view by
 * ID and throws an exception naming the first one missing. The finished binding gives direct field
 * access to the icon and the five text views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import market.nobitex.testnet.R;

public final class PieChartRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvPairName;

  @NonNull
  public final TextView tvPercent;

  /**
   * The root arrives twice, as rootView and as root, and both are the same object. Only rootView
   * is stored, and getRoot returns it.
   */
  private PieChartRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout root, @NonNull TextView tvAmount, @NonNull TextView tvBalance,
      @NonNull TextView tvFullName, @NonNull TextView tvPairName, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvFullName = tvFullName;
    this.tvPairName = tvPairName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies LayoutParams during inflation. If attachToParent is true with a null
   * parent, the call fails at addView before any binding happens.
   */
  @NonNull
  public static PieChartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pie_chart_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast here, after iv_icon is found but before the text views are looked up. A
      // root of another type throws ClassCastException even if later IDs are also absent, while a
      // missing iv_icon is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      TextView tvPairName = rootView.findViewById(id);
      if (tvPairName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // All five text views and the icon have been found by this point. The second cast yields the
      // same instance already held in root.
      return new PieChartRowBinding((ConstraintLayout) rootView, ivIcon, root, tvAmount, tvBalance,
          tvFullName, tvPairName, tvPercent);
    }
    // id still holds the lookup that returned null. Its resource name is appended to the message
    // of the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
