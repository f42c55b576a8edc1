/*
 * Shows one recent search row. setItem stores the saved search and writes its title, and
 * setListener sends a tap on the row to onItemClick and a tap on the delete button to
 * onDeleteClick, both with the stored item.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.ellevo.urdu.roomDatabase.tables.SearchTable;

import app.science.news.R;
import searchpage.SearchListener;

public class ListItemRecentSearchBinding extends LayoutBinding {
    public final TextView tvTitle;
    public final View btnDelete;
    protected SearchTable mItem;

    public ListItemRecentSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        btnDelete = root.findViewById(R.id.btn_delete);
    }

    public void setItem(SearchTable item) {
        mItem = item;
        // item must not be null here.
        tvTitle.setText(item.getTitle());
    }

    public void setListener(SearchListener listener) {
        // Both lambdas read mItem at tap time, so setItem may run before or after setListener. A
        // tap before any setItem passes null.
        getRoot().setOnClickListener(v -> listener.onItemClick(mItem));
        // The delete button handles its own tap, so deleting does not also fire the row's
        // onItemClick.
        btnDelete.setOnClickListener(v -> listener.onDeleteClick(mItem));
    }

    public static ListItemRecentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemRecentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_recent_search, parent, attach);
    }

    public static ListItemRecentSearchBinding bind(View view) {
        return new ListItemRecentSearchBinding(null, view);
    }
}
