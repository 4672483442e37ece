/*
 * Plain bottom sheet, without Hilt injection, that shows a title and a body passed as strings and
 * closes when its dismiss button is pressed. Factory.newInstance, also reachable through the
 * static newInstance, puts both strings in the arguments. onCreate copies them into fields, and
 * onActivityCreated writes them into the inflated binding and attaches the click handler.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.SheetProfitInfoBinding;

public final class InfoSheetFragment extends BottomSheetDialogFragment {
    /**
     * Empty until onCreate reads the arguments. A missing key makes getString return null, which
     * replaces the empty default.
     */
    private String title = "";
    private String body = "";
    public SheetProfitInfoBinding binding;
    public static final InfoSheetFragment.Factory Companion = new InfoSheetFragment.Factory();

    /**
     * The Kotlin callers' form of Companion.newInstance.
     */
    public static InfoSheetFragment newInstance(String title, String body) {
        // Delegates to the single Companion so Java callers and Kotlin-style callers build the
        // sheet the same way.
        return Companion.newInstance(title, body);
    }

    public final SheetProfitInfoBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(SheetProfitInfoBinding binding) {
        this.binding = binding;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.setTitle(arguments.getString("title"));
            this.setBody(arguments.getString("body"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SheetProfitInfoBinding inflated = SheetProfitInfoBinding.inflate(inflater, container, false);
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the binding is already set when the texts and the listener
        // are applied.
        super.onActivityCreated(savedInstanceState);
        this.getBinding().tvTitle.setText(this.title);
        this.getBinding().tvMessage.setText(this.body);
        this.getBinding().btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoSheetFragment.dismissOnClick(InfoSheetFragment.this, view);
            }
        });
    }

    /**
     * The dismiss button only closes the sheet; no result is passed back to the caller.
     */
    private static final void dismissOnClick(InfoSheetFragment fragment, View view) {
        fragment.dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The keys "title" and "body" must match those read in onCreate, or the fields become
         * null.
         */
        public final InfoSheetFragment newInstance(String title, String body) {
            InfoSheetFragment fragment = new InfoSheetFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("body", body);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
