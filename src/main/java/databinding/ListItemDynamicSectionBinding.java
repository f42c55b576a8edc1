/*
 * Wraps one dynamic section row, exposing its title text, failure view, nested RecyclerView and
 * nav container, all found once by id when the binding is constructed.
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

/** Binding of list_item_dynamic_section: a section's title, its failed mark, its list and its nav screen's container. */
public class ListItemDynamicSectionBinding extends LayoutBinding {
    public final TextView tvTitle;
    public final View tvFailed;
    public final RecyclerView recyclerView;
    public final View navContainer;

    public ListItemDynamicSectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvFailed = root.findViewById(R.id.tv_failed);
        // A nested list inside this row. Its adapter and layout manager are not set here and must
        // come from the caller.
        recyclerView = root.findViewById(R.id.recycler_view);
        navContainer = root.findViewById(R.id.nav_container);
    }

    public static ListItemDynamicSectionBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root without layout params from a container.
        // The caller or RecyclerView attaches it later.
        return inflate(inflater, null, false);
    }

    public static ListItemDynamicSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_dynamic_section, parent, attach);
    }

    public static ListItemDynamicSectionBinding bind(View view) {
        return new ListItemDynamicSectionBinding(null, view);
    }
}
