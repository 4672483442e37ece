/*
 * Binds an already inflated view tree whose root is a RelativeLayout. It checks for the retry,
 * failure and updating views and throws NullPointerException naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class UpdatingStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same object as rootView and the one getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final TextView updateFailedTv;

  @NonNull
  public final LinearLayout updatingLay;

  /**
   * updatingText is required by bind but is not stored; the updating_tv view must still exist for
   * bind to succeed.
   */
  private UpdatingStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView retryText, @NonNull RelativeLayout contentLayout,
      @NonNull TextView updateFailedText, @NonNull LinearLayout updatingLayout,
      @NonNull TextView updatingText) {
    this.rootView = rootView;
    this.retryTv = retryText;
    this.rootLayout = contentLayout;
    this.updateFailedTv = updateFailedText;
    this.updatingLay = updatingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatingStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.retry_tv;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      // The root is cast once retry_tv is found, so a root that is not a RelativeLayout throws
      // ClassCastException before the remaining ids are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.update_failed_tv;
      TextView updateFailedText = rootView.findViewById(id);
      if (updateFailedText == null) {
        break missingId;
      }

      id = R.id.updating_lay;
      LinearLayout updatingLayout = rootView.findViewById(id);
      if (updatingLayout == null) {
        break missingId;
      }

      id = R.id.updating_tv;
      TextView updatingText = rootView.findViewById(id);
      if (updatingText == null) {
        break missingId;
      }

      return new UpdatingStatusBinding((RelativeLayout) rootView, retryText, contentLayout,
          updateFailedText, updatingLayout, updatingText);
    }
    // getResourceName gives the failed id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
