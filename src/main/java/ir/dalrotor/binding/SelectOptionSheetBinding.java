/*
 * Exposes the option sheet's title text and option RecyclerView over a ConstraintLayout root. The
 * one-argument inflate delegates to the three-argument one with no parent. That overload inflates
 * the layout, optionally adds it to the parent and hands it to bind, which checks title_text and
 * then option_list and throws, naming the first id that is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.select_option_sheet.
 */
public final class SelectOptionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView optionList;

  private SelectOptionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull RecyclerView optionList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.optionList = optionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the sheet root rather than the
    // parent; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.select_option_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOptionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = rootView.findViewById(id);
      if (optionList == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout throws ClassCastException.
      return new SelectOptionSheetBinding((ConstraintLayout) rootView, titleText, optionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
