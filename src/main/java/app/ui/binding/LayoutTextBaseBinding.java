/*
 * Holds four text views of a text layout, labelOne, tvCancel, labelThree and tvYesiwant, as public
 * final fields. The constructor assigns them once in that same positional order after forwarding
 * the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTextBaseBinding extends ViewDataBinding {

   
	public final AppCompatTextView labelOne;
	public final AppCompatTextView tvCancel;
	public final AppCompatTextView labelThree;
	public final AppCompatTextView tvYesiwant;
	


    public LayoutTextBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatTextView labelOne,
            AppCompatTextView tvCancel, AppCompatTextView labelThree,
            AppCompatTextView tvYesiwant) {
        super(bindingComponent, root, localFieldCount);
        this.labelOne = labelOne;
        this.tvCancel = tvCancel;
        this.labelThree = labelThree;
        this.tvYesiwant = tvYesiwant;
    }
}
