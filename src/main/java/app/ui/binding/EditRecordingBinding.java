package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the edit-recording views. Each field is final and set once in the constructor.
 */
public abstract class EditRecordingBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView btnDelete;
    public final androidx.appcompat.widget.LinearLayoutCompat btnOptions;
    public final androidx.appcompat.widget.AppCompatEditText etRecordingName;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatImageView ivTags;
    public final androidx.appcompat.widget.LinearLayoutCompat llDetails;
    public final androidx.appcompat.widget.LinearLayoutCompat llTags;
    public final androidx.appcompat.widget.AppCompatTextView recordingDate;
    public final androidx.appcompat.widget.AppCompatTextView recordingSize;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Subclasses pass views by position, so this order is fixed. Four parameters are text views
     * and three are linear layouts, so swapping two of the same type compiles but wires the wrong
     * views.
     */
    public EditRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnDelete,
        androidx.appcompat.widget.LinearLayoutCompat btnOptions,
        androidx.appcompat.widget.AppCompatEditText etRecordingName,
        androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatImageView ivTags,
        androidx.appcompat.widget.LinearLayoutCompat llDetails, androidx.appcompat.widget.LinearLayoutCompat llTags,
        androidx.appcompat.widget.AppCompatTextView recordingDate,
        androidx.appcompat.widget.AppCompatTextView recordingSize,
        androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnOptions = btnOptions;
        this.etRecordingName = etRecordingName;
        this.ivClose = ivClose;
        this.ivTags = ivTags;
        this.llDetails = llDetails;
        this.llTags = llTags;
        this.recordingDate = recordingDate;
        this.recordingSize = recordingSize;
        this.tvTitle = tvTitle;
    }
}
