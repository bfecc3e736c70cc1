/*
 * Concrete binding for the item-header layout. mapBindings fills a six-slot array: slot 0 holds
 * the root ConstraintLayout, and slots 1 to 5 come from the ids in sViewsWithIds. The second
 * constructor hands slots 1 to 5 to ItemHeaderBinding and keeps the root in mboundView0. There are
 * no variables, so the only binding work is the dirty flag, set by markDirty and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which field each view lands in: R.id.br fills slot 1, which
        // becomes imageView, and R.id.d6 fills slot 5, which becomes btGrant.
        sViewsWithIds.put(R.id.br, 1);
        sViewsWithIds.put(R.id.si, 2);
        sViewsWithIds.put(R.id.sj, 3);
        sViewsWithIds.put(R.id.sk, 4);
        sViewsWithIds.put(R.id.d6, 5);
    }
    public long mDirtyFlags = -1L;
    // root view of the layout
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the ItemHeaderBinding constructor. Slot 5 goes to btGrant, and slots 2
        // to 4 go to downloadText, fileTitle and fileTserverText.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

}
