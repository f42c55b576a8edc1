/*
 * Binds the small news card layout, adding only its layout id and the flag passed to
 * WordpressNewsRowBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of list_item_wordpress_news_small, the small news card (news style card one). */
public class ListItemWordpressNewsSmallBinding extends WordpressNewsRowBinding {
    public ListItemWordpressNewsSmallBinding(DataBindingComponent component, View root) {
        // Passes true, as the smallest row does, while the full row passes false. The flag's
        // effect lies in WordpressNewsRowBinding.
        super(component, root, true);
    }

    public static ListItemWordpressNewsSmallBinding inflate(LayoutInflater inflater) {
        // Inflates without attaching, so the caller places the root.
        return inflate(inflater, null, false);
    }

    public static ListItemWordpressNewsSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_wordpress_news_small, parent, attach);
    }

    public static ListItemWordpressNewsSmallBinding bind(View view) {
        return new ListItemWordpressNewsSmallBinding(null, view);
    }
}
