/*
 * Abstract data-binding base that holds one image view and four text views as public final fields.
 * The constructor forwards its first three arguments to ViewDataBinding, then sets each field
 * once; a subclass supplies the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView btGrant;
    @NonNull
    public final AppCompatTextView downloadText;
    @NonNull
    public final AppCompatTextView fileTitle;
    @NonNull
    public final AppCompatTextView fileTserverText;

    /**
     * The four AppCompatTextView parameters come one after another, so their order is checked only
     * by position, not by type.
     */
    public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView, AppCompatTextView btGrant,
            AppCompatTextView downloadText, AppCompatTextView fileTitle,
            AppCompatTextView fileTserverText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.btGrant = btGrant;
        this.downloadText = downloadText;
        this.fileTitle = fileTitle;
        this.fileTserverText = fileTserverText;
    }

}
