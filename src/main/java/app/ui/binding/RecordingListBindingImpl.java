/*
 * Builds the recording list binding from an inflated root. mapBindings fills six slots by view id,
 * and the constructor casts slots 1 to 5 into the base fields and keeps slot 0 as the root.
 * markDirty then requests a pass. mDirtyFlags is the only mutable state; it is read and written
 * under the object's lock.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binds no expressions: there are zero local fields, and executeBindings() only clears the dirty
 * bit.
 */
public class RecordingListBindingImpl extends RecordingListBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5; slot 0 is the root and is absent here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.fi, 1);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.rv, 2);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.nd, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.j9, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.co, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecordingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RecordingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in base-parameter order, not index order: btCreateTag is slot 5 and
        // recyclerView is slot 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root has no base field, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties the root view to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // One bit keeps hasPendingBindings() true until the first executeBindings() call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A locked read, so it agrees with the last markDirty or executeBindings() call.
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
     * No slot is ever registered, so the arguments go unused.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
