/*
 * Exposes eight views of one data-bound layout as public final fields set once by the constructor:
 * an edit text, an image view, a RecyclerView and five text views. Instances come from a subclass
 * such as ResultListBindingImpl.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a data-bound layout.
 */
public abstract class ResultListBinding extends ViewDataBinding {

  /**
   * Assigns parameters to fields in declaration order. ResultListBindingImpl passes array slots in
   * this order, so any change to the parameter list must be matched there.
   */
  public ResultListBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatEditText layoutEditText, AppCompatImageView layoutImageView, RecyclerView layoutRecyclerView,
      AppCompatTextView layoutTextView, AppCompatTextView layoutTextView2,
      AppCompatTextView layoutTextView3, AppCompatTextView layoutTextView4,
      AppCompatTextView layoutTextView5) {
    super(bindingComponent, root, localFieldCount);
    searchInput = layoutEditText;
    ivClose = layoutImageView;
    resultList = layoutRecyclerView;
    tvCancel = layoutTextView;
    subheaderText = layoutTextView2;
    tvSave = layoutTextView3;
    countText = layoutTextView4;
    footerText = layoutTextView5;
  }

  /** Layout Views */
  public final AppCompatEditText searchInput;

  public final AppCompatImageView ivClose;

  public final RecyclerView resultList;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView subheaderText;

  public final AppCompatTextView tvSave;

  public final AppCompatTextView countText;

  public final AppCompatTextView footerText;
}
