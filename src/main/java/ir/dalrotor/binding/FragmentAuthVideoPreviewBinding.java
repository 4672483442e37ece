/*
 * Wraps the auth video preview layout in a typed holder. inflate creates the tree detached,
 * optionally adds it to a parent, and hands the root to bind. bind checks eleven child IDs in a
 * fixed order and stops at the first absent one. The holder it builds keeps only the cancel and
 * send buttons, the play image and the video view as public fields, besides the private root that
 * getRoot returns.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FragmentAuthVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ImageView play;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes all eleven looked-up views, so their presence in the layout is enforced by bind. It
   * assigns only rootView, btnCancel, btnSend, play and videoView; the other seven arguments serve
   * only as that check.
   */
  private FragmentAuthVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView11,
      @NonNull AppCompatTextView appCompatTextView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSend, @NonNull CardView cardView3,
      @NonNull ConstraintLayout content, @NonNull Guideline g1,
      @NonNull MaterialCardView ivTopLnd, @NonNull ImageView play,
      @NonNull TextView title, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.play = play;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_auth_video_preview is inflated with attachToParent false so the parent
    // only supplies layout params; the manual addView below means a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_auth_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthVideoPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appCompatImageView11;
      // findViewById searches the root and its descendants. A view found under this ID but of
      // another class fails the assignment cast with ClassCastException rather than reaching the
      // break.
      AppCompatImageView appCompatImageView11 = rootView.findViewById(id);
      if (appCompatImageView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.g1;
      Guideline g1 = rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      // play is typed as a plain ImageView, so any ImageView subclass in the layout under
      // R.id.play passes this lookup.
      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // video_view is checked last, so a layout missing both play and video_view reports play, not
      // video_view.
      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; the nested
      // R.id.content ConstraintLayout is a separate view checked above.
      return new FragmentAuthVideoPreviewBinding((ConstraintLayout) rootView, appCompatImageView11,
          appCompatTextView, btnCancel, btnSend, cardView3, content, g1, ivTopLnd, play, title,
          videoView);
    }
    // Because id is reassigned before each lookup, it names the first failure. If every view up to
    // content is found and g1 is absent, id is R.id.g1 and getResourceName turns it into the
    // package:id/g1 text used below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
