/*
 * Gives typed access to the fragment_dynamic layout: a list, a progress view, and an error view
 * whose text and retry button are held separately. Callers toggle the progress and error views
 * around the list. inflate creates the layout through DataBindingUtil, and bind wraps one that
 * already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.science.news.R;

/** Binding of fragment_dynamic: the sections' list, the progress bar and the error view with its retry button. */
public class FragmentDynamicBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    /**
     * progressBar, errorView and retryButton are typed as plain View, so only View methods such as
     * visibility and click listeners are available without a cast.
     */
    public final View progressBar;
    public final View errorView;
    public final TextView errorText;
    public final View retryButton;

    public FragmentDynamicBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        progressBar = root.findViewById(R.id.progress_bar);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        retryButton = root.findViewById(R.id.retry_button);
    }

    public static FragmentDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic, parent, attach);
    }

    public static FragmentDynamicBinding bind(View view) {
        return new FragmentDynamicBinding(null, view);
    }
}
