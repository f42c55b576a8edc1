/*
 * Gives the confirmation dialog's yes and no buttons as typed fields, found by id under the root,
 * and inflates dialog_confirmation or binds an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout dialog_confirmation. */
public class DialogConfirmationBinding extends LayoutBinding {
    public final Button yesButton;
    public final Button noButton;

    public DialogConfirmationBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Both lookups give null if the id is absent under root.
        yesButton = root.findViewById(R.id.yes_button);
        noButton = root.findViewById(R.id.no_button);
    }

    /**
     * Same as the three-argument inflate with no parent and attach false.
     */
    public static DialogConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_confirmation, parent, attach);
    }

    public static DialogConfirmationBinding bind(View view) {
        return new DialogConfirmationBinding(null, view);
    }
}
