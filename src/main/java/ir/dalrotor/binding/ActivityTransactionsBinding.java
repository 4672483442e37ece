/*
 * Binds the transactions screen layout. It exposes a filter icon, from and to text views, prev and
 * next buttons, a list, a shimmer placeholder, an empty-list text, a toolbar, and a nested binding
 * for the included failure-state section. inflate creates a detached tree, adds it to the given
 * parent only when asked, and passes its root to bind. bind resolves twelve required children in a
 * fixed order, wraps the include child through FailedStateBinding.bind, and reports the first
 * missing ID by resource name.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ActivityTransactionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView from;

  /**
   * Built from the include child during bind, after the filter and from views have been found and
   * before next and prev are looked up.
   */
  @NonNull
  public final FailedStateBinding includedLayout;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton prev;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerTransactions;

  @NonNull
  public final TextView to;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoTransaction;

  /**
   * Also takes the records-number container and the toolbar title view, so bind requires both to
   * exist even though only the other views are stored as fields.
   */
  private ActivityTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView filter, @NonNull TextView from, @NonNull FailedStateBinding includedLayout,
      @NonNull MaterialButton next, @NonNull MaterialButton prev,
      @NonNull LinearLayout recordsNumber, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerTransactions, @NonNull TextView to,
      @NonNull Toolbar toolbar, @NonNull TextView transactionsToolbarTitle,
      @NonNull TextView tvNoTransaction) {
    this.rootView = rootView;
    this.filter = filter;
    this.from = from;
    this.includedLayout = includedLayout;
    this.next = next;
    this.prev = prev;
    this.recyclerView = recyclerView;
    this.shimmerTransactions = shimmerTransactions;
    this.to = to;
    this.toolbar = toolbar;
    this.tvNoTransaction = tvNoTransaction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. Attaching happens below, and
    // a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break leaves id pointing at the view that was
    // missing.
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // FailedStateBinding.bind runs only once the include view is known to be non-null.
      FailedStateBinding includedLayout = FailedStateBinding.bind(include);

      id = R.id.next;
      MaterialButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      MaterialButton prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      // The records-number container is required even though it is not exposed; a layout without
      // it makes bind throw.
      id = R.id.records_number;
      LinearLayout recordsNumber = rootView.findViewById(id);
      if (recordsNumber == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_transactions;
      ShimmerFrameLayout shimmerTransactions = rootView.findViewById(id);
      if (shimmerTransactions == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactions_toolbar_title;
      TextView transactionsToolbarTitle = rootView.findViewById(id);
      if (transactionsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_transaction;
      TextView tvNoTransaction = rootView.findViewById(id);
      if (tvNoTransaction == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a CoordinatorLayout throws ClassCastException.
      return new ActivityTransactionsBinding((CoordinatorLayout) rootView, filter, from,
          includedLayout, next, prev, recordsNumber, recyclerView, shimmerTransactions, to, toolbar,
          transactionsToolbarTitle, tvNoTransaction);
    }
    // Only the first gap in lookup order is reported. If both prev and to are absent, the break
    // happens at prev, so the message names prev alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
