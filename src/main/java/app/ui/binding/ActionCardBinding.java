package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.R;

/**
 * Holds the views of the data-bound layout {@code R.layout.bd}.
 */
public abstract class ActionCardBinding extends ViewDataBinding {

  /**
   * Receives the root ConstraintLayout among the views. The two text parameters share a type, so
   * their order alone keeps the title and subtitle apart.
   */
  public ActionCardBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatButton layoutButton, ConstraintLayout layoutConstraintLayout,
      AppCompatImageView layoutImageView, AppCompatTextView layoutTextView,
      AppCompatTextView layoutTextView2, View layoutView) {
    super(bindingComponent, root, localFieldCount);
    btnClose = layoutButton;
    csLayoutAll = layoutConstraintLayout;
    icon = layoutImageView;
    tvTitle = layoutTextView;
    tvTag = layoutTextView2;
    viewLine = layoutView;
  }

  /** Layout Views */
  public final AppCompatButton btnClose;

  public final ConstraintLayout csLayoutAll;

  public final AppCompatImageView icon;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTag;

  /**
   * This is a plain View, so the field accepts any view type.
   */
  public final View viewLine;

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ActionCardBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // This holds only while R.layout.bd inflates to a binding that extends this class. With
    // attachToRoot false, the caller must add the view to the given parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bd, root, attachToRoot,
        bindingComponent);
  }

  /** public API */
  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards the arguments with the current default component from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
