/*
 * Keeps typed references to the four text views of the rial deposit type layout and to its
 * ConstraintLayout root, so callers reach them without searching the tree again. Both inflate
 * overloads build the tree from R.layout.fragment_rial_deposit_type and pass its root to bind.
 * bind looks up each view by id in a fixed order and throws NullPointerException naming the first
 * id it cannot find. When every view is found, bind hands them to the private constructor, which
 * stores them in final fields.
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
 * A view binding class for the layout file R.layout.fragment_rial_deposit_type.
 */
public final class FragmentRialDepositTypeBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ConstraintLayout; getRoot hands back this object,
   * so calling it again never inflates anything.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rialDepositOption;

  @NonNull
  public final AppCompatTextView rialDepositWithIdOption;

  @NonNull
  public final AppCompatTextView shaparkFeeText;

  @NonNull
  public final AppCompatTextView pipFeeText;

  /**
   * Reached only from bind, after every lookup has returned a view, which is what makes the
   * NonNull markers on these fields hold.
   */
  private FragmentRialDepositTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView rialDepositOption, @NonNull AppCompatTextView rialDepositWithIdOption, @NonNull AppCompatTextView shaparkFeeText, @NonNull AppCompatTextView pipFeeText) {
    this.rootView = rootView;
    this.rialDepositOption = rialDepositOption;
    this.rialDepositWithIdOption = rialDepositWithIdOption;
    this.shaparkFeeText = shaparkFeeText;
    this.pipFeeText = pipFeeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRialDepositTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached anywhere nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRialDepositTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the new root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_rial_deposit_type, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRialDepositTypeBinding bind(@NonNull View rootView) {
    // After each assignment below, id holds the most recent id tried, so once a break happens it
    // names the view that was absent.
    int id;
    missingId: {
      id = R.id.rial_deposit_option;
      AppCompatTextView rialDepositOption = rootView.findViewById(id);
      if (rialDepositOption == null) {
        // Jumps out of the labelled block, skipping the remaining lookups and the return, and
        // lands on the throw below with id still set to this lookup.
        break missingId;
      }

      id = R.id.rial_deposit_with_id_option;
      AppCompatTextView rialDepositWithIdOption = rootView.findViewById(id);
      if (rialDepositWithIdOption == null) {
        break missingId;
      }

      id = R.id.shapark_fee_text;
      AppCompatTextView shaparkFeeText = rootView.findViewById(id);
      if (shaparkFeeText == null) {
        break missingId;
      }

      id = R.id.pip_fee_text;
      AppCompatTextView pipFeeText = rootView.findViewById(id);
      if (pipFeeText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type ends in
      // ClassCastException instead of the missing-view message.
      return new FragmentRialDepositTypeBinding((ConstraintLayout) rootView, rialDepositOption, rialDepositWithIdOption, shaparkFeeText, pipFeeText);
    }
    // Example: if rial_deposit_option is found but rial_deposit_with_id_option is not, the break
    // leaves id at the second id. getResourceName then returns its full name ending in
    // id/rial_deposit_with_id_option, and that becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
