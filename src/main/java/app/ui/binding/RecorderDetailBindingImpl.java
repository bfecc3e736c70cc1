/*
 * Builds the detail screen binding from an inflated root. mapBindings fills a 23-slot array by
 * view id, the second constructor casts each slot into the base class fields, and markDirty then
 * flags a pending pass. The dirty state lives in mDirtyFlags and is guarded by the object's lock.
 * It starts as all ones; the constructor's markDirty narrows it to 0x1, and executeBindings() sets
 * it to 0.
 */
package app.ui.binding;

import android.view.View;

/**
 * Holds the detail screen views but binds no expressions. It has zero local fields, onFieldChange
 * always returns false, and executeBindings() only clears the dirty bit.
 */
public class RecorderDetailBindingImpl extends RecorderDetailBinding  {

    /**
     * The layout has no includes, so mapBindings is given null and resolves none.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 22; slot 0 is left for the root. Each value is
     * the index the constructor reads for that view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.e7, 1);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.it, 2);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.o1, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.f6, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bk, 5);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.sd, 6);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bs, 7);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.su, 8);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bn, 9);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.rd, 10);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bp, 11);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.r8, 12);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bq, 13);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.r5, 14);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.ds, 15);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.by, 16);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bx, 17);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bl, 18);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.bm, 19);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.du, 20);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dt, 21);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.jl, 22);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecorderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the slot count, one more than the top index 22, so every mapped slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Any caller passing its own array must fill slots 0 to 22 with views of the cast types, or a
     * ClassCastException is thrown here.
     */
    public RecorderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not index order: backIcon is
        // slot 5 and ratingText is slot 18. Moving a line here changes which view a field points
        // to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Slot 0 is the root layout, kept in its own field because no base field receives it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag claims the root for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // One bit is enough because nothing is bound. hasPendingBindings() stays true from here
            // until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that markDirty and executeBindings use. A non-volatile
     * long could otherwise be seen half-written.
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
     * No slot is ever registered, so none of the arguments are used.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * After this, hasPendingBindings() reports false until markDirty runs again.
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
