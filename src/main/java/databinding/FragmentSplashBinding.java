/*
 * Holds the terms text, progress bar and next button of fragment_splash. The constructor finds
 * each by id on the given root. inflate creates that root through DataBindingUtil, while bind
 * wraps one that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout fragment_splash. */
public class FragmentSplashBinding extends LayoutBinding {
    public final MaterialTextView mtvTermsConditionsSplash;
    public final ProgressBar progress;
    public final Button btnNext;

    public FragmentSplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        mtvTermsConditionsSplash = root.findViewById(R.id.mtv_terms_conditions_splash);
        progress = root.findViewById(R.id.progress);
        // All three fields are final and found once, so a layout without one of these ids leaves
        // that field null for the binding's whole life.
        btnNext = root.findViewById(R.id.btn_next);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_splash, parent, attach);
    }

    public static FragmentSplashBinding bind(View view) {
        return new FragmentSplashBinding(null, view);
    }
}
