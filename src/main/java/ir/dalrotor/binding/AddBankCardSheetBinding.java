/*
 * Binds a sheet layout holding a RecyclerView, a button and two text views. inflate inflates it
 * and calls bind, which finds all four children by ID in order. bind throws a NullPointerException
 * naming the first one missing; otherwise it wraps them with the root in a new instance.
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

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.add_bank_card_sheet.
 */
public final class AddBankCardSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cardRec;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHint;

  private AddBankCardSheetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cardRec, @NonNull MaterialButton btnAdd, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.cardRec = cardRec;
    this.btnAdd = btnAdd;
    this.tvHeader = tvHeader;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankCardSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankCardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; attaching, if asked for, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.add_bank_card_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankCardSheetBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the view for the current id was not found; reaching the
    // return means all four were.
    missingId: {
      id = R.id.card_rec;
      RecyclerView cardRec = rootView.findViewById(id);
      if (cardRec == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new AddBankCardSheetBinding((ConstraintLayout) rootView, cardRec, btnAdd, tvHeader, tvHint);
    }
    // Turns the numeric ID into its resource name; for example, a missing R.id.btn_add gives a
    // name ending in id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
