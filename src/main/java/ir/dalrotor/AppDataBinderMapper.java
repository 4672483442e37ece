/*
 * Maps the fragment_confirm_account layout to a TransactionHourBinding built from a view tagged
 * for that layout. Every other layout, and every view-array request, yields null. a returns a new
 * two-element list on each call.
 */
package ir.dalrotor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c;

import ir.dalrotor.binding.TransactionHourBinding;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

public class AppDataBinderMapper extends c {

    /**
     * Must stay above zero, because SparseIntArray.get returns 0 for an unregistered layout and b
     * and c treat 0 as unknown.
     */
    private static final int LAYOUT_FRAGMENTCONFIRMACCOUNT = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_account, LAYOUT_FRAGMENTCONFIRMACCOUNT);
    }

    @Override
    public List<c> a() {
        ArrayList<c> result = new ArrayList<c>(2);
        result.add(new androidx.databinding.j.b.a());
        result.add(new g.e.a.a());
        return result;
    }

    @Override
    public ViewDataBinding b(androidx.databinding.e_2 component, View view, int layoutId) {
        // A layout id that was never put in the table gives 0 and falls through to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCONFIRMACCOUNT: {
                    // Only this exact tag is accepted. Any other tag, such as
                    // layout/fragment_confirm_account_1, throws instead of returning null.
                    if ("layout/fragment_confirm_account_0".equals(tag)) {
                        return new TransactionHourBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_confirm_account is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(androidx.databinding.e_2 component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Even a registered layout whose first view has a tag ends here, so c never builds a
        // binding.
        return null;
    }
}
