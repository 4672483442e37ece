/*
 * Bottom sheet that offers two rial deposit flows and shows the fee for each. onCreate copies the
 * fee object from the injected preferences into shetabFee. If the preferences report no such fee,
 * it goes straight to RialDepositActivity and dismisses the sheet. onCreateView inflates the
 * binding, and onViewCreated wires the two option rows to start their activities and formats both
 * fee labels. onDestroyView drops the binding, and sessionManager must be injected by the base
 * class's onAttach before onCreate runs.
 */
package ir.dalrotor.activities.rialdeposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import ir.dalrotor.binding.FragmentRialDepositTypeBinding;

import ir.dalrotor.activities.rialdeposit.withid.RialDepositWithIdActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.models.ShetabFee;
import ir.dalrotor.AppPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class RialDepositTypeSheet extends Hilt_RialDepositTypeSheet {

    /**
     * Insertion-ordered map that is only cleared in clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Non-null only between onCreateView and onDestroyView; each read in onViewCreated checks it
     * and throws the uninitialized-property error when it is null.
     */
    private FragmentRialDepositTypeBinding binding;

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Public field so the generated injector can assign it during the base class's onAttach.
     */
    public AppPreferences sessionManager;

    /**
     * Throws through Intrinsics if read before injection, so onCreate and onViewCreated rely on
     * injection having already run.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager2 = this.sessionManager;
        if (sessionManager2 != null) {
            return sessionManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    /**
     * Set in onCreate from sessionManager; onViewCreated reads its rate to choose the fee text.
     */
    public ShetabFee shetabFee;

    public final ShetabFee getShetabFee() {
        ShetabFee shetabFee2 = this.shetabFee;
        if (shetabFee2 != null) {
            return shetabFee2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shetabFee");
        return null;
    }

    
    public final void setShetabFee(ShetabFee shetabFee) {
        Intrinsics.checkNotNullParameter(shetabFee, "<set-?>");
        this.shetabFee = shetabFee;
    }

    /**
     * Static with the sheet passed in, so the listener lambda only forwards to it; the activity is
     * started first, then the sheet is dismissed.
     */
    private static void onRialDepositClick(RialDepositTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.startActivity(new Intent(sheet.requireContext(), RialDepositActivity.class));
        sheet.dismiss();
    }

    /**
     * Same pattern as onRialDepositClick, but it opens RialDepositWithIdActivity.
     */
    private static void onRialDepositWithIdClick(RialDepositTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.startActivity(new Intent(sheet.requireContext(), RialDepositWithIdActivity.class));
        sheet.dismiss();
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        FragmentRialDepositTypeBinding inflate = FragmentRialDepositTypeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentRialDepositTypeBinding binding = this.binding;
        String str = "binding";
        FragmentRialDepositTypeBinding fragmentRialDepositTypeBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            binding = null;
        }
        binding.rialDepositOption.setOnClickListener(clicked -> onRialDepositClick(this, clicked));
        FragmentRialDepositTypeBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            binding2 = null;
        }
        binding2.rialDepositWithIdOption.setOnClickListener(clicked -> onRialDepositWithIdClick(this, clicked));
        // Only a rate of exactly 0.0 shows the no-fee string; any other rate is shown as a
        // percentage.
        if ((getShetabFee().getRate() == 0.0d ? 1 : 0) != 0) {
            FragmentRialDepositTypeBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                binding3 = null;
            }
            binding3.shaparkFeeText.setText(getString(R.string.no_fee));
        } else {
            FragmentRialDepositTypeBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                binding4 = null;
            }
            // The rate is multiplied by 100 and concatenated with "%"; for example, a rate of 0.5
            // becomes "50.0%".
            binding4.shaparkFeeText.setText(getString(R.string.shapark_fee_title, getShetabFee().getRate() * 100 + "%"));
        }
        // The fee is stored as a string and parsed with Double.parseDouble, which throws
        // NumberFormatException on non-numeric text.
        String jibitPIPFee = getSessionManager().getJibitPIPFee();
        Intrinsics.checkNotNullExpressionValue(jibitPIPFee, "sessionManager.jibitPIPFee");
        // A zero fee shows the no-fee text and returns early, so the percentage branch below is
        // skipped.
        if ((Double.parseDouble(jibitPIPFee) == 0.0d ? 1 : 0) != 0) {
            FragmentRialDepositTypeBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
            } else {
                fragmentRialDepositTypeBinding = binding5;
            }
            fragmentRialDepositTypeBinding.pipFeeText.setText(getString(R.string.no_fee));
            return;
        }
        FragmentRialDepositTypeBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        } else {
            fragmentRialDepositTypeBinding = binding6;
        }
        String pipFee = getSessionManager().getJibitPIPFee();
        Intrinsics.checkNotNullExpressionValue(pipFee, "sessionManager.jibitPIPFee");
        // The fee is parsed again and formatted like the card rate; for example, "0.25" gives
        // "25.0%".
        fragmentRialDepositTypeBinding.pipFeeText.setText(getString(R.string.fee_pip_percent, Double.parseDouble(pipFee) * 100 + "%"));
    }

    /**
     * Called from onCreate when no card fee is configured, so the sheet closes right after the
     * deposit screen starts.
     */
    private final void openRialDeposit() {
        startActivity(new Intent(requireContext(), RialDepositActivity.class));
        dismiss();
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied before hasShetabFee is checked, so shetabFee is set even when the sheet
        // immediately redirects.
        ShetabFee shapark = getSessionManager().getShetabFee();
        Intrinsics.checkNotNullExpressionValue(shapark, "sessionManager.shetabFee");
        setShetabFee(shapark);
        if (!getSessionManager().hasShetabFee()) {
            openRialDeposit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding releases the destroyed view hierarchy; viewCache is emptied as well.
        this.binding = null;
        clearViewCache();
    }
}
