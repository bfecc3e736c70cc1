/*
 * Binds an edit layout that has no data variables by scanning the view tree once into an
 * eleven-slot array and handing ten cast views to the EditRecordingBinding constructor. The root
 * ConstraintLayout is kept separately. A single dirty flag is set by markDirty, cleared by
 * executeBindings and reported by hasPendingBindings, and no view values are written during
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class LayoutEditBinding extends EditRecordingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_image, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.edit_title, 4);
        sViewsWithIds.put(R.id.edit_subtitle, 5);
        sViewsWithIds.put(R.id.edit_first_layout, 6);
        sViewsWithIds.put(R.id.edit_label, 7);
        sViewsWithIds.put(R.id.edit_second_layout, 8);
        sViewsWithIds.put(R.id.edit_input, 9);
        sViewsWithIds.put(R.id.edit_bottom_text, 10);
    }
    public final ConstraintLayout root;

    public long mDirtyFlags = -1;

    public LayoutEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is slot 0 for the root plus the ten ids in sViewsWithIds. mapBindings places each
        // view it finds into the slot its id maps to there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LayoutEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order the parent constructor declares, not slot order: 10
        // (edit_bottom_text), 2, 9, 1, 3, 6, 8, 5, 7, then 4 (edit_title). Each slot from 1 to 10
        // is used once, and a cast fails at run time if a layout id names a view of another type.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[10]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatEditText) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (LinearLayoutCompat) bindings[6]
            , (LinearLayoutCompat) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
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
