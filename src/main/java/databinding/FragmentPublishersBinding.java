/*
 * Exposes the toolbar, list, list container and empty view of fragment_publishers. The list and
 * its container are separate fields, so a caller can hide the whole container, not just the list,
 * when it shows emptyView. Instances come from inflate, through DataBindingUtil, or from bind on
 * an inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.science.news.R;

public class FragmentPublishersBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View listContainer;
    public final View emptyView;

    public FragmentPublishersBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        listContainer = root.findViewById(R.id.list_container);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static FragmentPublishersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPublishersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_publishers, parent, attach);
    }

    /**
     * A view lacking any of these ids yields null fields, not an exception.
     */
    public static FragmentPublishersBinding bind(View view) {
        return new FragmentPublishersBinding(null, view);
    }
}
