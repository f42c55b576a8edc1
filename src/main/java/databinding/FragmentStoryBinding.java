/*
 * Binds fragment_story: a toolbar, the stories list, a no stories label, a progress view, and two
 * holder classes for the error and empty views. The constructor finds the plain fields by id, then
 * builds both holders from the same root. Instances come from inflate, through DataBindingUtil, or
 * from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.science.news.R;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding of fragment_story, the stories list. errorView and stateLayout.errorView are one view. */
public class FragmentStoryBinding extends LayoutBinding {
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView noStoriesText;
    public final View progressBar;
    public final ErrorView errorView;
    public final StateLayout stateLayout;

    /** The offline view, with Retry and Close. */
    public static class ErrorView {
        public final View root;
        public final TextView errorText;
        public final Button retryButton;
        public final Button closeButton;

        ErrorView(View view) {
            // The holder searches the whole root, not a subtree, so each id resolves to the first
            // match anywhere in the layout, and the buttons need not sit inside error_view.
            root = view.findViewById(R.id.error_view);
            errorText = view.findViewById(R.id.error_text);
            retryButton = view.findViewById(R.id.retry_button);
            closeButton = view.findViewById(R.id.close_button);
        }
    }

    /** The error and empty views the load callback shows or hides. */
    public static class StateLayout {
        public final View errorView;
        public final View emptyView;

        StateLayout(View view) {
            // This is the same lookup as ErrorView.root, so setting visibility here also changes
            // what errorView.root shows; one flag covers both.
            errorView = view.findViewById(R.id.error_view);
            emptyView = view.findViewById(R.id.empty_view);
        }
    }

    public FragmentStoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        noStoriesText = root.findViewById(R.id.no_stories_text);
        progressBar = root.findViewById(R.id.progress_bar);
        // Both holders receive the fragment root, not error_view, so their lookups span the full
        // layout.
        errorView = new ErrorView(root);
        stateLayout = new StateLayout(root);
    }

    public static FragmentStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_story, parent, attach);
    }

    public static FragmentStoryBinding bind(View view) {
        return new FragmentStoryBinding(null, view);
    }
}
