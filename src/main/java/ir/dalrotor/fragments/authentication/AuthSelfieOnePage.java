/*
 * Shows the first selfie instruction page. It inflates its layout, fills two image lists, and
 * wires a Next button and the system back press. The constructor sets up a lazy
 * AuthenticationViewModel through the three producer classes, which all share one owner producer
 * that returns this fragment. onCreateView stores the binding that requireBinding later reads.
 * Next moves to the second selfie page only while the navigation graph is still on this page, and
 * back press finishes the hosting activity.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.adapters.ResultImageAdapter;
import ir.dalrotor.binding.AuthSelfieOneBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthSelfieOnePage extends Hilt_AuthSelfieOnePage {
    /**
     * Assigned in onCreateView; before that, requireBinding throws.
     */
    private AuthSelfieOneBinding binding;

    public AuthSelfieOnePage() {
        final AuthSelfieOnePage$OwnerProducer ownerProducer = new AuthSelfieOnePage$OwnerProducer(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSelfieOnePage$ViewModelStoreProducer(ownerProducer), new AuthSelfieOnePage$FactoryProducer(ownerProducer, this));
    }

    /**
     * Returns binding or fails fast while it is still null, so callers must run after onCreateView
     * has inflated the layout.
     */
    private final AuthSelfieOneBinding requireBinding() {
        AuthSelfieOneBinding authSelfieOneBinding = this.binding;
        Intrinsics.checkNotNull(authSelfieOneBinding);
        return authSelfieOneBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthSelfieOneBinding.inflate(layoutInflater, viewGroup, false);
        final AuthSelfieOnePage authSelfieOnePage = this;
        // The click goes to onNextClicked, which holds the destination guard.
        requireBinding().btnNext.setOnClickListener(view -> onNextClicked(authSelfieOnePage, view));
        // Back press on the first page closes the hosting activity
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity activity = AuthSelfieOnePage.this.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        };
        // Tying the callback to the view lifecycle owner removes it when this page's view is
        // destroyed, so finishing the activity on back applies only while this page is shown.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // The first list holds two drawables and gets an adapter with the flag true; the next
        // list's ten drawables get false.
        List list = CollectionsKt.listOf(new Integer[]{R.drawable.bayad_2, R.drawable.bayad_1});
        List arrayList2 = CollectionsKt.listOf(new Integer[]{R.drawable.nabayad_1, R.drawable.nabayad_2, R.drawable.nabayad_3, R.drawable.nabayad_4, R.drawable.nabayad_5, R.drawable.nabayad_6, R.drawable.nabayad_7, R.drawable.nabayad_8, R.drawable.nabayad_9, R.drawable.nabayad_10});
        Context context = getContext();
        ResultImageAdapter resultImageAdapter = null;
        // getContext is null when the fragment is detached; in that case a null adapter is set and
        // the list stays empty.
        ResultImageAdapter resultImageAdapter2 = context == null ? null : new ResultImageAdapter(context, CollectionsKt.toMutableList(list), true);
        requireBinding().recyclerView2.setAdapter(resultImageAdapter2);
        Context context2 = getContext();
        if (context2 != null) {
            // The second list follows the same null-context rule with its own fresh context
            // lookup.
            resultImageAdapter = new ResultImageAdapter(context2, CollectionsKt.toMutableList(arrayList2), false);
        }
        requireBinding().recyclerView3.setAdapter(resultImageAdapter);
        ScrollView root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Navigates only when the current destination id equals authSelfieOnePage, so a second tap
     * after navigation has started is dropped. A null destination maps to 0, which is not a valid
     * resource id, so nothing happens.
     */
    private static final void onNextClicked(AuthSelfieOnePage authSelfieOnePage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieOnePage, "this$0");
        NavDestination currentDestination = FragmentKt.findNavController(authSelfieOnePage).getCurrentDestination();
        if ((currentDestination == null ? 0 : currentDestination.getId()) == R.id.authSelfieOnePage) {
            FragmentKt.findNavController(authSelfieOnePage).navigate(R.id.action_authSelfieOnePage_to_authSelfieTwoPage);
        }
    }
}
