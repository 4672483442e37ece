/*
 * Builds a typed holder for the fragment_auth_admotion layout, whose root is a ScrollView. inflate
 * creates the view tree without attaching it, adds it to the parent itself when asked, and then
 * passes it to bind. bind looks up each required child by id in a fixed order and throws at the
 * first one that is absent. A binding is returned only when every checked view exists. Of those
 * views only gotButton becomes a field; the other image views, text views and cardView2 are
 * checked and then dropped by the constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding never switches to another view tree after it is created.
 */
public final class AuthAdmotionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton gotButton;

  /**
   * Takes every view that bind found but stores only rootView and gotButton. The remaining
   * parameters are accepted and not kept.
   */
  private AuthAdmotionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView10,
      @NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatImageView appCompatImageView8,
      @NonNull AppCompatImageView appCompatImageView9, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView1, @NonNull AppCompatTextView appCompatTextView11,
      @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView4,
      @NonNull AppCompatTextView appCompatTextView42, @NonNull MaterialButton gotButton,
      @NonNull CardView cardView2, @NonNull AppCompatTextView faceScanTitle) {
    this.rootView = rootView;
    this.gotButton = gotButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind, which is the top of the tree built in
    // inflate.
    return rootView;
  }

  @NonNull
  public static AuthAdmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies the
    // layout params for the root. The addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_admotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthAdmotionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed and the
    // throw below can name it.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the constructor call and
    // lands on the throw after the block.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView10;
      AppCompatImageView appCompatImageView10 = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView10 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView7;
      AppCompatImageView appCompatImageView7 = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView7 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView8;
      AppCompatImageView appCompatImageView8 = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView8 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView9;
      AppCompatImageView appCompatImageView9 = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView9 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView11;
      AppCompatTextView appCompatTextView11 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView13;
      AppCompatTextView appCompatTextView13 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView13 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView42;
      AppCompatTextView appCompatTextView42 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView42 == null) {
        break missingId;
      }

      id = R.id.btn_got;
      MaterialButton gotButton = (MaterialButton) rootView.findViewById(id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.face_scan_title;
      AppCompatTextView faceScanTitle = (AppCompatTextView) rootView.findViewById(id);
      if (faceScanTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new AuthAdmotionBinding((ScrollView) rootView, appCompatImageView, appCompatImageView10,
          appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatTextView,
          appCompatTextView1, appCompatTextView11, appCompatTextView13, appCompatTextView4,
          appCompatTextView42, gotButton, cardView2, faceScanTitle);
    }
    // getResourceName returns the full "package:type/entry" name, so a missing btn_got gives a
    // message ending in id/btn_got. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
