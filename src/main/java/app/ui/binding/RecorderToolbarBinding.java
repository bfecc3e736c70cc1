/*
 * Concrete binding for the icon, text and grant/deny layout. The constructor maps six slots, keeps
 * slot 0 as the root ConstraintLayout and passes slots 1 to 5 to PartialRecorderBinding. No data
 * is observed, so mPendingFlags only records whether invalidateAll has run since the last
 * executeBindings, and executeBindings simply clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

public class RecorderToolbarBinding extends PartialRecorderBinding {
    /**
     * Null means there are no included layouts. The id table fills slots 1 to 5, and slot 0 is the
     * root view.
     */
    public static final ViewDataBinding.IncludedLayouts mIncludeMap;
    public static final SparseIntArray mViewIdMap;

    static {
        mIncludeMap = null;
        mViewIdMap = new SparseIntArray();
        mViewIdMap.put(R.id.br, 1);
        mViewIdMap.put(R.id.sh, 2);
        mViewIdMap.put(R.id.sj, 3);
        mViewIdMap.put(R.id.d6, 4);
        mViewIdMap.put(R.id.d3, 5);
    }

    public final ConstraintLayout mRootLayout;

    public long mPendingFlags;

    public RecorderToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, mIncludeMap, mViewIdMap));
    }

    public RecorderToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // Not in slot order: btDeny comes from slot 5, btGrant from 4, and subtitleText
        // from 2.
        super(bindingComponent, root, 0, (AppCompatImageView) views[1], (AppCompatTextView) views[5], (AppCompatButton) views[4], (AppCompatTextView) views[2], (AppCompatTextView) views[3]);
        // Replaced by 1 in invalidateAll(). Any non-zero value makes hasPendingBindings() report
        // pending work.
        this.mPendingFlags = -1;
        this.mRootLayout = (ConstraintLayout) views[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor passes localFieldCount 0, so nothing is registered that could mark this
     * binding dirty, and every call returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to these views, so a pass only resets the flag. hasPendingBindings then
     * reports false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mPendingFlags = 0;
        }
    }
}
