/*
 * Binds the activity_withdrawal_new layout and exposes its inputs, labels, buttons and progress
 * bars as typed final fields. The fields fall into a normal set (address, amount, memo, fee,
 * network card) and a parallel lightning set (invoice, amount, fee, button, progress), each with
 * its own input layouts. The inflate overloads create the layout, optionally attach it and pass
 * the root to bind, which resolves each id in a fixed order, casts it and hands everything to the
 * private constructor. A missing id aborts the chain with a NullPointerException naming it, so
 * every public field of a returned binding is non-null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.dalrotor.utils.MoneyEditTextMaterial;

import market.nobitex.testnet.R;

public final class WithdrawalNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnWithdrawal;

    @NonNull
    public final MaterialButton btnWithdrawalLightning;

    @NonNull
    public final CheckBox cbNoMemo;

    @NonNull
    public final ConstraintLayout clLightning;

    @NonNull
    public final ConstraintLayout clNormalWithdrawal;

    /**
     * The same object as rootView and getRoot(), not a child view; bind obtains it by casting the
     * root.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final MaterialCardView cardSelectNetwork;

    @NonNull
    public final TextInputEditText etAddress;

    /**
     * The only input typed as the custom MoneyEditTextMaterial; the other text inputs are
     * TextInputEditText.
     */
    @NonNull
    public final MoneyEditTextMaterial etAmount;

    @NonNull
    public final TextInputEditText etLightningAmount;

    @NonNull
    public final TextInputEditText etLightningInvoice;

    @NonNull
    public final TextInputEditText etMemo;

    /**
     * A ConstraintLayout Group is looked up like any other view, so it must exist in the layout
     * even though it only references other views.
     */
    @NonNull
    public final Group gpMemo;

    @NonNull
    public final TextView history;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressLightning;

    @NonNull
    public final TextInputLayout tiAddress;

    @NonNull
    public final TextInputLayout tiAmount;

    /**
     * Found under the id ti_lightniing_invoice, spelled that way, so searching for the field name
     * in the layout does not find it.
     */
    @NonNull
    public final TextInputLayout tiLightningInvoice;

    @NonNull
    public final TextInputLayout tiLightningAmount;

    @NonNull
    public final TextInputLayout tiMemo;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvInfoShib;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvFeeLightning;

    @NonNull
    public final TextView tvNetworkType;

    @NonNull
    public final TextView tvToolbar;

    /**
     * The TextView arguments are positional and share one type, and their order here (tvFee,
     * tvFeeLightning, tvInfoShib) differs from the field declaration order, so reordering either
     * list without the bind call still compiles but wires the wrong view. bind also requires
     * appbar_deposit and toolbar, though no field holds them.
     */
    private WithdrawalNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarDeposit,
            @NonNull MaterialButton btnWithdrawal, @NonNull MaterialButton btnWithdrawalLightning,
            @NonNull CheckBox cbNoMemo, @NonNull ConstraintLayout clLightning,
            @NonNull ConstraintLayout clNormalWithdrawal, @NonNull ConstraintLayout layoutRoot,
            @NonNull MaterialCardView cardSelectNetwork, @NonNull TextInputEditText etAddress,
            @NonNull MoneyEditTextMaterial etAmount, @NonNull TextInputEditText etLightningAmount,
            @NonNull TextInputEditText etLightningInvoice, @NonNull TextInputEditText etMemo,
            @NonNull Group gpMemo, @NonNull TextView history, @NonNull ImageView ivBack,
            @NonNull ProgressBar progress, @NonNull ProgressBar progressLightning,
            @NonNull TextInputLayout tiAddress, @NonNull TextInputLayout tiAmount,
            @NonNull TextInputLayout tiLightningInvoice, @NonNull TextInputLayout tiLightningAmount,
            @NonNull TextInputLayout tiMemo, @NonNull Toolbar toolbar, @NonNull TextView tvBalance,
            @NonNull TextView tvFee, @NonNull TextView tvFeeLightning, @NonNull TextView tvInfoShib,
            @NonNull TextView tvNetworkType, @NonNull TextView tvToolbar) {
        this.rootView = rootView;
        this.btnWithdrawal = btnWithdrawal;
        this.btnWithdrawalLightning = btnWithdrawalLightning;
        this.cbNoMemo = cbNoMemo;
        this.clLightning = clLightning;
        this.clNormalWithdrawal = clNormalWithdrawal;
        this.layoutRoot = layoutRoot;
        this.cardSelectNetwork = cardSelectNetwork;
        this.etAddress = etAddress;
        this.etAmount = etAmount;
        this.etLightningAmount = etLightningAmount;
        this.etLightningInvoice = etLightningInvoice;
        this.etMemo = etMemo;
        this.gpMemo = gpMemo;
        this.history = history;
        this.ivBack = ivBack;
        this.progress = progress;
        this.progressLightning = progressLightning;
        this.tiAddress = tiAddress;
        this.tiAmount = tiAmount;
        this.tiLightningInvoice = tiLightningInvoice;
        this.tiLightningAmount = tiLightningAmount;
        this.tiMemo = tiMemo;
        this.tvBalance = tvBalance;
        this.tvFee = tvFee;
        this.tvFeeLightning = tvFeeLightning;
        this.tvInfoShib = tvInfoShib;
        this.tvNetworkType = tvNetworkType;
        this.tvToolbar = tvToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and never attaches, so the root's own layout_ attributes are not turned
     * into layout params and the caller places the root itself.
     */
    @NonNull
    public static WithdrawalNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root that bind must
     * receive; parent must be non-null when attachToParent is true, and it is attached before bind
     * runs, so a bind failure leaves the view in parent.
     */
    @NonNull
    public static WithdrawalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_withdrawal_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in order starting with appbar_deposit; a missing toolbar, for example, is
     * reported only after all earlier views resolved, with id left at R.id.toolbar.
     */
    @NonNull
    public static WithdrawalNewBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view leaves this block with its id set for the error message.
        missingId: {
            id = R.id.appbar_deposit;
            AppBarLayout appbarDeposit = (AppBarLayout) rootView.findViewById(id);
            if (appbarDeposit == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal;
            MaterialButton btnWithdrawal = (MaterialButton) rootView.findViewById(id);
            if (btnWithdrawal == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal_lightning;
            MaterialButton btnWithdrawalLightning = (MaterialButton) rootView.findViewById(id);
            if (btnWithdrawalLightning == null) {
                break missingId;
            }

            id = R.id.cb_no_memo;
            CheckBox cbNoMemo = (CheckBox) rootView.findViewById(id);
            if (cbNoMemo == null) {
                break missingId;
            }

            id = R.id.cl_lightning;
            ConstraintLayout clLightning = (ConstraintLayout) rootView.findViewById(id);
            if (clLightning == null) {
                break missingId;
            }

            id = R.id.cl_normal_withdrawal;
            ConstraintLayout clNormalWithdrawal = (ConstraintLayout) rootView.findViewById(id);
            if (clNormalWithdrawal == null) {
                break missingId;
            }

            // The root cast sits between cl_normal_withdrawal and cv_select_network, so a root
            // that is not a ConstraintLayout throws ClassCastException only once the first six
            // lookups have passed.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            // cv_select_network is the layout id behind the cardSelectNetwork field.
            id = R.id.cv_select_network;
            MaterialCardView cardSelectNetwork = (MaterialCardView) rootView.findViewById(id);
            if (cardSelectNetwork == null) {
                break missingId;
            }

            id = R.id.et_address;
            TextInputEditText etAddress = (TextInputEditText) rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }

            // et_amount_material must be declared as MoneyEditTextMaterial or a subclass in the
            // layout; a plain TextInputEditText there fails this cast with ClassCastException.
            id = R.id.et_amount_material;
            MoneyEditTextMaterial etAmount = (MoneyEditTextMaterial) rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.et_lightning_amount;
            TextInputEditText etLightningAmount = (TextInputEditText) rootView.findViewById(id);
            if (etLightningAmount == null) {
                break missingId;
            }

            id = R.id.et_lightning_invoice;
            TextInputEditText etLightningInvoice = (TextInputEditText) rootView.findViewById(id);
            if (etLightningInvoice == null) {
                break missingId;
            }

            id = R.id.et_memo;
            TextInputEditText etMemo = (TextInputEditText) rootView.findViewById(id);
            if (etMemo == null) {
                break missingId;
            }

            id = R.id.gp_memo;
            Group gpMemo = (Group) rootView.findViewById(id);
            if (gpMemo == null) {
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

            // The normal and lightning flows each have their own progress bar, under progress and
            // progress_lightning.
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_lightning;
            ProgressBar progressLightning = (ProgressBar) rootView.findViewById(id);
            if (progressLightning == null) {
                break missingId;
            }

            id = R.id.ti_address;
            TextInputLayout tiAddress = (TextInputLayout) rootView.findViewById(id);
            if (tiAddress == null) {
                break missingId;
            }

            id = R.id.ti_amount;
            TextInputLayout tiAmount = (TextInputLayout) rootView.findViewById(id);
            if (tiAmount == null) {
                break missingId;
            }

            id = R.id.ti_lightniing_invoice;
            TextInputLayout tiLightningInvoice = (TextInputLayout) rootView.findViewById(id);
            if (tiLightningInvoice == null) {
                break missingId;
            }

            id = R.id.ti_lightning_amount;
            TextInputLayout tiLightningAmount = (TextInputLayout) rootView.findViewById(id);
            if (tiLightningAmount == null) {
                break missingId;
            }

            id = R.id.ti_memo;
            TextInputLayout tiMemo = (TextInputLayout) rootView.findViewById(id);
            if (tiMemo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = (TextView) rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = (TextView) rootView.findViewById(id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_fee_lightning;
            TextView tvFeeLightning = (TextView) rootView.findViewById(id);
            if (tvFeeLightning == null) {
                break missingId;
            }

            id = R.id.tv_info_shib;
            TextView tvInfoShib = (TextView) rootView.findViewById(id);
            if (tvInfoShib == null) {
                break missingId;
            }

            id = R.id.tv_network_type;
            TextView tvNetworkType = (TextView) rootView.findViewById(id);
            if (tvNetworkType == null) {
                break missingId;
            }

            id = R.id.tv_toolbar;
            TextView tvToolbar = (TextView) rootView.findViewById(id);
            if (tvToolbar == null) {
                break missingId;
            }

            // Every lookup succeeded; the root is cast again for the rootView argument, the same
            // instance already held as layoutRoot.
            return new WithdrawalNewBinding((ConstraintLayout) rootView, appbarDeposit, btnWithdrawal,
                    btnWithdrawalLightning, cbNoMemo, clLightning, clNormalWithdrawal, layoutRoot, cardSelectNetwork,
                    etAddress, etAmount, etLightningAmount, etLightningInvoice, etMemo, gpMemo, history, ivBack,
                    progress, progressLightning, tiAddress, tiAmount, tiLightningInvoice, tiLightningAmount, tiMemo,
                    toolbar, tvBalance, tvFee, tvFeeLightning, tvInfoShib, tvNetworkType, tvToolbar);
        }
        // id was last set by the failing lookup, so a missing tv_fee_lightning gives a message
        // ending in id/tv_fee_lightning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
