/*
 * Resolves the title, body text and confirmation text view of a help layout into typed fields
 * under a ConstraintLayout root. inflate feeds its result to bind. bind performs three lookups in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.help.
 */
public final class HelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView gotIt;

  private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView text, @NonNull AppCompatTextView gotIt) {
    this.rootView = rootView;
    this.title = title;
    this.text = text;
    this.gotIt = gotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take that container's layout params. The false flag keeps the
    // inflater from adding it, so addView below is the only attach step.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If text is missing while title is present, the break leaves id
    // equal to R.id.text, and the thrown message names that entry.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.got_it;
      AppCompatTextView gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      // Reached only after all three views are non-null. The cast requires the layout root to be a
      // ConstraintLayout.
      return new HelpBinding((ConstraintLayout) rootView, title, text, gotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
