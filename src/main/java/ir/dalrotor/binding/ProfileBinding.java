/*
 * Binds the activity_profile layout, rooted in a CoordinatorLayout, to typed fields for the
 * profile screen. These include toolbar and user texts, fee and trade-value views, bank card and
 * account lists with their add buttons, progress indicators and empty-state texts, a shimmer
 * placeholder and an included layout wrapped in FailedStateBinding. inflate creates the tree and
 * calls bind, which resolves forty-three ids in a fixed order. The first absent id ends the lookup
 * with a NullPointerException naming it; otherwise every looked-up view goes to the private
 * constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import market.nobitex.testnet.R;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bankAccountsList;

  @NonNull
  public final RecyclerView bankCardsList;

  @NonNull
  public final MaterialButton addBankAccountButton;

  @NonNull
  public final MaterialButton addBankCardButton;

  @NonNull
  public final MaterialButton editMobileButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ImageView medalIcon;

  /**
   * Not a view but the FailedStateBinding that bind builds from the view found under the include
   * id.
   */
  @NonNull
  public final FailedStateBinding includedLayout;

  @NonNull
  public final ImageView l1Icon;

  @NonNull
  public final ImageView l2Icon;

  @NonNull
  public final ImageView l3Icon;

  @NonNull
  public final TextView noAccountsText;

  @NonNull
  public final TextView noCardsText;

  @NonNull
  public final ConstraintLayout dalrotorLayout;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearProgressIndicator addAccountProgress;

  @NonNull
  public final LinearProgressIndicator addCardProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerProfile;

  @NonNull
  public final ConstraintLayout spetialLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This is the AppCompat Toolbar, so a framework android.widget.Toolbar under this id fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tradeValueText;

  @NonNull
  public final RelativeLayout tradeValueLayout;

  @NonNull
  public final ConstraintLayout traiderLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final MaterialButton upgradeButton;

  private ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView bankAccountsList,
      @NonNull RecyclerView bankCardsList, @NonNull MaterialButton addBankAccountButton,
      @NonNull MaterialButton addBankCardButton, @NonNull MaterialButton editMobileButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView feeText,
      @NonNull TextView feeWordText, @NonNull ImageView medalIcon, @NonNull ImageView imvDalrotor,
      @NonNull ImageView imvSpetial, @NonNull ImageView imvTrader, @NonNull ImageView imvUserIcon,
      @NonNull FailedStateBinding includedLayout, @NonNull ImageView l1Icon,
      @NonNull ImageView l2Icon, @NonNull ImageView l3Icon, @NonNull TextView noAccountsText,
      @NonNull TextView noCardsText, @NonNull ConstraintLayout dalrotorLayout, @NonNull NestedScrollView nvPrifle,
      @NonNull TextView phoneText, @NonNull TextView titleText1,
      @NonNull LinearProgressIndicator progressAddAccount,
      @NonNull LinearProgressIndicator progressAddCard, @NonNull ShimmerFrameLayout shimmerProfile,
      @NonNull ConstraintLayout spetialLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tradeValue, @NonNull RelativeLayout tradeValueLayout,
      @NonNull TextView tradeValueWord, @NonNull ConstraintLayout traiderLayout,
      @NonNull TextView txtDalrotor, @NonNull TextView txtSpetial, @NonNull TextView txtTrader,
      @NonNull TextView txtUserEmail, @NonNull TextView txtUserName,
      @NonNull MaterialButton upgrade, @NonNull View view, @NonNull View view1,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.bankAccountsList = bankAccountsList;
    this.bankCardsList = bankCardsList;
    this.addBankAccountButton = addBankAccountButton;
    this.addBankCardButton = addBankCardButton;
    this.editMobileButton = editMobileButton;
    this.feeText = feeText;
    this.medalIcon = medalIcon;
    this.includedLayout = includedLayout;
    this.l1Icon = l1Icon;
    this.l2Icon = l2Icon;
    this.l3Icon = l3Icon;
    this.noAccountsText = noAccountsText;
    this.noCardsText = noCardsText;
    this.dalrotorLayout = dalrotorLayout;
    // Several fields take names that differ from their ids. profileScrollView comes from
    // nv_prifle, the two progress fields come from progress_add_account and progress_add_card, and
    // titleText comes from title. tradeValueText comes from trade_value, and emailText and
    // userNameText come from the txt_user ids.
    this.profileScrollView = nvPrifle;
    this.phoneText = phoneText;
    this.addAccountProgress = progressAddAccount;
    this.addCardProgress = progressAddCard;
    this.shimmerProfile = shimmerProfile;
    this.spetialLayout = spetialLayout;
    this.titleText = title;
    this.toolbar = toolbar;
    this.tradeValueText = tradeValue;
    this.tradeValueLayout = tradeValueLayout;
    this.traiderLayout = traiderLayout;
    this.emailText = txtUserEmail;
    this.userNameText = txtUserName;
    this.upgradeButton = upgrade;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind, which is the same object as the inflated root.
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens afterwards through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order below and the block is left at the first failure. With both fee
    // and upgrade absent, the message names only fee.
    missingId: {
      id = R.id.bank_accounts_recycler_view;
      RecyclerView bankAccountsList = rootView.findViewById(id);
      if (bankAccountsList == null) {
        break missingId;
      }

      id = R.id.bank_cards_recycler_view;
      RecyclerView bankCardsList = rootView.findViewById(id);
      if (bankCardsList == null) {
        break missingId;
      }

      id = R.id.btn_add_bank_account;
      MaterialButton addBankAccountButton = rootView.findViewById(id);
      if (addBankAccountButton == null) {
        break missingId;
      }

      id = R.id.btn_add_bank_card;
      MaterialButton addBankCardButton = rootView.findViewById(id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_mobile;
      MaterialButton editMobileButton = rootView.findViewById(id);
      if (editMobileButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.fee_word;
      TextView feeWordText = rootView.findViewById(id);
      if (feeWordText == null) {
        break missingId;
      }

      id = R.id.imv_medal;
      ImageView medalIcon = rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.imv_dalrotor;
      ImageView imvDalrotor = rootView.findViewById(id);
      if (imvDalrotor == null) {
        break missingId;
      }

      id = R.id.imv_spetial;
      ImageView imvSpetial = rootView.findViewById(id);
      if (imvSpetial == null) {
        break missingId;
      }

      id = R.id.imv_trader;
      ImageView imvTrader = rootView.findViewById(id);
      if (imvTrader == null) {
        break missingId;
      }

      id = R.id.imv_user_icon;
      ImageView imvUserIcon = rootView.findViewById(id);
      if (imvUserIcon == null) {
        break missingId;
      }

      // The include id is checked like any other view, and only once it is found is it handed to
      // FailedStateBinding.bind. Anything that call throws propagates out of this method in place
      // of the missing-view exception.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      FailedStateBinding includedLayout = FailedStateBinding.bind(include);

      id = R.id.l1;
      ImageView l1Icon = rootView.findViewById(id);
      if (l1Icon == null) {
        break missingId;
      }

      id = R.id.l2;
      ImageView l2Icon = rootView.findViewById(id);
      if (l2Icon == null) {
        break missingId;
      }

      id = R.id.l3;
      ImageView l3Icon = rootView.findViewById(id);
      if (l3Icon == null) {
        break missingId;
      }

      id = R.id.no_accounts;
      TextView noAccountsText = rootView.findViewById(id);
      if (noAccountsText == null) {
        break missingId;
      }

      id = R.id.no_cards;
      TextView noCardsText = rootView.findViewById(id);
      if (noCardsText == null) {
        break missingId;
      }

      id = R.id.dalrotor;
      ConstraintLayout dalrotorLayout = rootView.findViewById(id);
      if (dalrotorLayout == null) {
        break missingId;
      }

      // Found as a NestedScrollView here and stored in profileScrollView by the constructor.
      id = R.id.nv_prifle;
      NestedScrollView nvPrifle = rootView.findViewById(id);
      if (nvPrifle == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // profile_toolbar_title and title are separate ids. The titleText field is filled from the
      // title lookup further down, not from this one.
      id = R.id.profile_toolbar_title;
      TextView titleText1 = rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.progress_add_account;
      // LinearProgressIndicator comes from Material components, so a plain ProgressBar under this
      // id would throw ClassCastException on assignment.
      LinearProgressIndicator progressAddAccount = rootView.findViewById(id);
      if (progressAddAccount == null) {
        break missingId;
      }

      id = R.id.progress_add_card;
      LinearProgressIndicator progressAddCard = rootView.findViewById(id);
      if (progressAddCard == null) {
        break missingId;
      }

      id = R.id.shimmer_profile;
      ShimmerFrameLayout shimmerProfile = rootView.findViewById(id);
      if (shimmerProfile == null) {
        break missingId;
      }

      id = R.id.spetial;
      ConstraintLayout spetialLayout = rootView.findViewById(id);
      if (spetialLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trade_value;
      TextView tradeValue = rootView.findViewById(id);
      if (tradeValue == null) {
        break missingId;
      }

      id = R.id.trade_value_layout;
      RelativeLayout tradeValueLayout = rootView.findViewById(id);
      if (tradeValueLayout == null) {
        break missingId;
      }

      id = R.id.trade_value_word;
      TextView tradeValueWord = rootView.findViewById(id);
      if (tradeValueWord == null) {
        break missingId;
      }

      id = R.id.traider;
      ConstraintLayout traiderLayout = rootView.findViewById(id);
      if (traiderLayout == null) {
        break missingId;
      }

      id = R.id.txt_dalrotor;
      TextView txtDalrotor = rootView.findViewById(id);
      if (txtDalrotor == null) {
        break missingId;
      }

      id = R.id.txt_spetial;
      TextView txtSpetial = rootView.findViewById(id);
      if (txtSpetial == null) {
        break missingId;
      }

      id = R.id.txt_trader;
      TextView txtTrader = rootView.findViewById(id);
      if (txtTrader == null) {
        break missingId;
      }

      id = R.id.txt_user_email;
      TextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialButton upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      // The last four lookups accept any View, so any view type under these ids satisfies them,
      // and only absence makes bind fail.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, so swapping two TextViews or ImageViews still compiles but binds the wrong views
      // to fields.
      return new ProfileBinding((CoordinatorLayout) rootView, bankAccountsList, bankCardsList,
          addBankAccountButton, addBankCardButton, editMobileButton, constraintLayout, feeText,
          feeWordText, medalIcon, imvDalrotor, imvSpetial, imvTrader, imvUserIcon, includedLayout,
          l1Icon, l2Icon, l3Icon, noAccountsText, noCardsText, dalrotorLayout, nvPrifle, phoneText,
          titleText1, progressAddAccount, progressAddCard, shimmerProfile, spetialLayout, title,
          toolbar, tradeValue, tradeValueLayout, tradeValueWord, traiderLayout, txtDalrotor,
          txtSpetial, txtTrader, txtUserEmail, txtUserName, upgrade, view, view1, view3, view4);
    }
    // Reached only by a break. id still holds the value set just before the failed lookup, and
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
