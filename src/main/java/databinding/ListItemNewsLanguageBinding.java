/*
 * Wraps a language row whose single RadioButton is looked up once; callers set its text and
 * checked state through the public field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout list_item_news_language. */
public class ListItemNewsLanguageBinding extends LayoutBinding {
    public final RadioButton rbLanguage;

    public ListItemNewsLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The checked state of this radio button is not kept in step with other rows here, so any
        // single-choice rule has to be kept by the caller.
        rbLanguage = root.findViewById(R.id.rb_language);
    }

    public static ListItemNewsLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemNewsLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_news_language, parent, attach);
    }

    public static ListItemNewsLanguageBinding bind(View view) {
        return new ListItemNewsLanguageBinding(null, view);
    }
}
