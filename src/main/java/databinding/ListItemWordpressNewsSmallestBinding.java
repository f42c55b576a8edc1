/*
 * Binds the smallest news row layout, adding only its layout id and the flag passed to
 * WordpressNewsRowBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of list_item_wordpress_news_smallest, the smallest news row (news style card two). */
public class ListItemWordpressNewsSmallestBinding extends WordpressNewsRowBinding {
    public ListItemWordpressNewsSmallestBinding(DataBindingComponent component, View root) {
        // Passes true, the same flag as the small card, so the two differ only in which layout is
        // inflated.
        super(component, root, true);
    }

    public static ListItemWordpressNewsSmallestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemWordpressNewsSmallestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news_smallest, parent, attach);
    }

    public static ListItemWordpressNewsSmallestBinding bind(View view) {
        // bind passes no DataBindingComponent, and the base runs no binding expressions that could
        // use one.
        return new ListItemWordpressNewsSmallestBinding(null, view);
    }
}
