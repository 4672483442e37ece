/*
 * Gives typed access to the views of one referral code row, whose root is a MaterialCardView built
 * from R.layout.referral_code_row. inflate creates the row and hands it to bind. bind resolves
 * thirteen child views in a fixed order and throws a NullPointerException naming the first missing
 * one. The resulting object exposes the share button, copy icon, code and link texts, and the
 * friends count and share texts as public fields for the caller to fill in.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ReferralCodeRowBinding implements ViewBinding {
  /**
   * getRoot returns this card, so the row's outer view reaches callers typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView friendShare;

  @NonNull
  public final TextView friendsCount;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView referralLink;

  @NonNull
  public final RelativeLayout referralLinkLayout;

  @NonNull
  public final TextView referralLinkText;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView yourShare;

  /**
   * Private, so the only way to obtain a row binding is through bind, which supplies non-null
   * views in this parameter order.
   */
  private ReferralCodeRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnShare, @NonNull TextView code, @NonNull ImageView copyIcon,
      @NonNull TextView friendShare, @NonNull TextView friendsCount,
      @NonNull RelativeLayout friendsCountLayout, @NonNull TextView number,
      @NonNull TextView referralCodeText, @NonNull TextView referralLink,
      @NonNull RelativeLayout referralLinkLayout, @NonNull TextView referralLinkText,
      @NonNull TextView space, @NonNull TextView yourShare) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.code = code;
    this.copyIcon = copyIcon;
    this.friendShare = friendShare;
    this.friendsCount = friendsCount;
    this.number = number;
    this.referralLink = referralLink;
    this.referralLinkLayout = referralLinkLayout;
    this.referralLinkText = referralLinkText;
    this.space = space;
    this.yourShare = yourShare;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.referral_code_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must itself be a MaterialCardView for the final cast; findViewById also matches
   * the root itself, so the lookups cover the whole row.
   */
  @NonNull
  public static ReferralCodeRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup overwrites id before testing, so after a break id is the first failed id; with
    // copy_icon and space both missing, the message names copy_icon.
    missingId: {
      id = R.id.btn_share;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.friend_share;
      TextView friendShare = rootView.findViewById(id);
      if (friendShare == null) {
        break missingId;
      }

      id = R.id.friends_count;
      TextView friendsCount = rootView.findViewById(id);
      if (friendsCount == null) {
        break missingId;
      }

      // This view and referral_code_text have no public field, yet bind still requires them, so
      // dropping either from the layout makes bind throw.
      id = R.id.friends_count_layout;
      RelativeLayout friendsCountLayout = rootView.findViewById(id);
      if (friendsCountLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.referral_code_text;
      TextView referralCodeText = rootView.findViewById(id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.referral_link;
      TextView referralLink = rootView.findViewById(id);
      if (referralLink == null) {
        break missingId;
      }

      id = R.id.referral_link_layout;
      RelativeLayout referralLinkLayout = rootView.findViewById(id);
      if (referralLinkLayout == null) {
        break missingId;
      }

      id = R.id.referral_link_text;
      TextView referralLinkText = rootView.findViewById(id);
      if (referralLinkText == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.your_share;
      TextView yourShare = rootView.findViewById(id);
      if (yourShare == null) {
        break missingId;
      }

      return new ReferralCodeRowBinding((MaterialCardView) rootView, btnShare, code, copyIcon,
          friendShare, friendsCount, friendsCountLayout, number, referralCodeText, referralLink,
          referralLinkLayout, referralLinkText, space, yourShare);
    }
    // getResourceName gives the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
