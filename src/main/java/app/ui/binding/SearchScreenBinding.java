/*
 * Declares final references to ten views of a search screen layout, among them an edit text, a
 * RecyclerView and a CardView, each assigned once by the constructor. SearchScreenBindingImpl
 * supplies the views and all binding behaviour; this class only stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchScreenBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    /**
     * Typed as a text view, not a button, so button-only methods are not available on it.
     */
    public final androidx.appcompat.widget.AppCompatTextView btnClear;
    public final androidx.appcompat.widget.AppCompatImageView btnSearch;
    public final androidx.constraintlayout.widget.ConstraintLayout llHeader;
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    public final androidx.appcompat.widget.AppCompatImageView searchIv;
    public final androidx.recyclerview.widget.RecyclerView searchResults;
    public final androidx.cardview.widget.CardView searchResultsContainer;
    public final androidx.appcompat.widget.AppCompatTextView tvSearchResultCount;
    public final androidx.appcompat.widget.AppCompatTextView tvSearchResultError;

    /**
     * Each argument is stored in the field of the same name, in this order. The subclass's casts
     * must match it, since several arguments share a type and a swap would still compile.
     * _localFieldCount is passed through to ViewDataBinding.
     */
    public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnBack, androidx.appcompat.widget.AppCompatTextView btnClear,
        androidx.appcompat.widget.AppCompatImageView btnSearch, androidx.constraintlayout.widget.ConstraintLayout llHeader,
        androidx.appcompat.widget.AppCompatEditText searchInput, androidx.appcompat.widget.AppCompatImageView searchIv,
        androidx.recyclerview.widget.RecyclerView searchResults, androidx.cardview.widget.CardView searchResultsContainer,
        androidx.appcompat.widget.AppCompatTextView tvSearchResultCount, androidx.appcompat.widget.AppCompatTextView tvSearchResultError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.llHeader = llHeader;
        this.searchInput = searchInput;
        this.searchIv = searchIv;
        this.searchResults = searchResults;
        this.searchResultsContainer = searchResultsContainer;
        this.tvSearchResultCount = tvSearchResultCount;
        this.tvSearchResultError = tvSearchResultError;
    }

}
