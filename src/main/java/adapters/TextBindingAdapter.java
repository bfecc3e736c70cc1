package adapters;

import android.widget.TextView;

/**
 * The android:text setter the bindings call: writes the text only when it differs from what the
 * view already shows, so an unchanged value does not reset the view's text.
 */
public class TextBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
