/*
 * Binds activity_plan, whose toolbar, ivCurrecnyIcon, tvCurrencyName and btnFaq views bind looks
 * up in that order. The first missing id ends the search and is named in a NullPointerException.
 * inflate inflates without attaching unless asked, then delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_plan.
 */
public final class ActivityPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed AppCompatImageView, so the view under iv_currecny_icon must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivCurrecnyIcon;

  @NonNull
  public final AppCompatTextView tvCurrencyName;

  @NonNull
  public final MaterialButton btnFaq;

  /**
   * Private, so the only way to get an instance is through bind, after all four views were found.
   */
  private ActivityPlanBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatImageView ivCurrecnyIcon, @NonNull AppCompatTextView tvCurrencyName, @NonNull MaterialButton btnFaq) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivCurrecnyIcon = ivCurrecnyIcon;
    this.tvCurrencyName = tvCurrencyName;
    this.btnFaq = btnFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanBinding bind(@NonNull View rootView) {
    // Holds the id being searched. For example, if toolbar and iv_currecny_icon are found but
    // tv_currency_name is not, the message names tv_currency_name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_currecny_icon;
      AppCompatImageView ivCurrecnyIcon = rootView.findViewById(id);
      if (ivCurrecnyIcon == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      AppCompatTextView tvCurrencyName = rootView.findViewById(id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      MaterialButton btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast still throws if the root is not
      // a ConstraintLayout.
      return new ActivityPlanBinding((ConstraintLayout) rootView, toolbar, ivCurrecnyIcon, tvCurrencyName, btnFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
