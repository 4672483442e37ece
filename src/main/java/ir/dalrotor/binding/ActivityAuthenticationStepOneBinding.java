/*
 * Wraps the activity_authentication_step_one layout. inflate creates the view tree without
 * attaching it, optionally adds it to a parent, and passes it to bind. bind looks up thirteen
 * views by id and builds the binding only if every one is found. The binding keeps seven of those
 * views as public fields, under names that differ from their ids, plus the root ConstraintLayout
 * that getRoot returns. A missing view stops bind at the first gap and throws NullPointerException
 * naming that id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ActivityAuthenticationStepOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView lineFirstStep;

  @NonNull
  public final ImageView lineSecondStep;

  @NonNull
  public final TextView stepMobile;

  @NonNull
  public final TextView stepIdentity;

  @NonNull
  public final TextView stepBankInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives every view bind found but stores only seven, so views such as addressCard and
   * toolbarTitle must exist yet cannot be reached through the binding. Fields are mapped this way:
   * btnBack holds back_text, lineFirstStep and lineSecondStep hold dash_line1 and dash_line2,
   * stepMobile, stepIdentity and stepBankInfo hold step1, step2 and step3, and toolbar holds
   * toolbar12.
   */
  private ActivityAuthenticationStepOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressCard, @NonNull AppBarLayout appBarLayout2,
      @NonNull TextView backText, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ImageView dashLine1,
      @NonNull ImageView dashLine2, @NonNull Guideline g1, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = backText;
    this.lineFirstStep = dashLine1;
    this.lineSecondStep = dashLine2;
    this.stepMobile = step1;
    this.stepIdentity = step2;
    this.stepBankInfo = step3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself; a non-null parent
    // is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_authentication_step_one, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationStepOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, so the return inside is
    // reached only when all thirteen views exist.
    missingId: {
      id = R.id.address_card;
      ConstraintLayout addressCard = rootView.findViewById(id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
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

      id = R.id.g1;
      Guideline g1 = rootView.findViewById(id);
      if (g1 == null) {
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

      id = R.id.toolbar12;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAuthenticationStepOneBinding((ConstraintLayout) rootView, addressCard,
          appBarLayout2, backText, constraintLayout4, constraintLayout8, dashLine1, dashLine2, g1,
          step1, step2, step3, toolbar, toolbarTitle);
    }
    // Converts the numeric id into its resource name, so the message names the missing view, for
    // example step2, instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
