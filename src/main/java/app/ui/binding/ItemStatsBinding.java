/*
 * Holds four text views of one layout as public final fields, assigned once from the arguments of
 * a subclass constructor and read directly by callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStatsBinding extends ViewDataBinding {

    public final AppCompatTextView tvCancel;

    public final AppCompatTextView valueText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView tvYesdelete;

    public ItemStatsBinding(Object component, View root, int localFieldCount
            , AppCompatTextView tvCancel
            , AppCompatTextView valueText
            , AppCompatTextView labelText
            , AppCompatTextView tvYesdelete
    ) {

        // ItemStatsBindingImpl passes zero here, so the binding watches no observable fields.
        super(component, root, localFieldCount);

        this.tvCancel = tvCancel;
        this.valueText = valueText;
        this.labelText = labelText;
        this.tvYesdelete = tvYesdelete;
    }

}
