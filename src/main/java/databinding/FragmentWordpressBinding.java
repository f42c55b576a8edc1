/*
 * Holds the views of fragment_wordpress: a toolbar, author and topic panels with a chip group and
 * an edit button, a swipe refresh layout, a list, empty and error views, a tap to update button,
 * and a holder for the loading and offline views. The constructor finds each view by id on the
 * root and then builds the holder from that same root. Instances come from inflate, through
 * DataBindingUtil, or from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.science.news.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

/** Binding of fragment_wordpress, the news feed. */
public class FragmentWordpressBinding extends LayoutBinding {
    public final MaterialToolbar toolbar;
    public final View layoutAuthor;
    public final View layoutMyTopics;
    /**
     * The binding only finds the group; adding chips to it is left to the caller.
     */
    public final ChipGroup chipGroupTopics;
    public final Button btnEditTopics;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvNewsWordpress;
    public final View layoutEmpty;
    public final View layoutError;
    public final Button btnTapToUpdate;
    public final LayoutState layoutState;

    /** The loading and offline views. */
    public static class LayoutState {
        public final View layoutNoInternet;
        public final View progressLoading;
        public final Button btnRetry;
        public final Button btnOpenSettings;

        LayoutState(View root) {
            // The lookups start at the fragment root passed in, not at layout_no_internet, so
            // btn_retry and btn_open_settings are the first views with those ids anywhere in the
            // layout.
            layoutNoInternet = root.findViewById(R.id.layout_no_internet);
            progressLoading = root.findViewById(R.id.progress_loading);
            btnRetry = root.findViewById(R.id.btn_retry);
            btnOpenSettings = root.findViewById(R.id.btn_open_settings);
        }
    }

    public FragmentWordpressBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        layoutAuthor = root.findViewById(R.id.layout_author);
        layoutMyTopics = root.findViewById(R.id.layout_my_topics);
        chipGroupTopics = root.findViewById(R.id.chip_group_topics);
        btnEditTopics = root.findViewById(R.id.btn_edit_topics);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        rvNewsWordpress = root.findViewById(R.id.rv_news_wordpress);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        // layoutError and layoutState.layoutNoInternet are separate views with separate ids, so
        // hiding one does not hide the other.
        layoutError = root.findViewById(R.id.layout_error);
        btnTapToUpdate = root.findViewById(R.id.btn_tap_to_update);
        layoutState = new LayoutState(root);
    }

    public static FragmentWordpressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWordpressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wordpress, parent, attach);
    }

    public static FragmentWordpressBinding bind(View view) {
        return new FragmentWordpressBinding(null, view);
    }
}
