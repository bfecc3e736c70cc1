/*
 * Concrete binding for the layout behind ActivityMainBinding. The short constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 28-slot array: sViewsWithIds places
 * views by id into slots 1 to 27, and slot 0 holds the root. The second constructor casts those
 * slots to the base class's parameter types in a fixed, non-sequential order. With no variables,
 * binding only clears the dirty flag that markDirty sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;
import com.syratix.smart.voice.recorder.views.StatusView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; every slot from 1 to 27 is
        // used exactly once and must stay below the array size of 28 given to mapBindings.
        sViewsWithIds.put(R.id.pd, 1);
        sViewsWithIds.put(R.id.it, 2);
        sViewsWithIds.put(R.id.jt, 3);
        sViewsWithIds.put(R.id.bz, 4);
        sViewsWithIds.put(R.id.bo, 5);
        sViewsWithIds.put(R.id.is, 6);
        sViewsWithIds.put(R.id.dq, 7);
        sViewsWithIds.put(R.id.jx, 8);
        sViewsWithIds.put(R.id.r9, 9);
        sViewsWithIds.put(R.id.rt, 10);
        sViewsWithIds.put(R.id.rh, 11);
        sViewsWithIds.put(R.id.r4, 12);
        sViewsWithIds.put(R.id.rg, 13);
        sViewsWithIds.put(R.id.k6, 14);
        sViewsWithIds.put(R.id.rn, 15);
        sViewsWithIds.put(R.id.jw, 16);
        sViewsWithIds.put(R.id.rb, 17);
        sViewsWithIds.put(R.id.rf, 18);
        sViewsWithIds.put(R.id.r3, 19);
        sViewsWithIds.put(R.id.k5, 20);
        sViewsWithIds.put(R.id.rm, 21);
        sViewsWithIds.put(R.id.n6, 22);
        sViewsWithIds.put(R.id.n5, 23);
        sViewsWithIds.put(R.id.j4, 24);
        sViewsWithIds.put(R.id.rj, 25);
        sViewsWithIds.put(R.id.j3, 26);
        sViewsWithIds.put(R.id.ri, 27);
    }
    /**
     * Starts with every bit set. The constructor's markDirty narrows it to 1 and executeBindings
     * sets it to 0; any non-zero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    // root view of the layout
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by parameter position, not by slot number. countLabel, the first view
        // parameter, takes bindings[5], the view with R.id.bo, and durationLabel takes
        // bindings[4], the view with R.id.bz. A wrong view type in any slot fails at the cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatButton) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[26]
            , (AppCompatImageView) bindings[24]
            , (LinearLayoutCompat) bindings[3]
            , (LinearLayoutCompat) bindings[16]
            , (LinearLayoutCompat) bindings[8]
            , (LinearLayoutCompat) bindings[20]
            , (LinearLayoutCompat) bindings[14]
            , (ProgressBar) bindings[23]
            , (ProgressBar) bindings[22]
            , (StatusView) bindings[1]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[10]
            );
        // The root has no field in the base class, so it is kept here. Clearing its tag drops the
        // marker mapBindings read, and setRootTag then stores this binding on root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Called last in the constructor, so the first rebind is scheduled, through requestRebind,
     * only after every field is set.
     */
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
