/*
 * Binds the phone confirmation layout, R.layout.fragment_phone_confirm, whose top view is a
 * ScrollView. inflate builds the tree and hands that top view to bind. bind looks up 38 child ids
 * one after another and stops at the first missing one. Only when all 38 are found does it call
 * the constructor, which keeps 15 of them as public fields under names that often differ from
 * their ids. Those fields cover the confirm and retry controls, their progress bars, the code
 * input, the phone text and its shimmer.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_phone_confirm.
 */
public final class PhoneConfirmBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the view with id appCompatTextView2. The field name does not follow the id, so search
   * the layout for appCompatTextView2 when changing it.
   */
  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * The button with id btn_confirm.
   */
  @NonNull
  public final MaterialButton confirmButton;

  /**
   * The TextInputEditText with id code, separate from codeLayout, the TextInputLayout with id
   * ed_code.
   */
  @NonNull
  public final TextInputEditText code;

  /**
   * The ConstraintLayout with id code_area.
   */
  @NonNull
  public final ConstraintLayout codeArea;

  /**
   * Holds the view with id constraintLayout5. The look-alike ids constraintLayout4 and
   * constraintLayout44 are different views.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Holds constraintLayout55, which is a different view from retryArea (id retry_area) despite the
   * similar field name.
   */
  @NonNull
  public final ConstraintLayout retryAreaLayout;

  @NonNull
  public final TextInputLayout codeLayout;

  /**
   * Holds the view with id layout. It is a ConstraintLayout, so it cannot be the ScrollView that
   * getRoot returns and must sit below it in the tree.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView phone;

  /**
   * The ProgressBar with id progress_bar_confirm. retryProgress is the separate
   * progress_bar_retry.
   */
  @NonNull
  public final ProgressBar confirmProgress;

  @NonNull
  public final ProgressBar retryProgress;

  /**
   * The ConstraintLayout with id retry_area.
   */
  @NonNull
  public final ConstraintLayout retryArea;

  /**
   * The button with id retry_btn.
   */
  @NonNull
  public final MaterialButton retryButton;

  /**
   * The ShimmerFrameLayout with id shimmer_phone_confirm, stored as phoneShimmer.
   */
  @NonNull
  public final ShimmerFrameLayout phoneShimmer;

  /**
   * Holds the view with id textView11. The other textView ids are looked up by bind but are not
   * exposed as fields.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Takes every view bind found, in bind's lookup order. Many parameters share a type, so swapping
   * two arguments would still compile but wire the wrong view into a field. The parameter order
   * and the call in bind must change together.
   */
  private PhoneConfirmBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1,
      @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText code,
      @NonNull ConstraintLayout codeArea, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout44, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout55, @NonNull ImageView dashLine1,
      @NonNull ImageView dashLine11, @NonNull TextInputLayout edCode, @NonNull Guideline g1,
      @NonNull ImageView imageView5, @NonNull ImageView imageView55,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView phone,
      @NonNull ProgressBar progressBarConfirm, @NonNull ProgressBar progressBarRetry,
      @NonNull ConstraintLayout retryArea, @NonNull MaterialButton retryBtn,
      @NonNull ShimmerFrameLayout shimmerPhoneConfirm, @NonNull TextView step1,
      @NonNull TextView step11, @NonNull TextView step2, @NonNull TextView step21,
      @NonNull TextView textView10, @NonNull TextView textView105, @NonNull TextView textView11,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull AppCompatTextView titleOne, @NonNull AppCompatTextView titleOne1,
      @NonNull AppCompatTextView titleTree3, @NonNull AppCompatTextView titleTwo2) {
    this.rootView = rootView;
    this.secondaryText = appCompatTextView2;
    this.confirmButton = btnConfirm;
    this.code = code;
    this.codeArea = codeArea;
    this.innerLayout = constraintLayout5;
    this.retryAreaLayout = constraintLayout55;
    this.codeLayout = edCode;
    this.mainLayout = layout;
    this.phone = phone;
    this.confirmProgress = progressBarConfirm;
    this.retryProgress = progressBarRetry;
    this.retryArea = retryArea;
    this.retryButton = retryBtn;
    this.phoneShimmer = shimmerPhoneConfirm;
    this.messageText = textView11;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the ScrollView itself rather than parent, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_phone_confirm, parent, false);
    // A true flag with a null parent throws at addView, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before searching, so a break leaves the failing id in place. For example,
    // if ed_code is missing, id holds R.id.ed_code, the exception names ed_code, and no lookup
    // from g1 onward runs.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView14;
      AppCompatTextView appCompatTextView14 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView14 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = (MaterialButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The input field is looked up under id code, and the local variable takes the same name as
      // the field it later fills.
      id = R.id.code;
      TextInputEditText code = (TextInputEditText) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_area;
      ConstraintLayout codeArea = (ConstraintLayout) rootView.findViewById(id);
      if (codeArea == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout44;
      ConstraintLayout constraintLayout44 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout44 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout55;
      ConstraintLayout constraintLayout55 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout55 == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      ImageView dashLine1 = (ImageView) rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line11;
      ImageView dashLine11 = (ImageView) rootView.findViewById(id);
      if (dashLine11 == null) {
        break missingId;
      }

      id = R.id.ed_code;
      TextInputLayout edCode = (TextInputLayout) rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      // A Guideline is a View, so findViewById finds it like any other child, and a missing one
      // fails bind the same way.
      id = R.id.g1;
      Guideline g1 = (Guideline) rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView55;
      ImageView imageView55 = (ImageView) rootView.findViewById(id);
      if (imageView55 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = (AppCompatTextView) rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress_bar_confirm;
      ProgressBar progressBarConfirm = (ProgressBar) rootView.findViewById(id);
      if (progressBarConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar_retry;
      ProgressBar progressBarRetry = (ProgressBar) rootView.findViewById(id);
      if (progressBarRetry == null) {
        break missingId;
      }

      id = R.id.retry_area;
      ConstraintLayout retryArea = (ConstraintLayout) rootView.findViewById(id);
      if (retryArea == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = (MaterialButton) rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      // A view that exists under this id but is not a ShimmerFrameLayout throws ClassCastException
      // here, not the missing-id NullPointerException.
      id = R.id.shimmer_phone_confirm;
      ShimmerFrameLayout shimmerPhoneConfirm = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerPhoneConfirm == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = (TextView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step11;
      TextView step11 = (TextView) rootView.findViewById(id);
      if (step11 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = (TextView) rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step21;
      TextView step21 = (TextView) rootView.findViewById(id);
      if (step21 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = (TextView) rootView.findViewById(id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_one;
      AppCompatTextView titleOne = (AppCompatTextView) rootView.findViewById(id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_one_1;
      AppCompatTextView titleOne1 = (AppCompatTextView) rootView.findViewById(id);
      if (titleOne1 == null) {
        break missingId;
      }

      id = R.id.title_tree_3;
      AppCompatTextView titleTree3 = (AppCompatTextView) rootView.findViewById(id);
      if (titleTree3 == null) {
        break missingId;
      }

      id = R.id.title_two_2;
      AppCompatTextView titleTwo2 = (AppCompatTextView) rootView.findViewById(id);
      if (titleTwo2 == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's top view has another type.
      // The arguments must line up one for one with the constructor parameters.
      return new PhoneConfirmBinding((ScrollView) rootView, appCompatTextView, appCompatTextView1,
          appCompatTextView14, appCompatTextView2, btnConfirm, code, codeArea, constraintLayout4,
          constraintLayout44, constraintLayout5, constraintLayout55, dashLine1, dashLine11, edCode,
          g1, imageView5, imageView55, layout, phone, progressBarConfirm, progressBarRetry,
          retryArea, retryBtn, shimmerPhoneConfirm, step1, step11, step2, step21, textView10,
          textView105, textView11, textView7, textView8, textView9, titleOne, titleOne1, titleTree3,
          titleTwo2);
    }
    // Builds the message from the readable resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
