/*
 * Binds the full news row layout. All view handling is inherited from WordpressNewsRowBinding, and
 * this class adds only the layout choice and the flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of list_item_wordpress_news, the full news row (news style list). */
public class ListItemWordpressNewsBinding extends WordpressNewsRowBinding {
    public ListItemWordpressNewsBinding(DataBindingComponent component, View root) {
        // Passes false, where the small and smallest rows pass true. The other two classes differ
        // from this one only in that flag and their layout.
        super(component, root, false);
    }

    public static ListItemWordpressNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemWordpressNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news, parent, attach);
    }

    public static ListItemWordpressNewsBinding bind(View view) {
        return new ListItemWordpressNewsBinding(null, view);
    }
}
