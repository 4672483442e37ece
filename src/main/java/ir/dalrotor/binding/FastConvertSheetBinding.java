/*
 * Gives typed access to the views of the fast-convert sheet layout, whose root is a LinearLayout.
 * inflate builds the tree from R.layout.fragment_fast_convert_sheet, attaches it to the parent
 * only when asked, and passes it to bind. bind resolves fifteen required ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Only when every view is found
 * does it call the private constructor, which keeps the root and the four ConstraintLayouts as
 * public final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FastConvertSheetBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so a layout whose root is not a LinearLayout fails with
   * ClassCastException when bind builds the instance, after all lookups have already passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction, because the constructor is reached only after bind found every
   * required view, so callers need no null checks on this or the other fields.
   */
  @NonNull
  public final ConstraintLayout clAllTooman;

  @NonNull
  public final ConstraintLayout clAllUsdt;

  @NonNull
  public final ConstraintLayout clConvertSmall;

  @NonNull
  public final ConstraintLayout clExchange;

  /**
   * Private, so bind is the only way to get an instance, and the parameters arrive in the same
   * order bind looked the views up.
   */
  private FastConvertSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAllTooman, @NonNull ConstraintLayout clAllUsdt,
      @NonNull ConstraintLayout clConvertSmall, @NonNull ConstraintLayout clExchange,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull MaterialCardView ivTopLnd, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull TextView lblExchangeFast, @NonNull TextView tvSma) {
    this.rootView = rootView;
    this.clAllTooman = clAllTooman;
    this.clAllUsdt = clAllUsdt;
    this.clConvertSmall = clConvertSmall;
    this.clExchange = clExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params and LayoutInflater returns the new root rather than the parent; addView then
   * does the attaching.
   */
  @NonNull
  public static FastConvertSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fast_convert_sheet, parent, false);
    // Passing true needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastConvertSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves the block with id still set to the lookup that failed. For example, if iv_3
    // is absent, the first six lookups pass, id holds R.id.iv_3, and the message names iv_3.
    // Reaching the end of the block means every view was found, so it returns.
    missingId: {
      id = R.id.cl_all_tooman;
      ConstraintLayout clAllTooman = rootView.findViewById(id);
      if (clAllTooman == null) {
        break missingId;
      }

      id = R.id.cl_all_usdt;
      ConstraintLayout clAllUsdt = rootView.findViewById(id);
      if (clAllUsdt == null) {
        break missingId;
      }

      id = R.id.cl_convert_small;
      ConstraintLayout clConvertSmall = rootView.findViewById(id);
      if (clConvertSmall == null) {
        break missingId;
      }

      id = R.id.cl_exchange;
      ConstraintLayout clExchange = rootView.findViewById(id);
      if (clExchange == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.lbl_exchange_fast;
      TextView lblExchangeFast = rootView.findViewById(id);
      if (lblExchangeFast == null) {
        break missingId;
      }

      id = R.id.tv_sma;
      TextView tvSma = rootView.findViewById(id);
      if (tvSma == null) {
        break missingId;
      }

      return new FastConvertSheetBinding((LinearLayout) rootView, clAllTooman, clAllUsdt,
          clConvertSmall, clExchange, iv1, iv2, iv3, iv4, ivTopLnd, layout1, layout2, layout3,
          layout4, lblExchangeFast, tvSma);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed prefix of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
