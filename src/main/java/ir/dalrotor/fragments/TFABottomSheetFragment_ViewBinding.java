/*
 * Binds the submit button in TFABottomSheetFragment's layout to its submit() method through a
 * debouncing listener, which collapses rapid repeated clicks.
 */
package ir.dalrotor.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public class TFABottomSheetFragment_ViewBinding implements Unbinder {
    public TFABottomSheetFragment_ViewBinding(final TFABottomSheetFragment target, View source) {
        View view;
        // findRequiredView throws when the tfa_submit id is missing from the inflated view; the
        // string names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.tfa_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
