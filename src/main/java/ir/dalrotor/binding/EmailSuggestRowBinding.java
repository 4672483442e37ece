/*
 * Wraps the row_email_suggest layout, whose ConstraintLayout root is exposed both as the root and
 * as the container field, along with the suggestion TextView. inflate builds the tree and hands it
 * to bind, which checks the one required child id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import market.nobitex.testnet.R;

public final class EmailSuggestRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emailSuggest;

  private EmailSuggestRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView emailSuggest) {
    this.rootView = rootView;
    this.container = container;
    this.emailSuggest = emailSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailSuggestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_email_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSuggestRowBinding bind(@NonNull View rootView) {
    // The root itself is the container, so this cast runs before any id lookup. A root of another
    // type fails with ClassCastException instead of the missing-view error.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_email_suggest;
      TextView emailSuggest = rootView.findViewById(id);
      if (emailSuggest == null) {
        break missingId;
      }

      return new EmailSuggestRowBinding((ConstraintLayout) rootView, container, emailSuggest);
    }
    // Only tv_email_suggest can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
