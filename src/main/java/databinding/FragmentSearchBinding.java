/*
 * Holds the views of fragment_search: a back control, a search field, a hint panel, a recent
 * searches list, a progress bar, a no results label, a swipe refresh layout, a results list, and a
 * nested binding for an included state layout. The constructor finds each view by id on the root
 * once, except layoutStates, which is built by passing its view to ViewSearchBinding.bind.
 * Instances come from inflate, through DataBindingUtil, or from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.science.news.R;

public class FragmentSearchBinding extends LayoutBinding {
    public final View btnSearchBack;
    public final SearchView searchViewSearch;
    public final View layoutSearchHint;
    public final View layoutRecentSearch;
    public final RecyclerView rvRecentSearch;
    public final ProgressBar progressSearch;
    public final TextView tvNoResults;
    public final ViewSearchBinding layoutStates;
    public final SwipeRefreshLayout swipeRefreshSearch;
    public final RecyclerView rvNewsSearch;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnSearchBack = root.findViewById(R.id.btn_search_back);
        searchViewSearch = root.findViewById(R.id.search_view_search);
        layoutSearchHint = root.findViewById(R.id.layout_search_hint);
        layoutRecentSearch = root.findViewById(R.id.layout_recent_search);
        rvRecentSearch = root.findViewById(R.id.rv_recent_search);
        progressSearch = root.findViewById(R.id.progress_search);
        tvNoResults = root.findViewById(R.id.tv_no_results);
        // Unlike the other fields, this one wraps a subtree in its own binding; if layout_states
        // is missing, null is what reaches ViewSearchBinding.bind.
        layoutStates = ViewSearchBinding.bind(root.findViewById(R.id.layout_states));
        swipeRefreshSearch = root.findViewById(R.id.swipe_refresh_search);
        rvNewsSearch = root.findViewById(R.id.rv_news_search);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attach);
    }

    public static FragmentSearchBinding bind(View view) {
        return new FragmentSearchBinding(null, view);
    }
}
