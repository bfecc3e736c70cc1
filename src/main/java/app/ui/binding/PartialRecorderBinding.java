/*
 * Stores five view references for a layout with an icon, a subtitle, a description and deny and
 * grant controls. A subclass maps its inflated views and passes them to the constructor, which
 * only assigns them to public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PartialRecorderBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView btDeny;

    public final AppCompatButton btGrant;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView descriptionText;

    public PartialRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView iconImage, AppCompatTextView btDeny, AppCompatButton btGrant, AppCompatTextView subtitleText, AppCompatTextView descriptionText) {
        // The binding arguments go unchanged to ViewDataBinding. The views are stored, and nothing
        // is read from or set on them here.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.btDeny = btDeny;
        this.btGrant = btGrant;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }
}
