/*
 * Binds the referral screen layout, with a coordinator layout on top, to typed fields. These cover
 * buttons, images, a toolbar, a progress bar, a list and many text views, including a row of
 * percentage labels. The short inflate passes a null parent to the full inflate, which inflates
 * the layout and calls bind. bind looks up all 32 required views in alphabetical order of their
 * ids and throws on the first one that is absent. So a layout change that drops any of them fails
 * at bind time rather than later. Only after every lookup succeeds does the private constructor
 * copy the views into the final public fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ReferralBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the given view to CoordinatorLayout without a check, so a
   * different root throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with id btn_share; the field and id names differ, so search by id when
   * changing the layout.
   */
  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ImageView copyImage;

  /**
   * Holds the button with id create_referral_code; the constructor receives it as
   * createReferralCodeButton.
   */
  @NonNull
  public final MaterialButton createReferralCode;

  /**
   * The percentage fields use digits while the ids and constructor parameters spell the numbers
   * out, so fifteen_percent feeds percent15, five_percent feeds percent5, and so on up to
   * thirty_percent feeding percent30.
   */
  @NonNull
  public final TextView percent15;

  @NonNull
  public final TextView percent5;

  @NonNull
  public final TextView friendShare;

  @NonNull
  public final TextView fromText;

  /**
   * Set from the button with id next, passed to the constructor as nextButton; prev is filled the
   * same way from prevButton.
   */
  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView noReferralCodesText;

  /**
   * Found under id pb_referal, spelled as the layout defines it; renaming the id in the layout
   * requires matching it here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton prev;

  /**
   * Filled from the linear layout with id records_number.
   */
  @NonNull
  public final LinearLayout recordsNumberLayout;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final RecyclerView referralCodesList;

  @NonNull
  public final TextView referralIntroduction;

  @NonNull
  public final TextView referralLink;

  @NonNull
  public final LinearLayout referralLinkLayout;

  @NonNull
  public final TextView registeredCount;

  /**
   * Filled from the image with id sms, passed as smsImage, so the field name does not match either
   * source.
   */
  @NonNull
  public final ImageView sendSms;

  @NonNull
  public final TextView percent10;

  @NonNull
  public final TextView percent30;

  @NonNull
  public final TextView toText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalFee;

  @NonNull
  public final TextView tradesCount;

  @NonNull
  public final TextView percent25;

  @NonNull
  public final TextView percent20;

  @NonNull
  public final TextView yourShare;

  @NonNull
  public final TextView percent0;

  /**
   * Parameters arrive in the same order as bind's lookups, so adding a view means inserting it at
   * the matching place in both the argument list and this signature.
   */
  private ReferralBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton shareButton, @NonNull ImageView copyImage,
      @NonNull MaterialButton createReferralCodeButton, @NonNull TextView fifteenPercent,
      @NonNull TextView fivePercent, @NonNull TextView friendShare, @NonNull TextView fromText,
      @NonNull MaterialButton nextButton, @NonNull TextView noReferralCodesText,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton prevButton,
      @NonNull LinearLayout recordsNumberLayout, @NonNull TextView referralCodeText,
      @NonNull RecyclerView referralCodesList, @NonNull TextView referralIntroduction,
      @NonNull TextView referralLink, @NonNull LinearLayout referralLinkLayout,
      @NonNull TextView referralToolbarTitle, @NonNull TextView registeredCount,
      @NonNull ImageView shareImage, @NonNull ImageView smsImage, @NonNull TextView tenPercent,
      @NonNull TextView thirtyPercent, @NonNull TextView toText, @NonNull Toolbar toolbar,
      @NonNull TextView totalFee, @NonNull TextView tradesCount,
      @NonNull TextView twentyFivePercent, @NonNull TextView twentyPercent,
      @NonNull TextView yourShare, @NonNull MaterialCardView yourShareLayout,
      @NonNull TextView zeroPercent) {
    // Each assignment maps one parameter to its field, sometimes under a new name, such as
    // zeroPercent to percent0 and tenPercent to percent10.
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.copyImage = copyImage;
    this.createReferralCode = createReferralCodeButton;
    this.percent15 = fifteenPercent;
    this.percent5 = fivePercent;
    this.friendShare = friendShare;
    this.fromText = fromText;
    this.next = nextButton;
    this.noReferralCodesText = noReferralCodesText;
    this.progressBar = progressBar;
    this.prev = prevButton;
    this.recordsNumberLayout = recordsNumberLayout;
    this.referralCodeText = referralCodeText;
    this.referralCodesList = referralCodesList;
    this.referralIntroduction = referralIntroduction;
    this.referralLink = referralLink;
    this.referralLinkLayout = referralLinkLayout;
    this.registeredCount = registeredCount;
    this.sendSms = smsImage;
    this.percent10 = tenPercent;
    this.percent30 = thirtyPercent;
    this.toText = toText;
    this.toolbar = toolbar;
    this.totalFee = totalFee;
    this.tradesCount = tradesCount;
    this.percent25 = twentyFivePercent;
    this.percent20 = twentyPercent;
    this.yourShare = yourShare;
    this.percent0 = zeroPercent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root gets no parent layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params at this step; attaching happens in the
    // next lines, so bind always sees the layout root itself.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow id order, from btn_share to zero_percent, so if both next and prev were
    // missing the message would name next, which is checked first.
    missingId: {
      id = R.id.btn_share;
      MaterialButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copyImage = rootView.findViewById(id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.create_referral_code;
      MaterialButton createReferralCodeButton = rootView.findViewById(id);
      if (createReferralCodeButton == null) {
        break missingId;
      }

      id = R.id.fifteen_percent;
      TextView fifteenPercent = rootView.findViewById(id);
      if (fifteenPercent == null) {
        break missingId;
      }

      id = R.id.five_percent;
      TextView fivePercent = rootView.findViewById(id);
      if (fivePercent == null) {
        break missingId;
      }

      id = R.id.friend_share;
      TextView friendShare = rootView.findViewById(id);
      if (friendShare == null) {
        break missingId;
      }

      id = R.id.from;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.no_referral_codes;
      TextView noReferralCodesText = rootView.findViewById(id);
      if (noReferralCodesText == null) {
        break missingId;
      }

      // The id pb_referal is matched exactly; a layout using another spelling fails here with that
      // id in the message.
      id = R.id.pb_referal;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prev;
      MaterialButton prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.records_number;
      LinearLayout recordsNumberLayout = rootView.findViewById(id);
      if (recordsNumberLayout == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextView referralCodeText = rootView.findViewById(id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.referral_codes_recycler_view;
      RecyclerView referralCodesList = rootView.findViewById(id);
      if (referralCodesList == null) {
        break missingId;
      }

      id = R.id.referral_introduction;
      TextView referralIntroduction = rootView.findViewById(id);
      if (referralIntroduction == null) {
        break missingId;
      }

      id = R.id.referral_link;
      TextView referralLink = rootView.findViewById(id);
      if (referralLink == null) {
        break missingId;
      }

      id = R.id.referral_link_layout;
      LinearLayout referralLinkLayout = rootView.findViewById(id);
      if (referralLinkLayout == null) {
        break missingId;
      }

      // This view, like share and your_share_layout below, must exist for bind to succeed even
      // though it has no public field of its own.
      id = R.id.referral_toolbar_title;
      TextView referralToolbarTitle = rootView.findViewById(id);
      if (referralToolbarTitle == null) {
        break missingId;
      }

      id = R.id.registered_count;
      TextView registeredCount = rootView.findViewById(id);
      if (registeredCount == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.sms;
      ImageView smsImage = rootView.findViewById(id);
      if (smsImage == null) {
        break missingId;
      }

      id = R.id.ten_percent;
      TextView tenPercent = rootView.findViewById(id);
      if (tenPercent == null) {
        break missingId;
      }

      id = R.id.thirty_percent;
      TextView thirtyPercent = rootView.findViewById(id);
      if (thirtyPercent == null) {
        break missingId;
      }

      id = R.id.to;
      TextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = rootView.findViewById(id);
      if (totalFee == null) {
        break missingId;
      }

      id = R.id.trades_count;
      TextView tradesCount = rootView.findViewById(id);
      if (tradesCount == null) {
        break missingId;
      }

      id = R.id.twenty_five_percent;
      TextView twentyFivePercent = rootView.findViewById(id);
      if (twentyFivePercent == null) {
        break missingId;
      }

      id = R.id.twenty_percent;
      TextView twentyPercent = rootView.findViewById(id);
      if (twentyPercent == null) {
        break missingId;
      }

      id = R.id.your_share;
      TextView yourShare = rootView.findViewById(id);
      if (yourShare == null) {
        break missingId;
      }

      id = R.id.your_share_layout;
      // Found as MaterialCardView, so the layout's view with this id must be that type or a
      // subclass for the assignment to hold.
      MaterialCardView yourShareLayout = rootView.findViewById(id);
      if (yourShareLayout == null) {
        break missingId;
      }

      id = R.id.zero_percent;
      TextView zeroPercent = rootView.findViewById(id);
      if (zeroPercent == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null views, so the constructor's non-null
      // annotations hold for every argument.
      return new ReferralBinding((CoordinatorLayout) rootView, shareButton, copyImage,
          createReferralCodeButton, fifteenPercent, fivePercent, friendShare, fromText, nextButton,
          noReferralCodesText, progressBar, prevButton, recordsNumberLayout, referralCodeText,
          referralCodesList, referralIntroduction, referralLink, referralLinkLayout,
          referralToolbarTitle, registeredCount, shareImage, smsImage, tenPercent, thirtyPercent,
          toText, toolbar, totalFee, tradesCount, twentyFivePercent, twentyPercent, yourShare,
          yourShareLayout, zeroPercent);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // view that failed, resolved through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
