/*
 * FAQ bottom sheet that shows twelve question-and-answer entries in a list whose rows open and
 * close when tapped. onCreate fills faqs from createFaqs and builds a FaqAdapter over that same
 * list object with a click callback. onCreateView inflates the layout, wires the close button and
 * hands the adapter to faqList. The callback flips isOpen on the tapped Faq in faqs and asks the
 * adapter to redraw that one row.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

import ir.dalrotor.binding.FragmentLiquidityPoolFaqBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.dalrotor.models.Faq;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import market.nobitex.testnet.R;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import ir.dalrotor.adapters.FaqAdapter;

/**
 * FAQ sheet with twelve fixed entries. onCreate builds the adapter and onCreateView hands it to
 * faqList, so onCreate must run before onCreateView or getAdapter throws.
 */
public final class MarginFaqSheet extends BottomSheetDialogFragment {
    /**
     * View cache, cleared in onDestroyView and not otherwise used here.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Public, set only through setAdapter in onCreate. getAdapter throws if it is read earlier.
     */
    public FaqAdapter adapter;

    public FragmentLiquidityPoolFaqBinding binding;
    /**
     * Starts empty and is filled in onCreate. The click callback indexes it by adapter position.
     */
    private List<Faq> faqs = new ArrayList();

    private static final void onCloseClick(MarginFaqSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Throws before onCreate has called setAdapter, and the return null below is never reached.
     */
    public final FaqAdapter getAdapter() {
        FaqAdapter faqAdapter = this.adapter;
        if (faqAdapter != null) {
            return faqAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final FragmentLiquidityPoolFaqBinding getBinding() {
        FragmentLiquidityPoolFaqBinding fragmentLiquidityPoolFaqBinding = this.binding;
        if (fragmentLiquidityPoolFaqBinding != null) {
            return fragmentLiquidityPoolFaqBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final List<Faq> getFaqs() {
        // Returns the live list, not a copy, so callers that change it change what the click
        // callback indexes.
        return this.faqs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appends rather than replaces: each run of onCreate on the same instance adds another
        // twelve entries.
        this.faqs.addAll(createFaqs());
        // requireContext throws if the fragment is not attached. onCreate runs after attach, so
        // the adapter gets a real context.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

        // Toggles the tapped question open or closed and refreshes its row.
        final class FaqClickListener extends Lambda implements Function1 {
            FaqClickListener() {
                // Passes 1 to Lambda to declare that the callback takes one argument.
                super(1);
            }

            public final void onFaqClick(int position) {
                // Flips the flag on the entry at position. For example, a closed entry at position
                // 2 opens on the first tap and closes on the next. A position outside faqs throws
                // IndexOutOfBoundsException.
                MarginFaqSheet.this.getFaqs().get(position).setOpen(!MarginFaqSheet.this.getFaqs().get(position).isOpen());
                // Only the tapped row rebinds, so the other rows keep their state on screen.
                MarginFaqSheet.this.getAdapter().notifyItemChanged(position);
            }

            @Override
            public Object invoke(Object position) {
                // The Function1 interface passes the position boxed, so it is unboxed through
                // Number before the typed handler runs.
                onFaqClick(((Number) position).intValue());
                return Unit.INSTANCE;
            }
        }

        // The adapter receives the same faqs list the callback mutates, so the toggled flags are
        // in the list it was given.
        setAdapter(new FaqAdapter(requireContext, this.faqs, new FaqClickListener()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLiquidityPoolFaqBinding inflated = FragmentLiquidityPoolFaqBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
        // getAdapter throws here unless onCreate has already run setAdapter on this instance.
        getBinding().faqList.setAdapter(getAdapter());
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public final void setAdapter(FaqAdapter faqAdapter) {
        Intrinsics.checkNotNullParameter(faqAdapter, "<set-?>");
        this.adapter = faqAdapter;
    }

    public final void setBinding(FragmentLiquidityPoolFaqBinding fragmentLiquidityPoolFaqBinding) {
        Intrinsics.checkNotNullParameter(fragmentLiquidityPoolFaqBinding, "<set-?>");
        this.binding = fragmentLiquidityPoolFaqBinding;
    }

    public final List<Faq> createFaqs() {
        // The nth question string is paired with the nth answer string, and all twelve start with
        // false. listOf returns a read-only list, which is why onCreate copies it into the mutable
        // faqs with addAll.
        return CollectionsKt.listOf(new Faq[]{new Faq(R.string.margin_faq_q_1, R.string.margin_faq_a_1, false), new Faq(R.string.margin_faq_q_2, R.string.margin_faq_a_2, false), new Faq(R.string.margin_faq_q_3, R.string.margin_faq_a_3, false), new Faq(R.string.margin_faq_q_4, R.string.margin_faq_a_4, false), new Faq(R.string.margin_faq_q_5, R.string.margin_faq_a_5, false), new Faq(R.string.margin_faq_q_6, R.string.margin_faq_a_6, false), new Faq(R.string.margin_faq_q_7, R.string.margin_faq_a_7, false), new Faq(R.string.margin_faq_q_8, R.string.margin_faq_a_8, false), new Faq(R.string.margin_faq_q_9, R.string.margin_faq_a_9, false), new Faq(R.string.margin_faq_q_10, R.string.margin_faq_a_10, false), new Faq(R.string.margin_faq_q_11, R.string.margin_faq_a_11, false), new Faq(R.string.margin_faq_q_12, R.string.margin_faq_a_12, false)});
    }
}
