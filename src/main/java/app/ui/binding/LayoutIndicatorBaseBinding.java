/*
 * Holds the title text, linear progress indicator and value text of an indicator layout as public
 * final fields. They are assigned once in the constructor, which LayoutIndicatorBinding calls with
 * views from its mapped array.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class LayoutIndicatorBaseBinding extends ViewDataBinding {

   
	public final AppCompatTextView titleText;
	/**
	 * A Material progress indicator; nothing in this class sets its progress.
	 */
	public final LinearProgressIndicator progressIndicator;
	public final AppCompatTextView valueText;
	


    public LayoutIndicatorBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatTextView titleText,
            LinearProgressIndicator progressIndicator, AppCompatTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.progressIndicator = progressIndicator;
        this.valueText = valueText;
    }
}
