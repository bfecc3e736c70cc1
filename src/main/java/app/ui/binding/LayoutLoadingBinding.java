/*
 * Binds a loading layout with an icon, a progress bar and no data variables. The constructor maps
 * the view tree into a three-slot array, passes slots 1 and 2 to LayoutLoadingBaseBinding, keeps
 * slot 0 as the root and marks the binding dirty. executeBindings only clears the dirty flag, so
 * binding leaves the views as they were inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class LayoutLoadingBinding extends LayoutLoadingBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    public final ConstraintLayout root;

    public long mDirtyFlags = -1;

    public LayoutLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: 0 for the root, 1 for icon_image and 2 for progress_bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             
            , (AppCompatImageView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }
    /**
     * Sets the flag to 1 under the lock and requests the rebind only after releasing it.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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

    /**
     * Always false, since nothing observable is registered; this matches the 0 local fields given
     * to the base.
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
}
