/*
 * Builds the search screen binding from an inflated root. mapBindings fills 11 slots by view id,
 * and the constructor casts slots 1 to 10 into the base fields and keeps slot 0 as the root.
 * markDirty then requests a pass. The only mutable state is mDirtyFlags, read and written under
 * the object's lock; it goes from all ones to 0x1 in the constructor and to 0 after each pass.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binds no expressions. It has zero local fields, onFieldChange always returns false, and
 * executeBindings() only clears the dirty bit.
 */
public class SearchScreenBindingImpl extends SearchScreenBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 10; slot 0, the root, is absent.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.qq, 1);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.cy, 2);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.gx, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.nd, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.jd, 5);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.sp, 6);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.fj, 7);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bj, 8);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bt, 9);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.s6, 10);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SearchScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not index order: btnBack comes
        // from slot 8 and searchInput from slot 3. A slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Slot 0, the root, has no base field and is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Nothing is bound, so the one bit only keeps hasPendingBindings() true until
            // executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Uses the same lock as every write to mDirtyFlags, so the 64-bit value is never read
     * half-updated.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable is ever registered, so there is nothing to mark dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
