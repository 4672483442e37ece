/*
 * Maps the news layout onto typed fields for two recycler lists, a load-more button, an
 * empty-state text, a shimmer placeholder, a progress bar and a nested binding for an included
 * failed-request view. inflate produces the root and forwards it to bind, which checks seven ids
 * in turn and stops at the first one not found. The included view is wrapped by
 * FailedRequestBinding.bind during that pass, so the returned object carries a child binding
 * rather than a bare View.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.news.
 */
public final class NewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerNews;

  @NonNull
  public final RecyclerView recyclerTags;

  /**
   * Holds a binding object for the included layout, not a View; the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final FailedRequestBinding include;

  @NonNull
  public final MaterialButton btnLoadMore;

  @NonNull
  public final AppCompatTextView noNews;

  @NonNull
  public final ShimmerFrameLayout shimerNews;

  @NonNull
  public final ProgressBar progressbar;

  private NewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerNews, @NonNull RecyclerView recyclerTags, @NonNull FailedRequestBinding include, @NonNull MaterialButton btnLoadMore, @NonNull AppCompatTextView noNews, @NonNull ShimmerFrameLayout shimerNews, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.recyclerNews = recyclerNews;
    this.recyclerTags = recyclerTags;
    this.include = include;
    this.btnLoadMore = btnLoadMore;
    this.noNews = noNews;
    this.shimerNews = shimerNews;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news, parent, false);
    // attachToParent true with a null parent fails at addView; pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_news;
      RecyclerView recyclerNews = rootView.findViewById(id);
      if (recyclerNews == null) {
        break missingId;
      }

      id = R.id.recycler_tags;
      RecyclerView recyclerTags = rootView.findViewById(id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View; its typed children come from the nested bind call below.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised inside this nested bind
      // propagates ahead of the checks for btn_load_more, no_news, shimer_news and progressbar.
      FailedRequestBinding binding_include = FailedRequestBinding.bind(include);

      id = R.id.btn_load_more;
      MaterialButton btnLoadMore = rootView.findViewById(id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.no_news;
      AppCompatTextView noNews = rootView.findViewById(id);
      if (noNews == null) {
        break missingId;
      }

      id = R.id.shimer_news;
      ShimmerFrameLayout shimerNews = rootView.findViewById(id);
      if (shimerNews == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new NewsBinding((ConstraintLayout) rootView, recyclerNews, recyclerTags, binding_include, btnLoadMore, noNews, shimerNews, progressbar);
    }
    // Example: with include present but no_news absent, id holds R.id.no_news and the thrown
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
