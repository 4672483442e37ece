/*
 * Holds typed references to the views of the fragment_add_available_balance_sheet layout, so
 * callers can use its three buttons without their own findViewById calls. A caller either goes
 * through inflate, which creates the layout and hands the new root to bind, or passes an already
 * inflated root straight to bind. bind looks up seven ids in a fixed order and stops at the first
 * one that is absent, throwing with that id's resource name. Only when all seven resolve does it
 * build the object, whose fields are set once and never change.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

import androidx.viewbinding.ViewBinding;

public final class AddAvailableBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReturn;

  @NonNull
  public final MaterialButton exchange;

  @NonNull
  public final MaterialButton toman;

  private AddAvailableBalanceSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReturn, @NonNull MaterialButton exchange,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title, @NonNull MaterialButton toman, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.exchange = exchange;
    this.toman = toman;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAvailableBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with false, so it can use parent for the root's layout parameters
    // without adding the root. Attaching is done on the next line, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_available_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAvailableBalanceSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_return;
      AppCompatButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.exchange;
      // Every id in this chain must resolve, including image, text, title and view_toggle, even
      // though no field exposes those views.
      MaterialButton exchange = rootView.findViewById(id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toman;
      MaterialButton toman = rootView.findViewById(id);
      if (toman == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and is reached only after all
      // seven ids are found.
      return new AddAvailableBalanceSheetBinding((ConstraintLayout) rootView, btnReturn, exchange,
          image, text, title, toman, viewToggle);
    }
    // Reached only through break, with id holding the first id not found. For example, a layout
    // lacking toman yields a message ending in a name of the form package:id/toman.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
