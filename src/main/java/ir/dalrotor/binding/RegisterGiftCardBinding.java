/*
 * Binds the activity_register_gift_card layout, rooted at a ConstraintLayout, and exposes only its
 * toolbar. The one-argument inflate delegates with a null parent, and both paths end in bind. bind
 * requires the app bar, the toolbar title, the fragment container and the toolbar, and throws
 * naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

public final class RegisterGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private RegisterGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout main, @NonNull TextView helpSupportToolbarTitle,
      @NonNull FragmentContainerView navHostFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams; attaching is left to the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_register_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGiftCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // main is the root itself, taken by cast rather than by lookup, so it is not null-checked
      // and does not change id. A root that is not a ConstraintLayout fails here with
      // ClassCastException after only appBar has been checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.help_support_toolbar_title;
      TextView helpSupportToolbarTitle = rootView.findViewById(id);
      if (helpSupportToolbarTitle == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new RegisterGiftCardBinding((ConstraintLayout) rootView, appBar, main,
          helpSupportToolbarTitle, navHostFragment, toolbar);
    }
    // id still holds whichever of the four lookups returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
