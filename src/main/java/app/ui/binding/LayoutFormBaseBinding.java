/*
 * Keeps typed references to a form layout's title, input field, icon and three labels as public
 * final fields set once in the constructor. LayoutFormBinding supplies them from its mapped views,
 * and nothing here reads or changes the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFormBaseBinding extends ViewDataBinding {

   
	public final AppCompatTextView labelOne;
	public final AppCompatImageView iconImage;
	public final AppCompatTextView titleText;
	
	public final AppCompatTextView labelTwo;
	public final AppCompatTextView labelThree;
	public final AppCompatEditText inputField;


    /**
     * The order is titleText, inputField, iconImage, then labelOne to labelThree, which differs
     * from the order the fields are declared in.
     */
    public LayoutFormBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatTextView titleText,
             
            AppCompatEditText inputField, AppCompatImageView iconImage,
            AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
