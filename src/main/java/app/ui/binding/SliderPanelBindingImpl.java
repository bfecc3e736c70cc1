/*
 * Builds the slider panel binding. mapBindings fills ten slots by view id, with slot 0 being the
 * root, and the constructor casts all ten into the base fields, so the root is reached through
 * sliderHolder. mDirtyFlags, guarded by the object's lock, is the only mutable state: markDirty
 * sets it to 0x1 and executeBindings() clears it.
 */
package app.ui.binding;

import android.view.View;

/**
 * Has no bound expressions: there are zero local fields, so executeBindings() only clears the dirty
 * bit.
 */
public class SliderPanelBindingImpl extends SliderPanelBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.fl, 1);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dn, 2);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.td, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.fk, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.di, 5);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dj, 6);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dk, 7);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dl, 8);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dm, 9);
    }

    public SliderPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 and nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SliderPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes into a base field, sliderHolder, so there is no separate field for the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.bosphere.verticalslider.VerticalSlider) bindings[3]
            );
        // sliderHolder is the root, so this clears the root's tag before setRootTag claims it.
        this.sliderHolder.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // A single bit is enough because nothing is bound. It keeps hasPendingBindings() true
            // until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as markDirty and executeBindings, so the read sees a whole value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No slot is ever registered, so this returns false for any arguments.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; clearing the flags is what makes hasPendingBindings() report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
