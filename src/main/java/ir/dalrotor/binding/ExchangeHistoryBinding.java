/*
 * Inflates or wraps the activity_exchange_history layout and gives the screen typed references to
 * four of its views: the empty-state container, the progress indicator, the list and the toolbar.
 * Both inflate overloads end in bind, which looks up eleven ids under the root in a fixed order
 * and throws on the first one absent. A returned instance therefore always has every field set.
 * The root must be a ConstraintLayout, because bind casts it before building the object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import market.nobitex.testnet.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every one has passed the full set of lookups.
 */
public final class ExchangeHistoryBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, returned by getRoot; it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyExchangeHistory;

  @NonNull
  public final LinearProgressIndicator progressExchangeHistory;

  @NonNull
  public final RecyclerView recExchangeHistory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every argument is non-null, because bind checks each lookup result before it gets here.
   */
  private ExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarExchangeHistory, @NonNull ConstraintLayout clTopHistory,
      @NonNull ConstraintLayout emptyExchangeHistory, @NonNull Guideline gl1, @NonNull Guideline gl2,
      @NonNull AppCompatImageView imgEmptyFav, @NonNull ImageView ivPay,
      @NonNull ImageView ivRecive, @NonNull LinearProgressIndicator progressExchangeHistory,
      @NonNull RecyclerView recExchangeHistory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyExchangeHistory = emptyExchangeHistory;
    this.progressExchangeHistory = progressExchangeHistory;
    this.recExchangeHistory = recExchangeHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element produce no LayoutParams from
    // a parent, and the view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent build the root's LayoutParams
    // while attachment is left to the addView below; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the view has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ExchangeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.appbar_exchange_history;
      // findViewById checks the root itself, then its descendants, and returns the first match, so
      // a duplicated id resolves to the earliest view in that traversal.
      AppBarLayout appbarExchangeHistory = rootView.findViewById(id);
      if (appbarExchangeHistory == null) {
        break missingId;
      }

      id = R.id.cl_top_history;
      ConstraintLayout clTopHistory = rootView.findViewById(id);
      if (clTopHistory == null) {
        break missingId;
      }

      // The field emptyExchangeHistory is filled from the id const_empty_exchange_history, so
      // layout edits must keep this id, not one matching the field name.
      id = R.id.const_empty_exchange_history;
      ConstraintLayout emptyExchangeHistory = rootView.findViewById(id);
      if (emptyExchangeHistory == null) {
        break missingId;
      }

      id = R.id.gl_1;
      Guideline gl1 = rootView.findViewById(id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.gl_2;
      Guideline gl2 = rootView.findViewById(id);
      if (gl2 == null) {
        break missingId;
      }

      id = R.id.img_empty_fav;
      AppCompatImageView imgEmptyFav = rootView.findViewById(id);
      if (imgEmptyFav == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_recive;
      ImageView ivRecive = rootView.findViewById(id);
      if (ivRecive == null) {
        break missingId;
      }

      id = R.id.progress_exchange_history;
      LinearProgressIndicator progressExchangeHistory = rootView.findViewById(id);
      if (progressExchangeHistory == null) {
        break missingId;
      }

      id = R.id.rec_exchange_history;
      RecyclerView recExchangeHistory = rootView.findViewById(id);
      if (recExchangeHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed; a root of another type then throws
      // ClassCastException instead of the missing-view message.
      return new ExchangeHistoryBinding((ConstraintLayout) rootView, appbarExchangeHistory,
          clTopHistory, emptyExchangeHistory, gl1, gl2, imgEmptyFav, ivPay, ivRecive,
          progressExchangeHistory, recExchangeHistory, toolbar);
    }
    // getResourceName gives the package:type/name form; if the toolbar lookup is the first to
    // fail, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
