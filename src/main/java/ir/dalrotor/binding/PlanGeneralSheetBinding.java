/*
 * Connects the plan_general_sheet layout to typed fields: a notice block with title and text, an
 * FAQ card, a more-info container, five question texts, five detail texts, five arrow images and a
 * close button. Callers use inflate, which builds the layout and forwards its root to bind, or
 * call bind directly on a root. bind checks twenty-one ids one by one and aborts on the first
 * absent view, so a returned instance always has every field filled. The numbered question, detail
 * and arrow fields are independent references; nothing in this class links a question to its
 * detail or arrow.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.plan_general_sheet.
 */
public final class PlanGeneralSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final MaterialCardView cvFaq;

  @NonNull
  public final ConstraintLayout clMoreInfo;

  @NonNull
  public final AppCompatTextView tvNoticeTitle;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  @NonNull
  public final AppCompatTextView tvDetail3;

  @NonNull
  public final AppCompatTextView tvDetail4;

  @NonNull
  public final AppCompatTextView tvDetail5;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivArrow4;

  @NonNull
  public final AppCompatImageView ivArrow5;

  @NonNull
  public final AppCompatTextView tvQuestion1;

  @NonNull
  public final AppCompatTextView tvQuestion2;

  @NonNull
  public final AppCompatTextView tvQuestion3;

  @NonNull
  public final AppCompatTextView tvQuestion4;

  @NonNull
  public final AppCompatTextView tvQuestion5;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Takes the root plus twenty-one views in the same order bind looks them up; since many share a
   * type, swapping two same-typed arguments would still compile and assign the wrong views to
   * fields.
   */
  private PlanGeneralSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNotice, @NonNull MaterialCardView cvFaq, @NonNull ConstraintLayout clMoreInfo, @NonNull AppCompatTextView tvNoticeTitle, @NonNull AppCompatTextView tvNotice, @NonNull AppCompatImageView ivArrow1, @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvDetail3, @NonNull AppCompatTextView tvDetail4, @NonNull AppCompatTextView tvDetail5, @NonNull AppCompatImageView ivArrow2, @NonNull AppCompatImageView ivArrow3, @NonNull AppCompatImageView ivArrow4, @NonNull AppCompatImageView ivArrow5, @NonNull AppCompatTextView tvQuestion1, @NonNull AppCompatTextView tvQuestion2, @NonNull AppCompatTextView tvQuestion3, @NonNull AppCompatTextView tvQuestion4, @NonNull AppCompatTextView tvQuestion5, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.clNotice = clNotice;
    this.cvFaq = cvFaq;
    this.clMoreInfo = clMoreInfo;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvNotice = tvNotice;
    this.ivArrow1 = ivArrow1;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetail3 = tvDetail3;
    this.tvDetail4 = tvDetail4;
    this.tvDetail5 = tvDetail5;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
    this.tvQuestion4 = tvQuestion4;
    this.tvQuestion5 = tvQuestion5;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanGeneralSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanGeneralSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off gives the root the parent's layout params without
    // adding it; a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.plan_general_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanGeneralSheetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes id first, so when a break exits this block, id names the view
    // whose lookup returned null.
    missingId: {
      id = R.id.cl_notice;
      ConstraintLayout clNotice = rootView.findViewById(id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.cv_faq;
      MaterialCardView cvFaq = rootView.findViewById(id);
      if (cvFaq == null) {
        break missingId;
      }

      id = R.id.cl_more_info;
      ConstraintLayout clMoreInfo = rootView.findViewById(id);
      if (clMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      AppCompatTextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Lookup order does not follow the numbering by kind: ivArrow1 comes here, the five details
      // follow, then ivArrow2 to ivArrow5, then the questions; the first absent id in this order
      // is the one reported.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      AppCompatTextView tvDetail1 = rootView.findViewById(id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      AppCompatTextView tvDetail2 = rootView.findViewById(id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_detail3;
      AppCompatTextView tvDetail3 = rootView.findViewById(id);
      if (tvDetail3 == null) {
        break missingId;
      }

      id = R.id.tv_detail4;
      AppCompatTextView tvDetail4 = rootView.findViewById(id);
      if (tvDetail4 == null) {
        break missingId;
      }

      id = R.id.tv_detail5;
      AppCompatTextView tvDetail5 = rootView.findViewById(id);
      if (tvDetail5 == null) {
        break missingId;
      }

      // Example: if tv_detail3 and iv_arrow2 were both missing, the break at tv_detail3 happens
      // first, so only tv_detail3 is reported.
      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      AppCompatImageView ivArrow4 = rootView.findViewById(id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      AppCompatImageView ivArrow5 = rootView.findViewById(id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.tv_question1;
      AppCompatTextView tvQuestion1 = rootView.findViewById(id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_question2;
      AppCompatTextView tvQuestion2 = rootView.findViewById(id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tv_question3;
      AppCompatTextView tvQuestion3 = rootView.findViewById(id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tv_question4;
      AppCompatTextView tvQuestion4 = rootView.findViewById(id);
      if (tvQuestion4 == null) {
        break missingId;
      }

      id = R.id.tv_question5;
      AppCompatTextView tvQuestion5 = rootView.findViewById(id);
      if (tvQuestion5 == null) {
        break missingId;
      }

      // Last check; a missing btn_close is reported only after all twenty other ids were found.
      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new PlanGeneralSheetBinding((ConstraintLayout) rootView, clNotice, cvFaq, clMoreInfo, tvNoticeTitle, tvNotice, ivArrow1, tvDetail1, tvDetail2, tvDetail3, tvDetail4, tvDetail5, ivArrow2, ivArrow3, ivArrow4, ivArrow5, tvQuestion1, tvQuestion2, tvQuestion3, tvQuestion4, tvQuestion5, btnClose);
    }
    // Resolves the numeric id kept from the failed step into its package:type/entry resource name
    // so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
