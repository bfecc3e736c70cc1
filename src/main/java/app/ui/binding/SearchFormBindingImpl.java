/*
 * Builds a SearchFormBinding from an inflated tree. The static table assigns seven view ids to
 * slots 1 to 7, mapBindings fills an 8-slot array, and the constructor casts the slots into the
 * parent's fields and keeps the root as rootLayout. markDirty sets the dirty flag, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Binds the views of the layout; the layout has no variables.
 */
public class SearchFormBindingImpl extends SearchFormBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // R.id.st and R.id.gy also appear in ResultListBindingImpl's table, but at other slots: 4 and
    // 5 here, 3 and 4 there. Each slot table applies only to its own layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.br, 1);
    sViewsWithIds.put(R.id.bu, 2);
    sViewsWithIds.put(R.id.gw, 3);
    sViewsWithIds.put(R.id.st, 4);
    sViewsWithIds.put(R.id.gy, 5);
    sViewsWithIds.put(R.id.s3, 6);
    sViewsWithIds.put(R.id.so, 7);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public SearchFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public SearchFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example R.id.st sits in slot 4, which becomes footerText, the last parameter.
    // bindings[5], R.id.gy, becomes hintText.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4]);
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
