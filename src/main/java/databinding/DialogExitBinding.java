/*
 * Gives code typed access to the yes and no buttons of the dialog_exit layout. A binding comes
 * either from inflate, which inflates the layout through DataBindingUtil, or from bind, which
 * wraps a view that is already inflated. Either way, the constructor looks both buttons up by id
 * once and keeps them in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout dialog_exit. */
public class DialogExitBinding extends LayoutBinding {
    public final Button yesButton;
    public final Button noButton;

    public DialogExitBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the id is absent, so a view without these ids gives null
        // fields rather than an error.
        yesButton = root.findViewById(R.id.yes_button);
        noButton = root.findViewById(R.id.no_button);
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_exit, parent, attach);
    }

    public static DialogExitBinding bind(View view) {
        return new DialogExitBinding(null, view);
    }
}
