/*
 * Resolves the radio button, title text and image of one gift card design row into typed fields,
 * all taken from a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.gift_card_design_row.
 */
public final class GiftCardDesignRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it is given to ConstraintLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView image;

  private GiftCardDesignRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialRadioButton radioButton, @NonNull AppCompatTextView title, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.title = title;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardDesignRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardDesignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lends its layout params. Attaching
    // happens through addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_card_design_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDesignRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding exactly the id that
    // failed. For example, if the title view is absent, the message ends in the resource name for
    // id/title. Lookups after the failing one are skipped.
    missingId: {
      id = R.id.radio_button;
      MaterialRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new GiftCardDesignRowBinding((ConstraintLayout) rootView, radioButton, title, image);
    }
    // getResourceName yields the full package:type/entry name, which makes the message easier to
    // read than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
