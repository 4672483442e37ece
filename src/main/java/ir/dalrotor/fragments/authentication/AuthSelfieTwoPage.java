/*
 * Shows the second selfie instruction page. It has the same two image lists as the first page,
 * plus Back and Next buttons and a text that scrolls the page down. The constructor wires a lazy
 * AuthenticationViewModel through this page's producer classes, which share one owner producer
 * returning this fragment. onCreateView stores the binding that every later handler reads through
 * requireBinding. Both the Back button and the system back press return to authSelfieOnePage, and
 * Next goes to the third selfie page. Each navigation happens only while the current destination
 * is still authSelfieTwoPage.
 */
package ir.dalrotor.fragments.authentication;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.adapters.ResultImageAdapter;
import ir.dalrotor.binding.AuthSelfieTwoBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthSelfieTwoPage extends Hilt_AuthSelfieTwoPage {
    /**
     * Assigned in onCreateView; requireBinding throws while it is null.
     */
    private AuthSelfieTwoBinding binding;

    public AuthSelfieTwoPage() {
        final AuthSelfieTwoPage$OwnerProducer ownerProducer = new AuthSelfieTwoPage$OwnerProducer(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSelfieTwoPage$ViewModelStoreProducer(ownerProducer), new AuthSelfieTwoPage$FactoryProducer(ownerProducer, this));
    }

    /**
     * Returns binding or throws when it is null, so it is safe to call only after inflation, as
     * the click handlers are.
     */
    private final AuthSelfieTwoBinding requireBinding() {
        AuthSelfieTwoBinding authSelfieTwoBinding = this.binding;
        Intrinsics.checkNotNull(authSelfieTwoBinding);
        return authSelfieTwoBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthSelfieTwoBinding.inflate(layoutInflater, viewGroup, false);
        final AuthSelfieTwoPage authSelfieTwoPage = this;
        // The three handlers are static helpers that receive the fragment explicitly and read the
        // binding when clicked, not when wired.
        requireBinding().btnBack.setOnClickListener(view -> onBackClicked(authSelfieTwoPage, view));
        requireBinding().btnNext.setOnClickListener(view -> onContinueClicked(authSelfieTwoPage, view));
        requireBinding().appCompatTextView.setOnClickListener(view -> scrollToBottom(authSelfieTwoPage, view));
        // Back press returns to the first selfie page
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Unlike onBackClicked, a null current destination here throws instead of being
                // ignored.
                NavDestination currentDestination = FragmentKt.findNavController(AuthSelfieTwoPage.this).getCurrentDestination();
                Intrinsics.checkNotNull(currentDestination);
                if (currentDestination.getId() == R.id.authSelfieTwoPage) {
                    // Navigates straight to the destination id rather than through an action.
                    FragmentKt.findNavController(AuthSelfieTwoPage.this).navigate(R.id.authSelfieOnePage);
                }
            }
        };
        // Bound to the view lifecycle owner, the callback is removed when this page's view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // Same drawable lists and flags as the first selfie page: two images go to an adapter with
        // true, ten go to one with false.
        List list = CollectionsKt.listOf(new Integer[]{R.drawable.bayad_2, R.drawable.bayad_1});
        List arrayList2 = CollectionsKt.listOf(new Integer[]{R.drawable.nabayad_1, R.drawable.nabayad_2, R.drawable.nabayad_3, R.drawable.nabayad_4, R.drawable.nabayad_5, R.drawable.nabayad_6, R.drawable.nabayad_7, R.drawable.nabayad_8, R.drawable.nabayad_9, R.drawable.nabayad_10});
        Context context = getContext();
        ResultImageAdapter resultImageAdapter = null;
        // With no attached context, a null adapter is set and the list stays empty; the same holds
        // for the second list below.
        ResultImageAdapter resultImageAdapter2 = context == null ? null : new ResultImageAdapter(context, CollectionsKt.toMutableList(list), true);
        requireBinding().recyclerView2.setAdapter(resultImageAdapter2);
        Context context2 = getContext();
        if (context2 != null) {
            resultImageAdapter = new ResultImageAdapter(context2, CollectionsKt.toMutableList(arrayList2), false);
        }
        requireBinding().recyclerView3.setAdapter(resultImageAdapter);
        NestedScrollView root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Mirrors the back press callback, but a null destination maps to 0 and is skipped rather than
     * throwing.
     */
    private static final void onBackClicked(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        NavDestination currentDestination = FragmentKt.findNavController(authSelfieTwoPage).getCurrentDestination();
        if ((currentDestination == null ? 0 : currentDestination.getId()) == R.id.authSelfieTwoPage) {
            FragmentKt.findNavController(authSelfieTwoPage).navigate(R.id.authSelfieOnePage);
        }
    }

    /**
     * Goes forward through the action to the third selfie page. The destination check drops
     * repeated taps once navigation has left this page.
     */
    private static final void onContinueClicked(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        NavDestination currentDestination = FragmentKt.findNavController(authSelfieTwoPage).getCurrentDestination();
        if ((currentDestination == null ? 0 : currentDestination.getId()) == R.id.authSelfieTwoPage) {
            FragmentKt.findNavController(authSelfieTwoPage).navigate(R.id.action_authSelfieTwoPage_to_authSelfieThreePage);
        }
    }

    /**
     * Animates scrollView's scrollY from its current offset to textView10's bottom edge over 1000
     * ms. For example, from scrollY 0 with a bottom of 1800 px, the page scrolls 1800 px in one
     * second. Every tap starts a fresh animation from wherever the view currently is.
     */
    private static final void scrollToBottom(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        ObjectAnimator duration = ObjectAnimator.ofInt(authSelfieTwoPage.requireBinding().scrollView, "scrollY", new int[]{authSelfieTwoPage.requireBinding().scrollView.getScrollY(), authSelfieTwoPage.requireBinding().textView10.getBottom()}).setDuration(1000);
        Intrinsics.checkNotNullExpressionValue(duration, "ofInt(\n                b…      ).setDuration(1000)");
        duration.start();
    }
}
