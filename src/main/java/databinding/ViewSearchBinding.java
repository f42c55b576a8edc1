/*
 * Gives the search screen direct handles to its offline panel, that panel's retry and settings
 * buttons and the loading spinner, each found by id once in the constructor. Both inflate
 * overloads end in DataBindingUtil with the view_search layout, while bind wraps a view that is
 * already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** The search screen's offline and loading states. */
public class ViewSearchBinding extends LayoutBinding {
    public final View layoutNoInternet;
    public final View btnRetry;
    public final View btnSettings;
    public final View progressLoading;

    public ViewSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutNoInternet = root.findViewById(R.id.layout_no_internet);
        btnRetry = root.findViewById(R.id.btn_retry);
        btnSettings = root.findViewById(R.id.btn_settings);
        // findViewById returns null for an id the hierarchy lacks, so a view passed to bind
        // without these ids leaves the fields null.
        progressLoading = root.findViewById(R.id.progress_loading);
    }

    public static ViewSearchBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static ViewSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.view_search, parent, attach);
    }

    public static ViewSearchBinding bind(View view) {
        return new ViewSearchBinding(null, view);
    }
}
