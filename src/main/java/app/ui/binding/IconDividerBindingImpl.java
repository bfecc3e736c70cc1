package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Binds the views of {@code R.layout.bb}; the layout has no variables.
 */
public class IconDividerBindingImpl extends IconDividerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Two ids map to slots 1 and 2. Slot 0 is the root container.
    sViewsWithIds.put(R.id.mz, 1);
    sViewsWithIds.put(R.id.je, 2);
  }

  public final FrameLayout container;

  public long mDirtyFlags = -1L;

  public IconDividerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size is 3: the root plus the two id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public IconDividerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes ivSelect and slot 1 preview, the reverse of their order above. Slot 1 is
    // cast only to View, so a wrong view in that slot is not caught by the cast.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (View) bindings[1]);
    container = (FrameLayout) bindings[0];
    container.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Sets the flag under the lock, then calls requestRebind after releasing it.
   */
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
