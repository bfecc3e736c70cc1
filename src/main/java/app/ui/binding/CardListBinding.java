/*
 * Exposes thirteen views of one data-bound layout as public final fields, so callers reach them
 * without lookups. The abstract class has no inflate helpers. An instance comes from a subclass
 * such as CardListBindingImpl, which resolves the views and hands them to the constructor here.
 * The fields are set once and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a data-bound layout.
 */
public abstract class CardListBinding extends ViewDataBinding {

  /**
   * Assigns each parameter to one field in declaration order and keeps no other state. The
   * subclass passes array slots in this same parameter order. Adding, removing or reordering a
   * parameter must be matched in every caller's argument list, or views land in the wrong fields.
   */
  public CardListBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView layoutImageView, AppCompatImageView layoutImageView2,
      CardView layoutCardView, ConstraintLayout layoutConstraintLayout,
      AppCompatImageView layoutImageView3, LinearLayoutCompat layoutLinearLayoutCompat,
      LinearLayoutCompat layoutLinearLayoutCompat2, LinearLayoutCompat layoutLinearLayoutCompat3,
      LinearLayoutCompat layoutLinearLayoutCompat4, ProgressBar layoutProgressBar,
      RecyclerView layoutRecyclerView, RelativeLayout layoutRelativeLayout,
      AppCompatTextView layoutTextView) {
    // localFieldCount is the number of observed fields the base class tracks; CardListBindingImpl
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    btBack = layoutImageView;
    btSelectAll = layoutImageView2;
    crBottom = layoutCardView;
    rootLayout = layoutConstraintLayout;
    ivClose = layoutImageView3;
    llSelectAll = layoutLinearLayoutCompat;
    llRestoreAll = layoutLinearLayoutCompat2;
    llDeleteAll = layoutLinearLayoutCompat3;
    llEmpty = layoutLinearLayoutCompat4;
    progressLoad = layoutProgressBar;
    itemList = layoutRecyclerView;
    rlMessage = layoutRelativeLayout;
    statusText = layoutTextView;
  }

  /** Layout Views */
  public final AppCompatImageView btBack;

  public final AppCompatImageView btSelectAll;

  public final CardView crBottom;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView ivClose;

  public final LinearLayoutCompat llSelectAll;

  public final LinearLayoutCompat llRestoreAll;

  public final LinearLayoutCompat llDeleteAll;

  public final LinearLayoutCompat llEmpty;

  public final ProgressBar progressLoad;

  public final RecyclerView itemList;

  public final RelativeLayout rlMessage;

  public final AppCompatTextView statusText;
}
