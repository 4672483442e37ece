/*
 * Binds the video-notice fragment layout, whose root is a ConstraintLayout holding image views,
 * text views, two cards and a MaterialButton. inflate builds the tree and hands it to bind. bind
 * requires all eleven listed children in a fixed order, reporting the first one absent, before
 * building the instance. Only the button is kept as a field, so fragment code works through
 * gotButton and getRoot.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FragmentAuthVideoNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child exposed to callers; in the layout its id is btn_got, not a name matching this
   * field.
   */
  @NonNull
  public final MaterialButton gotButton;

  /**
   * bind passes every verified view here; an instance exists only if all eleven children and a
   * ConstraintLayout root were present.
   */
  private FragmentAuthVideoNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView7,
      @NonNull AppCompatImageView appCompatImageView8,
      @NonNull AppCompatImageView appCompatImageView9,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView1,
      @NonNull AppCompatTextView appCompatTextView11,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull MaterialButton gotButton,
      @NonNull CardView cardView2, @NonNull MaterialCardView ivTopLnd) {
    this.rootView = rootView;
    this.gotButton = gotButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthVideoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so parent only supplies layout params; when attachToParent
    // is true the addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_video_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthVideoNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the failing id,
    // skipping the return and reaching the error path.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView7;
      AppCompatImageView appCompatImageView7 = rootView.findViewById(id);
      if (appCompatImageView7 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView8;
      AppCompatImageView appCompatImageView8 = rootView.findViewById(id);
      if (appCompatImageView8 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView9;
      AppCompatImageView appCompatImageView9 = rootView.findViewById(id);
      if (appCompatImageView9 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView11;
      AppCompatTextView appCompatTextView11 = rootView.findViewById(id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      // The layout id btn_got differs from the field name gotButton; renaming the id in the layout
      // means changing this lookup as well.
      id = R.id.btn_got;
      MaterialButton gotButton = rootView.findViewById(id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      // Looked up as a MaterialCardView under iv_top_lnd, so the layout must use that class or a
      // subclass here, or the typed assignment throws ClassCastException.
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentAuthVideoNoticeBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatTextView,
          appCompatTextView1, appCompatTextView11, appCompatTextView4, gotButton, cardView2,
          ivTopLnd);
    }
    // getResourceName turns the failing int id into its package:type/entry name, for example one
    // ending in id/btn_got, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
