package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Holds the views of the data-bound layout {@code R.layout.bb}.
 */
public abstract class IconDividerBinding extends ViewDataBinding {

  /**
   * Stores the ivSelect and preview views. localFieldCount is passed to the base class unchanged.
   */
  public IconDividerBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView layoutImageView, View layoutView) {
    super(bindingComponent, root, localFieldCount);
    ivSelect = layoutImageView;
    preview = layoutView;
  }

  /** Layout Views */
  public final AppCompatImageView ivSelect;

  public final View preview;

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static IconDividerBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // This holds only while R.layout.bb inflates to a binding that extends this class. If it
    // does not, a ClassCastException is thrown here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bb, root, attachToRoot,
        bindingComponent);
  }

  /** public API */
  public static IconDividerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds when this is called.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
