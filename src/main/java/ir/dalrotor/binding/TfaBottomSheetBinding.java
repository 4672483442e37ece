/*
 * Binds the views of the fragment_tfabottom_sheet layout: a text-input layout, its edit text and a
 * submit button. inflate builds the tree from that layout and passes its root to bind. bind checks
 * four ids in order and throws on the first one missing. The form container must exist but is not
 * kept, so the root and the three input views are the only fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class TfaBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; a root of any other type fails that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText tfaCode;

  @NonNull
  public final MaterialButton tfaSubmit;

  /**
   * Receives formLayout first, in lookup order, but stores only the root and the three input
   * views.
   */
  private TfaBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout formLayout, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditText tfaCode, @NonNull MaterialButton tfaSubmit) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.tfaCode = tfaCode;
    this.tfaSubmit = tfaSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, and this is the only place that ties them
    // together. Attaching is done by hand afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tfabottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TfaBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id holds the current lookup, so after a break it names the first missing view, for example
    // form_layout, and the later views are never searched.
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tfa_code;
      TextInputEditText tfaCode = rootView.findViewById(id);
      if (tfaCode == null) {
        break missingId;
      }

      id = R.id.tfa_submit;
      MaterialButton tfaSubmit = rootView.findViewById(id);
      if (tfaSubmit == null) {
        break missingId;
      }

      return new TfaBottomSheetBinding((RelativeLayout) rootView, formLayout, textInputLayout,
          tfaCode, tfaSubmit);
    }
    // Turns the id into its package:type/name text so that the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
