/*
 * Wraps the fragment_news layout under a FrameLayout root. bind finds an included sub-layout and
 * wraps it in its own FailedStateBinding. It then requires the no-news text, the RecyclerView and
 * the ShimmerFrameLayout, and keeps all four as public fields. inflate creates the tree unattached
 * and optionally adds it to a parent. Any missing id makes bind throw NullPointerException naming
 * it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included view with id include, built by FailedStateBinding.bind while this
   * class binds.
   */
  @NonNull
  public final FailedStateBinding include;

  @NonNull
  public final TextView noNews;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimerNews;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull FailedStateBinding include,
      @NonNull TextView noNews, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimerNews) {
    this.rootView = rootView;
    this.include = include;
    this.noNews = noNews;
    this.recyclerView = recyclerView;
    this.shimerNews = shimerNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before no_news, recycler_view or shimer_news are checked.
      FailedStateBinding binding_include = FailedStateBinding.bind(include);

      id = R.id.no_news;
      TextView noNews = rootView.findViewById(id);
      if (noNews == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimer_news;
      ShimmerFrameLayout shimerNews = rootView.findViewById(id);
      if (shimerNews == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a FrameLayout.
      return new FragmentNewsBinding((FrameLayout) rootView, binding_include, noNews, recyclerView,
          shimerNews);
    }
    // Uses the id of the failed lookup to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
