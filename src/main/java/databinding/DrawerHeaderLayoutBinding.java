/*
 * Wraps the drawer header, whose root view is itself the ImageView, and loads a remote image into
 * it with Glide.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import app.science.news.R;

/** Binding of layout drawer_header_layout: the drawer's header image. */
public class DrawerHeaderLayoutBinding extends LayoutBinding {
    public final ImageView ivHeader;

    public DrawerHeaderLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is cast rather than searched, so bind on a view that is not an ImageView fails
        // here with a ClassCastException.
        ivHeader = (ImageView) root;
    }

    public void setHeaderImage(String url) {
        // Glide ties the request to the image view, so a later call for the same view replaces the
        // earlier load.
        Glide.with(ivHeader).load(url).into(ivHeader);
    }

    public static DrawerHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.drawer_header_layout, parent, attach);
    }

    public static DrawerHeaderLayoutBinding bind(View view) {
        return new DrawerHeaderLayoutBinding(null, view);
    }
}
