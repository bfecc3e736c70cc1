/*
 * Builds a CardListBinding from an inflated view tree. The static table maps view ids to slots,
 * mapBindings fills a 13-slot array from the tree, and the constructor casts the slots into the
 * parent's fields. With no variables, the dirty flag is the only mutable state: markDirty sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syratix.smart.voice.recorder.R;

/**
 * Binds the views of the layout; the layout has no variables.
 */
public class CardListBindingImpl extends CardListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Each entry gives the array slot for a view id, and slot 0 is left for the root. For example
    // R.id.cy maps to slot 1, which the constructor casts to AppCompatImageView and passes as
    // btBack.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cy, 1);
    sViewsWithIds.put(R.id.cu, 2);
    sViewsWithIds.put(R.id.rq, 3);
    sViewsWithIds.put(R.id.nm, 4);
    sViewsWithIds.put(R.id.iw, 5);
    sViewsWithIds.put(R.id.na, 6);
    sViewsWithIds.put(R.id.n4, 7);
    sViewsWithIds.put(R.id.fb, 8);
    sViewsWithIds.put(R.id.k4, 9);
    sViewsWithIds.put(R.id.k3, 10);
    sViewsWithIds.put(R.id.jy, 11);
    sViewsWithIds.put(R.id.jz, 12);
  }

  public long mDirtyFlags = -1L;

  public CardListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public CardListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: bindings[8] becomes crBottom and bindings[0], the
    // root, becomes rootLayout. A slot whose view has a different class throws ClassCastException
    // here.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (CardView) bindings[8], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5], (LinearLayoutCompat) bindings[11], (LinearLayoutCompat) bindings[12], (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[9], (ProgressBar) bindings[7], (RecyclerView) bindings[6], (RelativeLayout) bindings[4], (AppCompatTextView) bindings[3]);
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
