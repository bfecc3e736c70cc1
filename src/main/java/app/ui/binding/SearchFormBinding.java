/*
 * Exposes seven views of one data-bound layout as public final fields set once by the constructor:
 * six text views and one edit text. Instances come from a subclass such as SearchFormBindingImpl.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a data-bound layout.
 */
public abstract class SearchFormBinding extends ViewDataBinding {

  /**
   * Parameter order fixes which view lands in which field. SearchFormBindingImpl passes slots in
   * this order, so both must change together.
   */
  public SearchFormBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView layoutTextView, AppCompatTextView layoutTextView2,
      AppCompatEditText layoutEditText, AppCompatTextView layoutTextView3,
      AppCompatTextView layoutTextView4, AppCompatTextView layoutTextView5,
      AppCompatTextView layoutTextView6) {
    super(bindingComponent, root, localFieldCount);
    primaryText = layoutTextView;
    secondaryText = layoutTextView2;
    inputText = layoutEditText;
    hintText = layoutTextView3;
    counterText = layoutTextView4;
    actionText = layoutTextView5;
    footerText = layoutTextView6;
  }

  /** Layout Views */
  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public final AppCompatEditText inputText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView counterText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView footerText;
}
