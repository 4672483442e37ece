/*
 * Gives typed access to the news_detail layout: content, title, subtitle, date and tag texts, a
 * toolbar, a card and an image view, and a load-more button. Callers obtain an instance via
 * inflate, which builds the layout and forwards the root to bind, or by calling bind on an
 * existing root. bind looks up nine ids in declaration order, and only a complete set reaches the
 * private constructor, so every public field refers to a view found under the root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.news_detail.
 */
public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final CardView layoutImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialButton btnLoadMore;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Assigns fields exactly as passed; all null checks happen in bind, the only caller.
   */
  private NewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvDate, @NonNull CardView layoutImage, @NonNull AppCompatImageView ivImage, @NonNull MaterialButton btnLoadMore, @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDate = tvDate;
    this.layoutImage = layoutImage;
    this.ivImage = ivImage;
    this.btnLoadMore = btnLoadMore;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only for its layout params; the third argument stays false
    // regardless of attachToParent.
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to one shared error path below instead of repeating
    // the throw nine times.
    missingId: {
      id = R.id.tv_content;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated id binds whichever view the traversal reaches first.
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.layout_image;
      CardView layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      MaterialButton btnLoadMore = rootView.findViewById(id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout, which
      // must be the layout's top element.
      return new NewsDetailBinding((ConstraintLayout) rootView, tvContent, toolbar, tvTitle, tvSubtitle, tvDate, layoutImage, ivImage, btnLoadMore, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing tv_date gives a message ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
