/*
 * Gives typed, final references to ten views of one layout, each set once by the constructor and
 * never reassigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditRecordingBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.LinearLayoutCompat btnOptions;
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    public final androidx.appcompat.widget.AppCompatImageView saveIcon;
    public final androidx.appcompat.widget.AppCompatImageView ivTags;
    public final androidx.appcompat.widget.LinearLayoutCompat detailsRow;
    public final androidx.appcompat.widget.LinearLayoutCompat tagsRow;
    public final androidx.appcompat.widget.AppCompatTextView recordingDate;
    public final androidx.appcompat.widget.AppCompatTextView sizeText;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sizes the
     * set of observable slots a subclass may register; 0 means it observes nothing. The view
     * arguments are stored in the order listed. Several share a type, so two views passed in
     * swapped positions would still compile and the fields would point at the wrong views.
     */
    public EditRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.LinearLayoutCompat btnOptions,
        androidx.appcompat.widget.AppCompatEditText nameInput,
        androidx.appcompat.widget.AppCompatImageView saveIcon, androidx.appcompat.widget.AppCompatImageView ivTags,
        androidx.appcompat.widget.LinearLayoutCompat detailsRow, androidx.appcompat.widget.LinearLayoutCompat tagsRow,
        androidx.appcompat.widget.AppCompatTextView recordingDate,
        androidx.appcompat.widget.AppCompatTextView sizeText,
        androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.btnOptions = btnOptions;
        this.nameInput = nameInput;
        this.saveIcon = saveIcon;
        this.ivTags = ivTags;
        this.detailsRow = detailsRow;
        this.tagsRow = tagsRow;
        this.recordingDate = recordingDate;
        this.sizeText = sizeText;
        this.tvTitle = tvTitle;
    }
}
