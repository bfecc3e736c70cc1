package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Holds the views of the data-bound layout {@code R.layout.bc}.
 */
public abstract class TitledItemBinding extends ViewDataBinding {

  /**
   * Stores the title, icon and subtitle in this order. Both text parameters share a type, so
   * swapping them is not caught by the compiler.
   */
  public TitledItemBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView layoutTextView, AppCompatImageView layoutImageView,
      AppCompatTextView layoutTextView2) {
    super(bindingComponent, root, localFieldCount);
    titleText = layoutTextView;
    iconView = layoutImageView;
    subtitleText = layoutTextView2;
  }

  /** Layout Views */
  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  public final AppCompatTextView subtitleText;

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static TitledItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // This holds only while R.layout.bc inflates to a binding that extends this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bc, root, attachToRoot,
        bindingComponent);
  }

  /** public API */
  public static TitledItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the current default component from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
