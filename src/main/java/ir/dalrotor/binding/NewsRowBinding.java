/*
 * Wraps the news_row layout under a ConstraintLayout root. bind requires seven views and builds
 * the binding from them. Six are kept as public fields under names unlike their ids; the card
 * around the image must exist but is not stored. inflate creates the row unattached and optionally
 * adds it to a parent. The first missing id ends bind with a NullPointerException naming it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class NewsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewNews;

  /**
   * Maps ids to fields: date_time to tvDate, image to ivNews, more to tvMoreNews, title to
   * tvTitle, tv_description_news to tvContent and view_news to viewNews, while cardIvNews is taken
   * but not stored. Four parameters are TextViews, so the argument order from bind must match
   * exactly.
   */
  private NewsRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardIvNews,
      @NonNull TextView dateTime, @NonNull ImageView image, @NonNull TextView more,
      @NonNull TextView title, @NonNull TextView description, @NonNull View view) {
    this.rootView = rootView;
    this.tvDate = dateTime;
    this.ivNews = image;
    this.tvMoreNews = more;
    this.tvTitle = title;
    this.tvContent = description;
    this.viewNews = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root comes back; a non-null parent only supplies layout
    // params and is required if attachToParent is true.
    View root = inflater.inflate(R.layout.news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Any null lookup jumps to the throw, so a NewsRowBinding exists only when all seven views
    // were found.
    missingId: {
      id = R.id.card_iv_news;
      MaterialCardView cardIvNews = rootView.findViewById(id);
      if (cardIvNews == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description_news;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // view_news is found as a plain View, so a widget of any type with that id passes.
      id = R.id.view_news;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new NewsRowBinding((ConstraintLayout) rootView, cardIvNews, dateTime, image, more,
          title, description, view);
    }
    // Names the missing view by the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
