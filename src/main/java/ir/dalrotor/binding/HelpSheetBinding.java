/*
 * Resolves a help sheet's title, description and close button into typed fields under a
 * ConstraintLayout root. Callers inflate a fresh view or bind an existing one. In both cases bind
 * checks the three ids in turn and either returns the holder or throws. The fields are final and
 * set once in the private constructor.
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

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.help_sheet.
 */
public final class HelpSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * A MaterialButton lookup. If the view carrying this id has another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnClose;

  private HelpSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps whatever layout params
    // inflation produces on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, even when attachToParent is true. That step is done
    // separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.help_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either succeeds or breaks out with id set to the id that failed. The order
    // tv_title, tv_description, btn_close decides which id is reported when several are absent.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new HelpSheetBinding((ConstraintLayout) rootView, tvTitle, tvDescription, btnClose);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
