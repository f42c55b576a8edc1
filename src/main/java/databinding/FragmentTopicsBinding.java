/*
 * Holds the views of fragment_topics: back, reset and continue buttons, a description text, and a
 * LinearLayout that holds the topics. The constructor finds each by id once on the root. inflate
 * builds the layout through DataBindingUtil, and bind wraps one already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout fragment_topics. */
public class FragmentTopicsBinding extends LayoutBinding {
    public final Button backButton;
    public final TextView descriptionText;
    public final Button resetButton;
    /**
     * This is a plain LinearLayout, not a list, so topic views are added to it directly and all
     * are laid out at once, with no recycling.
     */
    public final LinearLayout topicsContainer;
    public final Button continueButton;

    public FragmentTopicsBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        descriptionText = root.findViewById(R.id.description_text);
        resetButton = root.findViewById(R.id.reset_button);
        topicsContainer = root.findViewById(R.id.topics_container);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public static FragmentTopicsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_topics, parent, attach);
    }

    public static FragmentTopicsBinding bind(View view) {
        return new FragmentTopicsBinding(null, view);
    }
}
