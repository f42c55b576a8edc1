/*
 * Maps the data saver dialog to typed fields: off, on and auto radios, a RadioGroup, and cancel
 * and OK buttons, each looked up by id under the root; the static methods inflate
 * dialog_data_saver or bind an inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout dialog_data_saver. */
public class DialogDataSaverBinding extends LayoutBinding {
    public final RadioButton offRadio;
    public final RadioButton onRadio;
    public final RadioButton autoRadio;
    public final RadioGroup radioGroup;
    public final Button cancelButton;
    public final Button okButton;

    public DialogDataSaverBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Every lookup gives null when no view under root carries the id.
        offRadio = root.findViewById(R.id.off_radio);
        onRadio = root.findViewById(R.id.on_radio);
        autoRadio = root.findViewById(R.id.auto_radio);
        radioGroup = root.findViewById(R.id.radio_group);
        cancelButton = root.findViewById(R.id.cancel_button);
        okButton = root.findViewById(R.id.ok_button);
    }

    public static DialogDataSaverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDataSaverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout id fixes which layout is inflated; parent, when given, supplies layout
        // parameters even if attach is false.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_data_saver, parent, attach);
    }

    public static DialogDataSaverBinding bind(View view) {
        return new DialogDataSaverBinding(null, view);
    }
}
