/*
 * Shows one publisher row. setItem stores the publisher, writes its name and loads its image with
 * Glide, and setListener makes a tap on the row report the stored publisher.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.models.custom.Publisher;

import app.science.news.R;
import publishers.PublisherClickListener;

public class ListItemPublisherBinding extends LayoutBinding {
    public final ImageView ivAuthor;
    public final TextView tvName;
    protected Publisher mItem;

    public ListItemPublisherBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivAuthor = root.findViewById(R.id.iv_author);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setItem(Publisher item) {
        mItem = item;
        // item must not be null, since its fields are read directly.
        tvName.setText(item.authorName);
        // into replaces any earlier load on this view, which matters when rows are reused. A
        // failed or null image shows img_glide_error.
        Glide.with(ivAuthor).load(item.authorImage).error(R.drawable.img_glide_error).into(ivAuthor);
    }

    public void setListener(PublisherClickListener listener) {
        // mItem is read at tap time, so the listener can be set once and still reports whichever
        // publisher was set last. A tap before any setItem passes null.
        getRoot().setOnClickListener(v -> listener.onClick(mItem));
    }

    public static ListItemPublisherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemPublisherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_publisher, parent, attach);
    }

    public static ListItemPublisherBinding bind(View view) {
        return new ListItemPublisherBinding(null, view);
    }
}
