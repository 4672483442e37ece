/*
 * Inflates or wraps a view tree whose root must be a ConstraintLayout holding a close button and a
 * RecyclerView, and exposes those two views as final fields. Both inflate overloads end in bind,
 * which looks each child up by id and stops at the first one that is absent. Otherwise it hands
 * both views to the private constructor, so an instance exists only when every lookup found a
 * view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_liquidity_pool_faq.
 */
public final class FragmentLiquidityPoolFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RecyclerView faqList;

  private FragmentLiquidityPoolFaqBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton, @NonNull RecyclerView faqList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.faqList = faqList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiquidityPoolFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiquidityPoolFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent supply its layout parameters; attaching is done by hand below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_liquidity_pool_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiquidityPoolFaqBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return, and id still holds the lookup that
    // failed; when the close button is absent, for example, it is left at close_button.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.faq_list;
      RecyclerView faqList = rootView.findViewById(id);
      if (faqList == null) {
        break missingId;
      }

      return new FragmentLiquidityPoolFaqBinding((ConstraintLayout) rootView, closeButton, faqList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
