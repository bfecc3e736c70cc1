/*
 * Binds a layout with no bound expressions to ItemStatsBinding. mapBindings fills a five-slot
 * array, using the static id table for slots 1 to 4; the constructor passes those text views up
 * and keeps slot 0 as rootLayout. markDirty, executeBindings and hasPendingBindings share one flag
 * under this object's lock, and executeBindings writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class ItemStatsBindingImpl extends ItemStatsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings reports work even before the constructor's markDirty
     * call sets it to 1.
     */
    public long mDirtyFlags = -1L;


    public ItemStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the ItemStatsBinding constructor. For example, tvCancel takes slot 3 and
        // valueText takes slot 2.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears rootLayout's tag once mapping no longer needs it; setRootTag below then records
        // this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        markDirty();
    }

    /**
     * Any non-zero value makes hasPendingBindings() report pending work.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so a requested rebind finishes with no view changes.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.rq, 1);
        sViewsWithIds.put(R.id.ra, 2);
        sViewsWithIds.put(R.id.s3, 3);
        sViewsWithIds.put(R.id.sy, 4);
    }
}
