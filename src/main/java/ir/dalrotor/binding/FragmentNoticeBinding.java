/*
 * Binds the fragment_notice layout, a FrameLayout whose single required child is the
 * extend-verification button. inflate creates the view and calls bind, which looks up that one id
 * and throws a NullPointerException naming it if it is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class FragmentNoticeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton extendVerificationButton;

  private FragmentNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton extendVerificationButton) {
    this.rootView = rootView;
    this.extendVerificationButton = extendVerificationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent. addView
    // then attaches it only on request, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one lookup, the break path can report nothing but extend_verification_btn.
    missingId: {
      id = R.id.extend_verification_btn;
      MaterialButton extendVerificationButton = rootView.findViewById(id);
      if (extendVerificationButton == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so any other root type throws ClassCastException here.
      return new FragmentNoticeBinding((FrameLayout) rootView, extendVerificationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
