/*
 * Binds a header layout that has no data variables. Construction maps the view tree into a
 * seven-slot array, passes six cast views to LayoutHeaderBaseBinding, stores slot 0 as the root
 * and calls markDirty. The dirty flag is the only state: markDirty sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings returns true while it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class LayoutHeaderBinding extends LayoutHeaderBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.header_label, 3);
        sViewsWithIds.put(R.id.header_subtitle, 4);
        sViewsWithIds.put(R.id.label_one, 5);
        sViewsWithIds.put(R.id.label_two, 6);
    }
    public final ConstraintLayout root;

    /**
     * Starts at -1, so a pending binding is reported even before the constructor's markDirty runs.
     * Any nonzero value counts as pending.
     */
    public long mDirtyFlags = -1;

    public LayoutHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelThree takes slot 3 (header_label) while labelOne and labelTwo take 5 and 6.
        // titleText, subtitleText and iconImage take 1, 4 and 2.
        super(bindingComponent, root, 0
             
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
             
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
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
     * Returns false because no observable fields are tracked, which matches the local field count
     * of 0 passed to the base.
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
