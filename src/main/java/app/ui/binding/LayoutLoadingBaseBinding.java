/*
 * Holds the icon image and progress bar of a loading layout as public final fields set once by the
 * constructor. LayoutLoadingBinding supplies both from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLoadingBaseBinding extends ViewDataBinding {

   
	public final AppCompatImageView iconImage;
	public final ProgressBar progressBar;
	


    public LayoutLoadingBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatImageView iconImage,
            ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
    }
}
