/*
 * Concrete binding for a six-view layout, extending ActionCardBinding. mapBindings fills slot 0
 * with the root and slots 1 to 5 from the ids in sViewsWithIds. The second constructor passes
 * slots 5, 0, 1, 3, 2 and 4 to the base in that order, so the root becomes the base's
 * ConstraintLayout argument rather than a field of its own. markDirty then schedules one rebind,
 * whose only work is clearing the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class ActivityPlayerBindingImpl extends ActionCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ia, 1);
        sViewsWithIds.put(R.id.su, 2);
        sViewsWithIds.put(R.id.ro, 3);
        sViewsWithIds.put(R.id.th, 4);
        sViewsWithIds.put(R.id.dr, 5);
    }
    public long mDirtyFlags = -1L;

    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument, an AppCompatButton, is bindings[5], the view with R.id.dr.
        // bindings[4] is cast only to View, so any view type fits that slot.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[4]
            );
        // csLayoutAll is inherited; its tag is cleared before setRootTag stores this binding on
        // root.
        this.csLayoutAll.setTag(null);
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
