/*
 * Wraps the fragment_change_mobile_step1 layout under a ConstraintLayout root. inflate creates the
 * tree unattached, optionally adds it to a parent, and passes it to bind. bind requires thirteen
 * views, checked in the order they appear there, before it constructs the binding. Five of them
 * become public fields: the next button, the new-mobile edit text, the progress bar, the
 * TextInputLayout and the notice text. The step texts, dash lines, image, title and plain view
 * must exist but are not kept. The first missing id raises NullPointerException with its name.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentChangeMobileStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final AppCompatEditText edtNewMobile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textLayoutInputMessage;

  @NonNull
  public final TextView tvNotice;

  /**
   * Takes the thirteen views in the order bind finds them. Several parameters share a type, five
   * TextViews and three ImageViews, so a swapped argument in bind would still compile but would
   * put the wrong view into a field.
   */
  private FragmentChangeMobileStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull ImageView dashLine1,
      @NonNull ImageView dashLine2, @NonNull AppCompatEditText edtNewMobile,
      @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextInputLayout textLayoutInputMessage, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.edtNewMobile = edtNewMobile;
    this.progressBar = progressBar;
    this.textLayoutInputMessage = textLayoutInputMessage;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeMobileStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attach is false; parent, if given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_change_mobile_step1, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeMobileStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Every lookup that returns null leaves the block, so construction happens only when all
    // thirteen views are present.
    missingId: {
      id = R.id.btn_next_step;
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      ImageView dashLine1 = rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView dashLine2 = rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.edt_new_mobile;
      AppCompatEditText edtNewMobile = rootView.findViewById(id);
      if (edtNewMobile == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // R.id.view is looked up as a plain View, so a widget of any type with that id satisfies the
      // check.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentChangeMobileStep1Binding((ConstraintLayout) rootView, btnNextStep,
          dashLine1, dashLine2, edtNewMobile, image, progressBar, step1, step2, step3,
          textLayoutInputMessage, tvNotice, tvTitle, view);
    }
    // The id holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
