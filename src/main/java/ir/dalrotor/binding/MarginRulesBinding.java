/*
 * Binds margin_rules: a toolbar, a WebView, an agree checkbox and a continue button under a
 * ConstraintLayout root. inflate builds the tree, and bind looks up the four children by ID in the
 * order button, checkbox, web view, toolbar, throwing an exception that names the first absent
 * one. Nothing here loads content into the WebView or links the checkbox's state to the button.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.margin_rules.
 */
public final class MarginRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialCheckBox agreeCheckBox;

  /**
   * Typed as the platform WebView. If the view under rules_web_view is of another class, the
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final WebView rulesWebView;

  @NonNull
  public final Toolbar toolbar;

  private MarginRulesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton continueButton, @NonNull MaterialCheckBox agreeCheckBox, @NonNull WebView rulesWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.agreeCheckBox = agreeCheckBox;
    this.rulesWebView = rulesWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Otherwise it only supplies layout parameters.
    View root = inflater.inflate(R.layout.margin_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginRulesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first view that was absent.
    // For example, a missing toolbar is reported only after the other three are found.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      MaterialCheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.rules_web_view;
      WebView rulesWebView = rootView.findViewById(id);
      if (rulesWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. Throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MarginRulesBinding((ConstraintLayout) rootView, continueButton, agreeCheckBox, rulesWebView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
