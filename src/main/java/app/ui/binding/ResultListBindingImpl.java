/*
 * Builds a ResultListBinding from an inflated tree. The static table assigns view ids to slots,
 * mapBindings fills a 9-slot array, and the constructor casts the slots into the parent's fields
 * and keeps the root as rootLayout. The dirty flag is the only mutable state: markDirty sets it
 * and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syratix.smart.voice.recorder.R;

/**
 * Binds the views of the layout; the layout has no variables.
 */
public class ResultListBindingImpl extends ResultListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rq, 1);
    sViewsWithIds.put(R.id.j9, 2);
    sViewsWithIds.put(R.id.st, 3);
    sViewsWithIds.put(R.id.gy, 4);
    sViewsWithIds.put(R.id.s5, 5);
    sViewsWithIds.put(R.id.nb, 6);
    sViewsWithIds.put(R.id.s3, 7);
    sViewsWithIds.put(R.id.so, 8);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ResultListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 9 covers the root in slot 0 plus slots 1 to 8 from the table. A new table entry
    // needs the count raised to keep its index inside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ResultListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map out of order. For example R.id.rq is slot 1 and becomes footerText, while
    // bindings[4], R.id.gy, becomes searchInput.
    super(bindingComponent, root, 0, (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[2], (RecyclerView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
