/*
 * Wraps layout R.layout.ay as a binding that holds a LinearLayout and a RecyclerView. inflate
 * supplies the default binding component and delegates to inflateWithComponent, which inflates
 * with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syratix.smart.voice.recorder.R;

/**
 * Holds the views of the data-bound layout {@code R.layout.ay}.
 */
public abstract class ContainerListBinding extends ViewDataBinding {

  public ContainerListBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutLinearLayout, RecyclerView layoutRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    container = layoutLinearLayout;
    itemList = layoutRecyclerView;
  }

  /** Layout Views */
  public final LinearLayout container;

  public final RecyclerView itemList;

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ContainerListBinding inflateWithComponent(LayoutInflater inflater,
        Object bindingComponent) {
    // A null parent with attachToRoot false leaves the root unattached, so the caller must add
    // getRoot() to a container itself. The cast holds only while the layout binds to a subclass of
    // this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ay, null, false,
        bindingComponent);
  }

  /** public API */
  public static ContainerListBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
