/*
 * Declares final references to five views of a list layout: a button, a ConstraintLayout, an image
 * view, a RecyclerView and a text view. Each is assigned once in the constructor, and
 * RecordingListBindingImpl supplies them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecordingListBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton btCreateTag;
    public final androidx.constraintlayout.widget.ConstraintLayout cvRecordingList;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView tvNoRecordingFound;

    /**
     * Stores each view argument in the field of the same name, so the subclass must pass them in
     * this order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public RecordingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btCreateTag, androidx.constraintlayout.widget.ConstraintLayout cvRecordingList,
        androidx.appcompat.widget.AppCompatImageView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.appcompat.widget.AppCompatTextView tvNoRecordingFound
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCreateTag = btCreateTag;
        this.cvRecordingList = cvRecordingList;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvNoRecordingFound = tvNoRecordingFound;
    }

}
