/*
 * Wraps a FrameLayout-rooted layout holding two MaterialButtons, cancel_btn and ok_btn. inflate
 * builds the tree from R.layout.fragment_no_fingerprint_entry and passes it to bind. bind finds
 * both buttons and stores them with the root, or throws a NullPointerException naming the first
 * missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class NoFingerprintEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton okBtn;

  /**
   * Called only by bind after both buttons were found, so neither field is null.
   */
  private NoFingerprintEntryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the parent only supplies layout params, then adds the root itself when
   * attachToParent is true; true with a null parent throws.
   */
  @NonNull
  public static NoFingerprintEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_fingerprint_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFingerprintEntryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // cancel_btn is checked first, so if both buttons are absent the exception names cancel_btn.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      return new NoFingerprintEntryBinding((FrameLayout) rootView, cancelBtn, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
