/*
 * Wraps one inflated withdrawal screen layout and exposes its views as typed, non-null fields, so
 * callers never look them up by ID. Either inflate overload inflates the layout and hands the root
 * to bind. bind can also wrap a view that was inflated elsewhere. bind looks up every required
 * child in a fixed order and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it calls the private constructor, which just stores the references. Once built, the
 * binding holds no further state, and getRoot returns the same root view each time.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dalrotor.utils.MoneyEditTextMaterial;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_withdrawal_new_new.
 */
public final class ActivityWithdrawalNewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; every public field below refers to a view
   * found at or under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and, once construction succeeds, non-null, so callers can use it
   * without checks.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etTag;

  @NonNull
  public final TextInputEditText etInvoice;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final ConstraintLayout clSelectNetwork;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilTag;

  @NonNull
  public final TextInputLayout tilInvoice;

  @NonNull
  public final MaterialButton btnWithdrawLightning;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * Typed as the project's MoneyEditTextMaterial, so the view with ID et_amount in the layout must
   * be an instance of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final MoneyEditTextMaterial etAmount;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressLightning;

  @NonNull
  public final AppCompatTextView tvNetworkType;

  @NonNull
  public final ConstraintLayout clLightning;

  @NonNull
  public final ConstraintLayout clNormalWithdrawal;

  @NonNull
  public final AppCompatTextView tvNetworkFee;

  /**
   * A ConstraintLayout Group, which passes its visibility on to the views it references, so
   * callers can show or hide those views as one unit.
   */
  @NonNull
  public final Group gpMemo;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final AppCompatTextView tvBabydogeWarninig;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final MaterialCheckBox cbNoTag;

  @NonNull
  public final TextInputLayout tilLightningAmount;

  @NonNull
  public final AppCompatTextView tvLightningNetworkFee;

  @NonNull
  public final AppCompatTextView tvLightningAmount;

  /**
   * Private, so bind is the only way to build an instance; it stores each reference as is and
   * relies on bind having already rejected nulls.
   */
  private ActivityWithdrawalNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etTag, @NonNull TextInputEditText etInvoice, @NonNull MaterialButton btnWithdraw, @NonNull TextInputLayout tilAmount, @NonNull ConstraintLayout clSelectNetwork, @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilTag, @NonNull TextInputLayout tilInvoice, @NonNull MaterialButton btnWithdrawLightning, @NonNull MaterialButton btnBack, @NonNull MoneyEditTextMaterial etAmount, @NonNull MaterialButton btnHistory, @NonNull ProgressBar progress, @NonNull ProgressBar progressLightning, @NonNull AppCompatTextView tvNetworkType, @NonNull ConstraintLayout clLightning, @NonNull ConstraintLayout clNormalWithdrawal, @NonNull AppCompatTextView tvNetworkFee, @NonNull Group gpMemo, @NonNull ConstraintLayout clMain, @NonNull AppCompatTextView tvToolbarTitle, @NonNull AppCompatTextView tvBabydogeWarninig, @NonNull AppCompatTextView tvBalance, @NonNull MaterialCheckBox cbNoTag, @NonNull TextInputLayout tilLightningAmount, @NonNull AppCompatTextView tvLightningNetworkFee, @NonNull AppCompatTextView tvLightningAmount) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etTag = etTag;
    this.etInvoice = etInvoice;
    this.btnWithdraw = btnWithdraw;
    this.tilAmount = tilAmount;
    this.clSelectNetwork = clSelectNetwork;
    this.tilAddress = tilAddress;
    this.tilTag = tilTag;
    this.tilInvoice = tilInvoice;
    this.btnWithdrawLightning = btnWithdrawLightning;
    this.btnBack = btnBack;
    this.etAmount = etAmount;
    this.btnHistory = btnHistory;
    this.progress = progress;
    this.progressLightning = progressLightning;
    this.tvNetworkType = tvNetworkType;
    this.clLightning = clLightning;
    this.clNormalWithdrawal = clNormalWithdrawal;
    this.tvNetworkFee = tvNetworkFee;
    this.gpMemo = gpMemo;
    this.clMain = clMain;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvBabydogeWarninig = tvBabydogeWarninig;
    this.tvBalance = tvBalance;
    this.cbNoTag = cbNoTag;
    this.tilLightningAmount = tilLightningAmount;
    this.tvLightningNetworkFee = tvLightningNetworkFee;
    this.tvLightningAmount = tvLightningAmount;
  }

  /**
   * Returns the same root view on every call; this is the view a host attaches, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and does not attach, so the root's layout_ attributes are not resolved
   * against any parent; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityWithdrawalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_withdrawal_new_new, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout missing any required ID fails here rather
    // than later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup; after an early break out of the block, it names the
    // view that was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the return below.
    // The first missing ID in this fixed order is therefore the one reported, even if several are
    // missing.
    missingId: {
      id = R.id.et_address;
      // findViewById searches rootView and all its descendants. Assigning its generic result to a
      // typed local inserts a cast, so a view with this ID but a different class throws
      // ClassCastException.
      TextInputEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_tag;
      TextInputEditText etTag = rootView.findViewById(id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.et_invoice;
      TextInputEditText etInvoice = rootView.findViewById(id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = rootView.findViewById(id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.cl_select_network;
      ConstraintLayout clSelectNetwork = rootView.findViewById(id);
      if (clSelectNetwork == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = rootView.findViewById(id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_tag;
      TextInputLayout tilTag = rootView.findViewById(id);
      if (tilTag == null) {
        break missingId;
      }

      id = R.id.til_invoice;
      TextInputLayout tilInvoice = rootView.findViewById(id);
      if (tilInvoice == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_lightning;
      MaterialButton btnWithdrawLightning = rootView.findViewById(id);
      if (btnWithdrawLightning == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_amount;
      MoneyEditTextMaterial etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_lightning;
      ProgressBar progressLightning = rootView.findViewById(id);
      if (progressLightning == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      AppCompatTextView tvNetworkType = rootView.findViewById(id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.cl_lightning;
      ConstraintLayout clLightning = rootView.findViewById(id);
      if (clLightning == null) {
        break missingId;
      }

      id = R.id.cl_normal_withdrawal;
      ConstraintLayout clNormalWithdrawal = rootView.findViewById(id);
      if (clNormalWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_network_fee;
      AppCompatTextView tvNetworkFee = rootView.findViewById(id);
      if (tvNetworkFee == null) {
        break missingId;
      }

      id = R.id.gp_memo;
      Group gpMemo = rootView.findViewById(id);
      if (gpMemo == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_babydoge_warninig;
      AppCompatTextView tvBabydogeWarninig = rootView.findViewById(id);
      if (tvBabydogeWarninig == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.cb_no_tag;
      MaterialCheckBox cbNoTag = rootView.findViewById(id);
      if (cbNoTag == null) {
        break missingId;
      }

      id = R.id.til_lightning_amount;
      TextInputLayout tilLightningAmount = rootView.findViewById(id);
      if (tilLightningAmount == null) {
        break missingId;
      }

      id = R.id.tv_lightning_network_fee;
      AppCompatTextView tvLightningNetworkFee = rootView.findViewById(id);
      if (tvLightningNetworkFee == null) {
        break missingId;
      }

      id = R.id.tv_lightning_amount;
      AppCompatTextView tvLightningAmount = rootView.findViewById(id);
      if (tvLightningAmount == null) {
        break missingId;
      }

      // Reached only when all required views were found; the cast means a root that is not a
      // ConstraintLayout still throws ClassCastException at this point.
      return new ActivityWithdrawalNewBinding((ConstraintLayout) rootView, etAddress, etTag, etInvoice, btnWithdraw, tilAmount, clSelectNetwork, tilAddress, tilTag, tilInvoice, btnWithdrawLightning, btnBack, etAmount, btnHistory, progress, progressLightning, tvNetworkType, clLightning, clNormalWithdrawal, tvNetworkFee, gpMemo, clMain, tvToolbarTitle, tvBabydogeWarninig, tvBalance, cbNoTag, tilLightningAmount, tvLightningNetworkFee, tvLightningAmount);
    }
    // Reached only through a break. For example, if et_address is found but et_tag is not, id
    // still equals R.id.et_tag, and its resource name, in the form package:id/entry, is resolved
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returning null, which keeps the method's NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
