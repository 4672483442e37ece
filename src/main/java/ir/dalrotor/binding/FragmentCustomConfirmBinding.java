/*
 * Binds the views of the fragment_custom_confirm layout: a resume button, an agree checkbox, an
 * icon, a message and a title. inflate builds the tree and passes its root to bind. bind looks up
 * each id in turn and throws on the first one missing. All five views found are kept as public
 * fields with the root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import market.nobitex.testnet.R;

public final class FragmentCustomConfirmBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton resumeButton;

  @NonNull
  public final MaterialCheckBox agreeCheckBox;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final TextView title;

  private FragmentCustomConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton resumeButton, @NonNull MaterialCheckBox agreeCheckBox,
      @NonNull ImageView confirmIcon, @NonNull AppCompatTextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.resumeButton = resumeButton;
    this.agreeCheckBox = agreeCheckBox;
    // The icon arrives as confirmIcon from R.id.iv_confirm and is stored as ivConfirm, so the
    // parameter and the field have different names.
    this.ivConfirm = confirmIcon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand afterwards so that bind
    // gets the layout root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the lookup in progress, so after a break it names the first view that
    // returned null, and later lookups are skipped.
    missingId: {
      id = R.id.btn_resume;
      MaterialButton resumeButton = rootView.findViewById(id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      MaterialCheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView confirmIcon = rootView.findViewById(id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // findViewById's result is cast to AppCompatTextView when it is assigned. A view of another
      // type under tv_message throws ClassCastException here rather than returning null.
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCustomConfirmBinding((ConstraintLayout) rootView, resumeButton,
          agreeCheckBox, confirmIcon, message, title);
    }
    // getResourceName gives the id's package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
