/*
 * Builds a WaveformEditorBinding from an inflated tree. The static table assigns 21 view ids to
 * slots 1 to 21, mapBindings fills a 22-slot array, and the constructor casts each slot into the
 * parent's fields while keeping slot 0, the root, as rootLayout. The dirty flag is the only
 * mutable state: it starts at -1, markDirty sets it to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;
import com.syratix.smart.voice.recorder.ui.cutaudio.view.MarkerView;
import com.syratix.smart.voice.recorder.ui.cutaudio.view.WaveformView;

/**
 * Binds the views of the layout; the layout has no variables.
 */
public class WaveformEditorBindingImpl extends WaveformEditorBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // R.id.cy and R.id.so also occur in other bindings' tables, but slot numbers here belong to
    // this layout alone. For example R.id.cy is slot 2 here and slot 1 in CardListBindingImpl.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.e8, 1);
    sViewsWithIds.put(R.id.cy, 2);
    sViewsWithIds.put(R.id.so, 3);
    sViewsWithIds.put(R.id.ne, 4);
    sViewsWithIds.put(R.id.c3, 5);
    sViewsWithIds.put(R.id.k_, 6);
    sViewsWithIds.put(R.id.t7, 7);
    sViewsWithIds.put(R.id.k9, 8);
    sViewsWithIds.put(R.id.t6, 9);
    sViewsWithIds.put(R.id.t4, 10);
    sViewsWithIds.put(R.id.t0, 11);
    sViewsWithIds.put(R.id.t1, 12);
    sViewsWithIds.put(R.id.t5, 13);
    sViewsWithIds.put(R.id.t3, 14);
    sViewsWithIds.put(R.id.t2, 15);
    sViewsWithIds.put(R.id.fc, 16);
    sViewsWithIds.put(R.id.hm, 17);
    sViewsWithIds.put(R.id.jk, 18);
    sViewsWithIds.put(R.id.iu, 19);
    sViewsWithIds.put(R.id.cr, 20);
    sViewsWithIds.put(R.id.tk, 21);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public WaveformEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public WaveformEditorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example R.id.c3 in slot 5 becomes audioWaveform, the first parameter, and R.id.tk in
    // slot 21 becomes overlay, the last. Each of the 21 slots is used once.
    super(bindingComponent, root, 0, (WaveformView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[20], (CardView) bindings[1], (ConstraintLayout) bindings[16], (FrameLayout) bindings[17], (AppCompatImageView) bindings[19], (RelativeLayout) bindings[18], (MarkerView) bindings[8], (MarkerView) bindings[6], (RelativeLayout) bindings[4], (AppCompatTextView) bindings[3], (TextView) bindings[11], (TextView) bindings[12], (AppCompatImageView) bindings[15], (AppCompatTextView) bindings[14], (TextView) bindings[10], (TextView) bindings[13], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (View) bindings[21]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind asks the base class for a later binding pass. Until executeBindings runs,
    // hasPendingBindings returns true.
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
