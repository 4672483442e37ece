/*
 * Gives a deposit layout's views to callers as typed, non-null fields. Both `inflate` overloads
 * build the tree from the layout and pass its root to `bind`. `bind` looks up 43 ids one after
 * another under that root, breaks out at the first absent one and throws a `NullPointerException`
 * naming it. Only when every lookup succeeds does it build the object through the private
 * constructor. The root is cast to `ConstraintLayout` as well, so the layout's top element must be
 * one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ir.dalrotor.utils.MoneyEditTextMaterial;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_deposit_new.
 * This class holds references to the views in the layout.
 */
public final class DepositBinding implements ViewBinding {

  /**
   * Top-level view, kept private and reached through `getRoot`; `bind` passes this same object
   * again as `rootLayout`.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton btnGenerateAddress;

  @NonNull public final MaterialButton btnGenerateLightning;

  @NonNull public final MaterialCardView cardQrCode;

  @NonNull public final MaterialCardView cdContractAttention;

  @NonNull public final MaterialCardView cdMinDeposit;

  /**
   * Nested sections found by id inside the root. Their children are still looked up from the root,
   * because `findViewById` searches the whole subtree.
   */
  @NonNull public final ConstraintLayout clLightning;

  @NonNull public final ConstraintLayout clNormalAddress;

  @NonNull public final MaterialCardView cvAddress;

  @NonNull public final MaterialCardView cvAddressAlert;

  @NonNull public final MaterialCardView cvBtcType;

  @NonNull public final MaterialCardView cvMemo;

  @NonNull public final MaterialCardView cvMemoWarning;

  @NonNull public final MaterialCardView cvNoAddress;

  @NonNull public final MaterialCardView cvSelectNetwork;

  @NonNull public final MaterialCardView cvSelectNetworkLightning;

  /**
   * `bind` casts the found view to `MoneyEditTextMaterial`, so the layout must use that class or a
   * subclass at `et_amount_material`.
   */
  @NonNull public final MoneyEditTextMaterial etAmountMaterial;

  @NonNull public final TextView history;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivCopyAddress;

  @NonNull public final ImageView ivCopyMemo;

  @NonNull public final ImageView ivMemoQrcode;

  @NonNull public final ImageView ivQrCode;

  @NonNull public final ProgressBar progressGenerate;

  @NonNull public final ProgressBar progressLightning;

  @NonNull public final TextInputLayout tiLightning;

  @NonNull public final TextView tvAddress;

  @NonNull public final TextView tvAddressOn;

  @NonNull public final TextView tvBtcType;

  @NonNull public final TextView tvContractDes;

  @NonNull public final TextView tvMemo;

  @NonNull public final TextView tvMinDeposit;

  @NonNull public final TextView tvNetworkType;

  @NonNull public final TextView tvNoAddress;

  @NonNull public final TextView tvNotice;

  @NonNull public final TextView tvToolbar;

