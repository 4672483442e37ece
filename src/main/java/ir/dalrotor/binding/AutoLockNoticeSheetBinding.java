/*
 * Wraps the views of the auto-lock notice sheet layout. inflate builds the view tree and hands its
 * root to bind, and bind checks that four ids exist under that root before it builds the object.
 * Only the root and the ok button are kept as fields, so callers reach any other view through
 * getRoot.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout <code>fragment_auto_lock_notice_sheet.xml</code>.
 */
public final class AutoLockNoticeSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  private AutoLockNoticeSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView ivTopLnd, @NonNull MaterialButton ok,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.okButton = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLockNoticeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params are applied. Attaching is done by hand
    // below, which keeps the returned view as the layout's own root rather than the parent, and
    // bind depends on that.
    View root = inflater.inflate(R.layout.fragment_auto_lock_notice_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLockNoticeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null test. A break therefore leaves id naming the
    // first absent view, in the order listed here.
    missingId: {
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AutoLockNoticeSheetBinding((RelativeLayout) rootView, ivTopLnd, ok, textView2,
          textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if R.id.ok is absent, the message ends in the full resource name in
    // package:id/ok form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
