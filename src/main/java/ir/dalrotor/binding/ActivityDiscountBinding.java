/*
 * Binds activity_discount. The layout has several text views, a plain View, a load-more button,
 * three constraint layouts for content and active states, a history RecyclerView with its own
 * layout and error text, two progress bars, a toolbar and an included layout. bind performs
 * sixteen lookups in a fixed order and stops at the first missing view. It wraps the included
 * layout's root in an IncludeDiscountBinding instead of exposing it as a view. Every field is
 * final and set once in the private constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_discount.
 */
public final class ActivityDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAnswerDiscount;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final MaterialButton btnLoadMore;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmptyActiveDiscount;

  @NonNull
  public final ConstraintLayout layoutActiveDiscount;

  @NonNull
  public final RecyclerView rvDiscountHistory;

  @NonNull
  public final ProgressBar progressBarActive;

  @NonNull
  public final ProgressBar progressBarHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * include instead of through fields here.
   */
  @NonNull
  public final IncludeDiscountBinding include;

  @NonNull
  public final ConstraintLayout layoutDiscountHistory;

  @NonNull
  public final AppCompatTextView tvHistoryError;

  /**
   * Arguments are positional, and several share a type (six AppCompatTextView, four
   * ConstraintLayout). Swapping two of the same type would still compile but wire the wrong views,
   * so this order must match the final call in bind.
   */
  private ActivityDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvQuestion, @NonNull View line, @NonNull AppCompatTextView tvAnswerDiscount, @NonNull AppCompatTextView tvGotIt, @NonNull MaterialButton btnLoadMore, @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutEmptyActiveDiscount, @NonNull ConstraintLayout layoutActiveDiscount, @NonNull RecyclerView rvDiscountHistory, @NonNull ProgressBar progressBarActive, @NonNull ProgressBar progressBarHistory, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvError, @NonNull IncludeDiscountBinding include, @NonNull ConstraintLayout layoutDiscountHistory, @NonNull AppCompatTextView tvHistoryError) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.line = line;
    this.tvAnswerDiscount = tvAnswerDiscount;
    this.tvGotIt = tvGotIt;
    this.btnLoadMore = btnLoadMore;
    this.layoutContent = layoutContent;
    this.layoutEmptyActiveDiscount = layoutEmptyActiveDiscount;
    this.layoutActiveDiscount = layoutActiveDiscount;
    this.rvDiscountHistory = rvDiscountHistory;
    this.progressBarActive = progressBarActive;
    this.progressBarHistory = progressBarHistory;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.include = include;
    this.layoutDiscountHistory = layoutDiscountHistory;
    this.tvHistoryError = tvHistoryError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountBinding bind(@NonNull View rootView) {
    // id always holds the id being searched. For example, if everything through toolbar is found
    // but tv_error is absent, the block is left with id equal to R.id.tv_error.
    int id;
    missingId: {
      id = R.id.tv_question;
      AppCompatTextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_answer_discount;
      AppCompatTextView tvAnswerDiscount = rootView.findViewById(id);
      if (tvAnswerDiscount == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      MaterialButton btnLoadMore = rootView.findViewById(id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty_active_discount;
      ConstraintLayout layoutEmptyActiveDiscount = rootView.findViewById(id);
      if (layoutEmptyActiveDiscount == null) {
        break missingId;
      }

      id = R.id.layout_active_discount;
      ConstraintLayout layoutActiveDiscount = rootView.findViewById(id);
      if (layoutActiveDiscount == null) {
        break missingId;
      }

      id = R.id.rv_discount_history;
      RecyclerView rvDiscountHistory = rootView.findViewById(id);
      if (rvDiscountHistory == null) {
        break missingId;
      }

      id = R.id.progress_bar_active;
      ProgressBar progressBarActive = rootView.findViewById(id);
      if (progressBarActive == null) {
        break missingId;
      }

      id = R.id.progress_bar_history;
      ProgressBar progressBarHistory = rootView.findViewById(id);
      if (progressBarHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because only its root is needed here;
      // IncludeDiscountBinding.bind is given that root to find the inner views.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs between the direct lookups, so the nested binding is created before
      // layout_discount_history and tv_history_error are checked.
      IncludeDiscountBinding binding_include = IncludeDiscountBinding.bind(include);

      id = R.id.layout_discount_history;
      ConstraintLayout layoutDiscountHistory = rootView.findViewById(id);
      if (layoutDiscountHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_error;
      AppCompatTextView tvHistoryError = rootView.findViewById(id);
      if (tvHistoryError == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step and throws ClassCastException if the root
      // has another type, even after every lookup succeeded.
      return new ActivityDiscountBinding((ConstraintLayout) rootView, tvQuestion, line, tvAnswerDiscount, tvGotIt, btnLoadMore, layoutContent, layoutEmptyActiveDiscount, layoutActiveDiscount, rvDiscountHistory, progressBarActive, progressBarHistory, toolbar, tvError, binding_include, layoutDiscountHistory, tvHistoryError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