  /**
   * Takes every view `bind` found, in `bind`'s argument order, and stores those exposed as fields.
   * It does no null checks of its own and relies on `bind`, its only caller, to pass views that
   * were already found.
   */
  private DepositBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarDeposit,
      @NonNull Barrier barrierTop, @NonNull MaterialButton btnGenerateAddress,
      @NonNull MaterialButton btnGenerateLightning, @NonNull MaterialCardView cardQrCode,
      @NonNull MaterialCardView cdContractAttention, @NonNull MaterialCardView cdMinDeposit,
      @NonNull ConstraintLayout clLightning, @NonNull ConstraintLayout clNormalAddress,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cvAddress,
      @NonNull MaterialCardView cvAddressAlert, @NonNull MaterialCardView cvBtcType,
      @NonNull MaterialCardView cvMemo, @NonNull MaterialCardView cvMemoWarning,
      @NonNull MaterialCardView cvNoAddress, @NonNull MaterialCardView cvSelectNetwork,
      @NonNull MaterialCardView cvSelectNetworkLightning,
      @NonNull MoneyEditTextMaterial etAmountMaterial, @NonNull TextView history,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopyAddress,
      @NonNull ImageView ivCopyMemo, @NonNull ImageView ivMemoQrcode,
      @NonNull ImageView ivQrCode, @NonNull TextView lblMemo,
      @NonNull ProgressBar progressGenerate, @NonNull ProgressBar progressLightning,
      @NonNull TextInputLayout tiLightning, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressOn, @NonNull ImageView tvAttention, @NonNull TextView tvBtcType,
      @NonNull TextView tvContractDes, @NonNull TextView tvMemo, @NonNull TextView tvMinDeposit,
      @NonNull TextView tvNetworkType, @NonNull TextView tvNetworkTypeLightning,
      @NonNull TextView tvNoAddress, @NonNull TextView tvNotice, @NonNull TextView tvToolbar,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnGenerateAddress = btnGenerateAddress;
    this.btnGenerateLightning = btnGenerateLightning;
    this.cardQrCode = cardQrCode;
    this.cdContractAttention = cdContractAttention;
    this.cdMinDeposit = cdMinDeposit;
    this.clLightning = clLightning;
    this.clNormalAddress = clNormalAddress;
    this.cvAddress = cvAddress;
    this.cvAddressAlert = cvAddressAlert;
    this.cvBtcType = cvBtcType;
    this.cvMemo = cvMemo;
    this.cvMemoWarning = cvMemoWarning;
    this.cvNoAddress = cvNoAddress;
    this.cvSelectNetwork = cvSelectNetwork;
    this.cvSelectNetworkLightning = cvSelectNetworkLightning;
    this.etAmountMaterial = etAmountMaterial;
    this.history = history;
    this.ivBack = ivBack;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyMemo = ivCopyMemo;
    this.ivMemoQrcode = ivMemoQrcode;
    this.ivQrCode = ivQrCode;
    this.progressGenerate = progressGenerate;
    this.progressLightning = progressLightning;
    this.tiLightning = tiLightning;
    this.tvAddress = tvAddress;
    this.tvAddressOn = tvAddressOn;
    this.tvBtcType = tvBtcType;
    this.tvContractDes = tvContractDes;
    this.tvMemo = tvMemo;
    this.tvMinDeposit = tvMinDeposit;
    this.tvNetworkType = tvNetworkType;
    this.tvNoAddress = tvNoAddress;
    this.tvNotice = tvNotice;
    this.tvToolbar = tvToolbar;
  }

  /**
   * Narrows `ViewBinding`'s `View` return type to `ConstraintLayout`, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id searched when a lookup
    // failed, can still be read after `break`.
    int id;
    // Every lookup below follows the same rule: a null result breaks out of this block and skips
    // the constructor call entirely.
    missingId: {
      // Lookups run in the order written. For a layout missing both `appbar_deposit` and
      // `toolbar`, only `appbar_deposit` is named, because the first `break` leaves the block.
      id = R.id.appbar_deposit;
      AppBarLayout appbarDeposit = (AppBarLayout) rootView.findViewById(id);
      if (appbarDeposit == null) {
        break missingId;
      }

      // A `Barrier` is a `ConstraintLayout` helper rather than a drawn widget, yet it carries an
      // id and must be present for `bind` to succeed.
      id = R.id.barrier_top;
      Barrier barrierTop = (Barrier) rootView.findViewById(id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.btn_generate_address;
      MaterialButton btnGenerateAddress = (MaterialButton) rootView.findViewById(id);
      if (btnGenerateAddress == null) {
        break missingId;
      }

      id = R.id.btn_generate_lightning;
      MaterialButton btnGenerateLightning = (MaterialButton) rootView.findViewById(id);
      if (btnGenerateLightning == null) {
        break missingId;
      }

      id = R.id.card_qr_code;
      MaterialCardView cardQrCode = (MaterialCardView) rootView.findViewById(id);
      if (cardQrCode == null) {
        break missingId;
      }

      id = R.id.cd_contract_attention;
      MaterialCardView cdContractAttention = (MaterialCardView) rootView.findViewById(id);
      if (cdContractAttention == null) {
        break missingId;
      }

      id = R.id.cd_min_deposit;
      MaterialCardView cdMinDeposit = (MaterialCardView) rootView.findViewById(id);
      if (cdMinDeposit == null) {
        break missingId;
      }

      // Both section containers are required. A layout that drops either one fails here, before
      // any of their inner views are searched.
      id = R.id.cl_lightning;
      ConstraintLayout clLightning = (ConstraintLayout) rootView.findViewById(id);
      if (clLightning == null) {
        break missingId;
      }

      id = R.id.cl_normal_address;
      ConstraintLayout clNormalAddress = (ConstraintLayout) rootView.findViewById(id);
      if (clNormalAddress == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A non-`ConstraintLayout` root throws
      // `ClassCastException` at this point, after the first nine lookups have passed and before
      // the rest run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cv_address;
      MaterialCardView cvAddress = (MaterialCardView) rootView.findViewById(id);
      if (cvAddress == null) {
        break missingId;
      }

      id = R.id.cv_address_alert;
      MaterialCardView cvAddressAlert = (MaterialCardView) rootView.findViewById(id);
      if (cvAddressAlert == null) {
        break missingId;
      }

      id = R.id.cv_btc_type;
      MaterialCardView cvBtcType = (MaterialCardView) rootView.findViewById(id);
      if (cvBtcType == null) {
        break missingId;
      }

      id = R.id.cv_memo;
      MaterialCardView cvMemo = (MaterialCardView) rootView.findViewById(id);
      if (cvMemo == null) {
        break missingId;
      }

      // The field `cvMemoWarning` is filled from the id `cv_memo_warniing`. The two spellings
      // differ, so the id in the layout must keep this exact name for the lookup to find it.
      id = R.id.cv_memo_warniing;
      MaterialCardView cvMemoWarning = (MaterialCardView) rootView.findViewById(id);
      if (cvMemoWarning == null) {
        break missingId;
      }

      id = R.id.cv_no_address;
      MaterialCardView cvNoAddress = (MaterialCardView) rootView.findViewById(id);
      if (cvNoAddress == null) {
        break missingId;
      }

      id = R.id.cv_select_network;
      MaterialCardView cvSelectNetwork = (MaterialCardView) rootView.findViewById(id);
      if (cvSelectNetwork == null) {
        break missingId;
      }

      id = R.id.cv_select_network_lightning;
      MaterialCardView cvSelectNetworkLightning = (MaterialCardView) rootView.findViewById(id);
      if (cvSelectNetworkLightning == null) {
        break missingId;
      }

      // The cast to the project's own widget type means a plain `EditText` at this id would throw
      // `ClassCastException`, not the missing-view error.
      id = R.id.et_amount_material;
      MoneyEditTextMaterial etAmountMaterial = (MoneyEditTextMaterial) rootView.findViewById(id);
      if (etAmountMaterial == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = (TextView) rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy_address;
      ImageView ivCopyAddress = (ImageView) rootView.findViewById(id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.iv_copy_memo;
      ImageView ivCopyMemo = (ImageView) rootView.findViewById(id);
      if (ivCopyMemo == null) {
        break missingId;
      }

      id = R.id.iv_memo_qrcode;
      ImageView ivMemoQrcode = (ImageView) rootView.findViewById(id);
      if (ivMemoQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      // Required like the rest: if `lbl_memo` is absent, `bind` throws even when every view
      // exposed as a field exists.
      id = R.id.lbl_memo;
      TextView lblMemo = (TextView) rootView.findViewById(id);
      if (lblMemo == null) {
        break missingId;
      }

      id = R.id.progress_generate;
      ProgressBar progressGenerate = (ProgressBar) rootView.findViewById(id);
      if (progressGenerate == null) {
        break missingId;
      }

      id = R.id.progress_lightning;
      ProgressBar progressLightning = (ProgressBar) rootView.findViewById(id);
      if (progressLightning == null) {
        break missingId;
      }

      id = R.id.ti_lightning;
      TextInputLayout tiLightning = (TextInputLayout) rootView.findViewById(id);
      if (tiLightning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_on;
      TextView tvAddressOn = (TextView) rootView.findViewById(id);
      if (tvAddressOn == null) {
        break missingId;
      }

      // Cast to `ImageView`, not `TextView`. The view at `tv_attention` must be an image view or a
      // subclass, or the cast throws before the null check.
      id = R.id.tv_attention;
      ImageView tvAttention = (ImageView) rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_btc_type;
      TextView tvBtcType = (TextView) rootView.findViewById(id);
      if (tvBtcType == null) {
        break missingId;
      }

      id = R.id.tv_contract_des;
      TextView tvContractDes = (TextView) rootView.findViewById(id);
      if (tvContractDes == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = (TextView) rootView.findViewById(id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_min_deposit;
      TextView tvMinDeposit = (TextView) rootView.findViewById(id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = (TextView) rootView.findViewById(id);
      if (tvNetworkType == null) {
        break missingId;
      }

      // Both network-type labels are checked separately. A layout with only `tv_network_type`
      // still fails here with `tv_network_type_lightning` named.
      id = R.id.tv_network_type_lightning;
      TextView tvNetworkTypeLightning = (TextView) rootView.findViewById(id);
      if (tvNetworkTypeLightning == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      TextView tvNoAddress = (TextView) rootView.findViewById(id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      TextView tvToolbar = (TextView) rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      // The last two lookups take a plain `View` and need no cast, so any widget type with these
      // ids passes; only absence fails.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object passed as `rootLayout`, so both
      // arguments refer to one view.
      return new DepositBinding((ConstraintLayout) rootView, appbarDeposit, barrierTop,
          btnGenerateAddress, btnGenerateLightning, cardQrCode, cdContractAttention, cdMinDeposit,
          clLightning, clNormalAddress, rootLayout, cvAddress, cvAddressAlert, cvBtcType, cvMemo,
          cvMemoWarning, cvNoAddress, cvSelectNetwork, cvSelectNetworkLightning,
          etAmountMaterial, history, ivBack, ivCopyAddress, ivCopyMemo, ivMemoQrcode, ivQrCode,
          lblMemo, progressGenerate, progressLightning, tiLightning, toolbar, tvAddress,
          tvAddressOn, tvAttention, tvBtcType, tvContractDes, tvMemo, tvMinDeposit, tvNetworkType,
          tvNetworkTypeLightning, tvNoAddress, tvNotice, tvToolbar, view, view2);
    }
    // Reached only through a `break`. `id` then names the first missing view, resolved to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with `attachToParent` false so a non-null parent only supplies layout params. The
    // root is added by hand only when asked, and `bind` runs either way.
    View root = inflater.inflate(R.layout.activity_deposit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
