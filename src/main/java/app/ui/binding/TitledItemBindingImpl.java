/*
 * Builds a TitledItemBinding for R.layout.bc. The three-entry table assigns view ids to slots 1 to
 * 3, mapBindings fills a 4-slot array, and the constructor casts the slots into the parent's
 * fields and keeps the root as container. markDirty, executeBindings and hasPendingBindings share
 * the single dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Binds the views of {@code R.layout.bc}; the layout has no variables.
 */
public class TitledItemBindingImpl extends TitledItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.j2, 1);
    sViewsWithIds.put(R.id.su, 2);
    sViewsWithIds.put(R.id.de, 3);
  }

  public final RelativeLayout container;

  public long mDirtyFlags = -1L;

  public TitledItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public TitledItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // R.id.de in slot 3 becomes titleText and R.id.j2 in slot 1 becomes iconView, so slot order is
    // not parameter order.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    container = (RelativeLayout) bindings[0];
    // setTag(null) clears the plain tag on the root. setRootTag then records this binding on the
    // root view so it can be found from the view.
    container.setTag(null);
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
