/*
 * Holds the views of the dialog_news_style layout: three radio buttons, a radio group, and cancel
 * and OK buttons. inflate builds the layout through DataBindingUtil, and bind wraps an inflated
 * view with a null DataBindingComponent. The constructor resolves each id once, and the fields
 * stay fixed for the binding's life.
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

/** Binding of layout dialog_news_style. */
public class DialogNewsStyleBinding extends LayoutBinding {
    public final RadioButton listRadio;
    public final RadioButton cardOneRadio;
    public final RadioButton cardTwoRadio;
    /**
     * The group is looked up on its own, and each radio button is also held directly, so callers
     * can check one button without going through the group.
     */
    public final RadioGroup radioGroup;
    public final Button cancelButton;
    public final Button okButton;

    public DialogNewsStyleBinding(DataBindingComponent component, View root) {
        super(component, root);
        listRadio = root.findViewById(R.id.list_radio);
        cardOneRadio = root.findViewById(R.id.card_one_radio);
        cardTwoRadio = root.findViewById(R.id.card_two_radio);
        radioGroup = root.findViewById(R.id.radio_group);
        cancelButton = root.findViewById(R.id.cancel_button);
        okButton = root.findViewById(R.id.ok_button);
    }

    public static DialogNewsStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewsStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_news_style, parent, attach);
    }

    public static DialogNewsStyleBinding bind(View view) {
        return new DialogNewsStyleBinding(null, view);
    }
}
