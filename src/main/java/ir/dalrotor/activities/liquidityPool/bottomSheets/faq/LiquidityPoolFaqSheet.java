/*
 * Shows a bottom sheet of twelve fixed question-and-answer pairs taken from string resources, each
 * starting closed. onCreate fills the faqs list and builds the adapter around that same list with
 * a toggle listener. onCreateView then inflates the layout, makes the close button dismiss the
 * sheet and attaches the adapter built in onCreate. The listener and the sheet reach the entries
 * through getFaqs, so flipping an entry's open flag and notifying its row expands or collapses it.
 */
package ir.dalrotor.activities.liquidityPool.bottomSheets.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.FaqAdapter;

import kotlin.jvm.functions.Function1;

import ir.dalrotor.binding.FragmentLiquidityPoolFaqBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.dalrotor.models.Faq;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import market.nobitex.testnet.R;

import kotlin.collections.CollectionsKt;

public final class LiquidityPoolFaqSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; getBinding throws while it is still null.
     */
    private FragmentLiquidityPoolFaqBinding binding;
    /**
     * Stays unset until onCreate, and getAdapter throws before that.
     */
    public FaqAdapter adapter;
    /**
     * Starts empty; the list object handed to the adapter is this one.
     */
    private List<Faq> faqs = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onCloseClicked(LiquidityPoolFaqSheet liquidityPoolFaqSheet, View view) {
        Intrinsics.checkNotNullParameter(liquidityPoolFaqSheet, "this$0");
        liquidityPoolFaqSheet.dismiss();
    }

    private final List<Faq> buildFaqs() {
        // Holds twelve pairs, q1/a1 through q12/a12, in display order, all with the open flag
        // false.
        return CollectionsKt.listOf(new Faq[]{new Faq(R.string.liquidity_pool_faq_q1, R.string.liquidity_pool_faq_a1, false), new Faq(R.string.liquidity_pool_faq_q2, R.string.liquidity_pool_faq_a2, false), new Faq(R.string.liquidity_pool_faq_q3, R.string.liquidity_pool_faq_a3, false), new Faq(R.string.liquidity_pool_faq_q4, R.string.liquidity_pool_faq_a4, false), new Faq(R.string.liquidity_pool_faq_q5, R.string.liquidity_pool_faq_a5, false), new Faq(R.string.liquidity_pool_faq_q6, R.string.liquidity_pool_faq_a6, false), new Faq(R.string.liquidity_pool_faq_q7, R.string.liquidity_pool_faq_a7, false), new Faq(R.string.liquidity_pool_faq_q8, R.string.liquidity_pool_faq_a8, false), new Faq(R.string.liquidity_pool_faq_q9, R.string.liquidity_pool_faq_a9, false), new Faq(R.string.liquidity_pool_faq_q10, R.string.liquidity_pool_faq_a10, false), new Faq(R.string.liquidity_pool_faq_q11, R.string.liquidity_pool_faq_a11, false), new Faq(R.string.liquidity_pool_faq_q12, R.string.liquidity_pool_faq_a12, false)});
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Because the list starts empty, it holds exactly the twelve entries after this call.
        this.faqs.addAll(buildFaqs());
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        setAdapter(new FaqAdapter(context, this.faqs, new ToggleFaqListener()));
    }

    // Toggles the tapped question open or closed and refreshes its row.
    private final class ToggleFaqListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        ToggleFaqListener() {
            // Passes an arity of 1 to Kotlin's Lambda, matching the single position argument.
            super(1);
        }

        public final void invoke(int i) {
            // The position must index the list, or get throws; for example, a closed entry at
            // position 2 opens on the first tap and closes on the next.
            LiquidityPoolFaqSheet.this.getFaqs().get(i).setOpen(!LiquidityPoolFaqSheet.this.getFaqs().get(i).isOpen());
            // Rebinds only the tapped row rather than the whole list.
            LiquidityPoolFaqSheet.this.getAdapter().notifyItemChanged(i);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            // Unboxes the position, so a null Integer throws NullPointerException here.
            invoke(num.intValue());
            return Unit.INSTANCE;
        }
    }

    public final void setAdapter(FaqAdapter faqAdapter) {
        Intrinsics.checkNotNullParameter(faqAdapter, "<set-?>");
        this.adapter = faqAdapter;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = FragmentLiquidityPoolFaqBinding.inflate(layoutInflater, viewGroup, false);
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        // Reuses the adapter built in onCreate, so open flags survive when the view is recreated
        // for the same sheet.
        getBinding().faqList.setAdapter(getAdapter());
        return getBinding().getRoot();
    }

    private final FragmentLiquidityPoolFaqBinding getBinding() {
        FragmentLiquidityPoolFaqBinding fragmentLiquidityPoolFaqBinding = this.binding;
        // Throws NullPointerException if called before onCreateView has inflated the layout.
        Intrinsics.checkNotNull(fragmentLiquidityPoolFaqBinding);
        return fragmentLiquidityPoolFaqBinding;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final FaqAdapter getAdapter() {
        FaqAdapter faqAdapter = this.adapter;
        if (faqAdapter != null) {
            return faqAdapter;
        }
        // Always throws; the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final List<Faq> getFaqs() {
        return this.faqs;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache whenever the sheet's view is torn down.
        clearViewCache();
    }
}
