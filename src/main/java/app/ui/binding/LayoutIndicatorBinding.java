/*
 * Binds an indicator layout that has no data variables. The view tree is scanned into a four-slot
 * array, three cast views go to LayoutIndicatorBaseBinding, and slot 0 becomes the root. A dirty
 * flag shared by markDirty, hasPendingBindings and executeBindings tracks pending rebinds, and
 * binding itself sets no values on the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.syratix.smart.voice.recorder.R;

public class LayoutIndicatorBinding extends LayoutIndicatorBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_value, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.indicator_title, 3);
    }
    public final ConstraintLayout root;

    public long mDirtyFlags = -1;

    public LayoutIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is slot 0 for the root plus three mapped ids. A count of 3 would leave no slot for
        // index 3 (indicator_title).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in reverse of the argument order: titleText gets 3 (indicator_title),
        // progressIndicator 2 (progress_bar) and valueText 1 (indicator_value).
        super(bindingComponent, root, 0
             
            , (AppCompatTextView) bindings[3]
            , (LinearProgressIndicator) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Reads the flag under the same lock that markDirty and executeBindings write it under.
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
