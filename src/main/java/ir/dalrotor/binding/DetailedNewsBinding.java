/*
 * Binds the activity_detailed_news layout, whose root is a CoordinatorLayout. Both inflate
 * overloads end in bind. bind resolves the required children by id in a fixed order and throws,
 * naming the first one that is missing. Six children become fields; newsToolbarTitle must be
 * present but is not stored.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DetailedNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView context;

  @NonNull
  public final TextView continueReading;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * newsToolbarTitle is accepted here and then dropped. Only the other views are assigned.
   */
  private DetailedNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView context,
      @NonNull TextView continueReading, @NonNull TextView createdAt, @NonNull ImageView image,
      @NonNull TextView newsToolbarTitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.context = context;
    this.continueReading = continueReading;
    this.createdAt = createdAt;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for the case with no parent. Nothing is attached, so the caller has to place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detailed_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so each id only has to appear
      // somewhere in this tree, not as a direct child.
      id = R.id.context;
      TextView context = (TextView) rootView.findViewById(id);
      if (context == null) {
        break missingId;
      }

      id = R.id.continue_reading;
      TextView continueReading = (TextView) rootView.findViewById(id);
      if (continueReading == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = (TextView) rootView.findViewById(id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.news_toolbar_title;
      TextView newsToolbarTitle = (TextView) rootView.findViewById(id);
      if (newsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout, otherwise a ClassCastException
      // is thrown here.
      return new DetailedNewsBinding((CoordinatorLayout) rootView, context, continueReading,
          createdAt, image, newsToolbarTitle, title, toolbar);
    }
    // For example, if image is the first absent view, id is R.id.image when the block is left, and
    // the message ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
