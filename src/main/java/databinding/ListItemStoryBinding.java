/*
 * Shows one story as its cover image and title. setItem writes the title and loads the image with
 * Glide, while the inflate and bind factories create the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSONItem;

/** Binding of list_item_story: a story's cover and title. */
public class ListItemStoryBinding extends LayoutBinding {
    public final ImageView ivStory;
    public final TextView tvTitle;

    public ListItemStoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivStory = root.findViewById(R.id.iv_story);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public void setItem(StoryJSONItem item) {
        // Unlike the publisher and saved rows, the item is not stored and no click listener is
        // set, so taps have to be wired by the caller.
        tvTitle.setText(item.getTitle());
        // A null or failing image URL shows img_glide_error.
        Glide.with(ivStory).load(item.getImage()).error(R.drawable.img_glide_error).into(ivStory);
    }

    public static ListItemStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_story, parent, attach);
    }

    public static ListItemStoryBinding bind(View view) {
        return new ListItemStoryBinding(null, view);
    }
}
