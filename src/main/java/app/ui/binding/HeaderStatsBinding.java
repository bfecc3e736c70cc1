/*
 * Holds four text views of one layout as public final fields, filled once by a subclass
 * constructor from its mapped view array; callers reach the views directly through the fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderStatsBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final AppCompatTextView tvCancel;

    public final AppCompatTextView labelText;

    public final AppCompatTextView footerText;

    public HeaderStatsBinding(Object component, View root, int localFieldCount
            , AppCompatTextView titleText
            , AppCompatTextView tvCancel
            , AppCompatTextView labelText
            , AppCompatTextView footerText
    ) {

        // HeaderStatsBindingImpl passes zero here, so no observable fields are tracked.
        super(component, root, localFieldCount);

        this.titleText = titleText;
        this.tvCancel = tvCancel;
        this.labelText = labelText;
        this.footerText = footerText;
    }

}
