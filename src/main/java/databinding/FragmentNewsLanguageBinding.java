/*
 * Holds the views of fragment_news_language: back and skip buttons, a list of languages, a
 * progress bar and a continue button. The constructor finds each by id on the root once. inflate
 * goes through DataBindingUtil, and bind wraps an existing view with no DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout fragment_news_language. */
public class FragmentNewsLanguageBinding extends LayoutBinding {
    public final Button backButton;
    public final Button skipButton;
    public final RecyclerView languageRecycler;
    public final ProgressBar progressBar;
    public final Button continueButton;

    public FragmentNewsLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        skipButton = root.findViewById(R.id.skip_button);
        languageRecycler = root.findViewById(R.id.language_recycler);
        // The progress bar and the language list are separate views, so showing one while loading
        // and hiding the other is up to the caller.
        progressBar = root.findViewById(R.id.progress_bar);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public static FragmentNewsLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewsLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_news_language, parent, attach);
    }

    public static FragmentNewsLanguageBinding bind(View view) {
        return new FragmentNewsLanguageBinding(null, view);
    }
}
