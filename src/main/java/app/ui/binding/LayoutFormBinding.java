/*
 * Binds a form layout that has no data variables. The constructor scans the view tree into a
 * seven-slot array, casts six entries for LayoutFormBaseBinding, keeps slot 0 as the root and
 * marks itself dirty. markDirty, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock, and executeBindings only resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class LayoutFormBinding extends LayoutFormBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.form_title, 3);
        sViewsWithIds.put(R.id.form_input, 4);
        sViewsWithIds.put(R.id.label_one, 5);
        sViewsWithIds.put(R.id.label_two, 6);
    }
    public final ConstraintLayout root;

    public long mDirtyFlags = -1;

    public LayoutFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelThree receives slot 1 (dialog_title) and iconImage slot 2 (header_image), so slot
        // order and argument order differ. Each slot from 1 to 6 is used once.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
             
            , (AppCompatEditText) bindings[4]
            , (AppCompatImageView) bindings[2]
             
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        // Slot 0 is read as the root ConstraintLayout. Its tag is cleared, and then setRootTag
        // attaches the binding to the view given as the constructor parameter root, which shadows
        // this field.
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
