/*
 * Data binding class that pushes one String variable, text, into the message view of its layout.
 * Setting the variable through setText or setVariable sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the flags under the object's lock and writes the text when
 * a relevant bit is set. Views are located once by mapBindings into a five-slot array and passed
 * to the superclass.
 */
package ir.dalrotor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import market.nobitex.testnet.R;

public class TransactionHourBinding extends FragmentConfirmAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps three ids to slots 2, 3 and 4 of the bindings array; slot 0 is the root and slot 1
        // the message view, both cast in the constructor.
        sViewsWithIds.put(R.id.img_hour_glass, 2);
        sViewsWithIds.put(R.id.txt_hour_transaction, 3);
        sViewsWithIds.put(R.id.btn_accept, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means text changed and bit 0x2 means rebind everything; the initial -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public TransactionHourBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers slots 0 to 4, the highest index read by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TransactionHourBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the button, image, message and hour views from slots 4, 2, 1 and 3 to the
        // superclass, in the order its constructor takes them.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and message view after mapping; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    // Reports whether bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Marks the text as changed under the same lock that executeBindings uses to read and
            // reset the flags, so a change made during a run is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is handled; other ids return false, and a non-String value for id 1
        // throws ClassCastException at the cast.
        if (variableId == 1) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 becomes 0x2; both lie within
            // executeBindings' 0x3 mask, so the text is still written.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Applies the pending text to the message view.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // Example: after setText the flags are 0x1, and 0x1 & 0x3 = 1, so the view is updated; on
        // a later run with no change the flags are 0 and the write is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, text);
        }
    }

}
