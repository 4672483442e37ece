/*
 * Binds the liquidity pool detail layout, whose root is a LinearLayout. bind looks up ten child
 * views by ID: a back button, a coin image, five text views, an amount input with its
 * TextInputLayout, and a participate button. Each lookup must succeed, or bind throws
 * NullPointerException naming the first missing ID, so a returned binding holds only non-null
 * views. The inflate overloads build the tree and hand the root to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_liquidity_pool_detail.
 */
public final class FragmentLiquidityPoolDetailBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings with ConstraintLayout roots, this root is a LinearLayout, and
   * getRoot and the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * ImageView and TextView here are plain platform widgets, not their AppCompat counterparts, so
   * the layout entries must be those classes or subclasses.
   */
  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvRemainCapacity;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvAmountRange;

  /**
   * The TextInputLayout under til_amount, kept apart from the TextInputEditText etAmount, which
   * has its own ID.
   */
  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MaterialButton btnParticipate;

  /**
   * Private; bind calls it only after all ten lookups returned non-null.
   */
  private FragmentLiquidityPoolDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack, @NonNull ImageView ivCoin, @NonNull TextView tvCurrency, @NonNull TextView tvApr, @NonNull TextView tvRemainCapacity, @NonNull TextView tvPeriod, @NonNull TextView tvAmountRange, @NonNull TextInputLayout tilAmount, @NonNull TextInputEditText etAmount, @NonNull MaterialButton btnParticipate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivCoin = ivCoin;
    this.tvCurrency = tvCurrency;
    this.tvApr = tvApr;
    this.tvRemainCapacity = tvRemainCapacity;
    this.tvPeriod = tvPeriod;
    this.tvAmountRange = tvAmountRange;
    this.tilAmount = tilAmount;
    this.etAmount = etAmount;
    this.btnParticipate = btnParticipate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiquidityPoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiquidityPoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters because attachToRoot is false; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_liquidity_pool_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiquidityPoolDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break carries the failing ID to the message. The order
      // runs from btn_back to btn_participate, and the first missing view in that order is the one
      // reported.
      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      TextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_remain_capacity;
      TextView tvRemainCapacity = rootView.findViewById(id);
      if (tvRemainCapacity == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_amount_range;
      TextView tvAmountRange = rootView.findViewById(id);
      if (tvAmountRange == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = rootView.findViewById(id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.btn_participate;
      MaterialButton btnParticipate = rootView.findViewById(id);
      if (btnParticipate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentLiquidityPoolDetailBinding((LinearLayout) rootView, btnBack, ivCoin, tvCurrency, tvApr, tvRemainCapacity, tvPeriod, tvAmountRange, tilAmount, etAmount, btnParticipate);
    }
    // Only the break path gets here; a missing et_amount yields "Missing required view with ID:
    // <package>:id/et_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
