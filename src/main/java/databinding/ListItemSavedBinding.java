/*
 * Shows one saved entry, which may be a post, a video or a playlist item, as a title and a
 * thumbnail. setItem picks the source of both values and stores the entry, and setListener sends a
 * row tap to the listener with the stored entry.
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
import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.Snippet;

import app.science.news.R;
import saved.SavedItemActionListener;

public class ListItemSavedBinding extends LayoutBinding {
    public final ImageView ivThumbnail;
    public final TextView tvTitle;
    protected SavedTable mItem;

    public ListItemSavedBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivThumbnail = root.findViewById(R.id.iv_thumbnail);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /** A post shows its title and image, a video or playlist item those of its snippet. */
    public void setItem(SavedTable item) {
        mItem = item;
        // Both values stay null when no branch matches. The title is then empty and the thumbnail
        // shows img_glide_error.
        String title = null, image = null;
        // The post wins when it is set, so an entry holding both a post and a video shows the
        // post.
        if (item.getWpItem() != null) {
            title = item.getWpItem().getTitle();
            image = item.getWpItem().getThumbnail_img();
        } else if (item.getYoutubeItem() != null && item.getYoutubeItem().getSnippet() != null) {
            Snippet snippet = item.getYoutubeItem().getSnippet();
            title = snippet.getTitle();
            // The medium thumbnail is used, and a snippet without thumbnails keeps image null. For
            // example, a video with a title but no thumbnails shows its title beside the error
            // image.
            image = snippet.getThumbnails() == null || snippet.getThumbnails().getMedium() == null ? null : snippet.getThumbnails().getMedium().getUrl();
        } else if (item.getYoutubePlaylistItem() != null && item.getYoutubePlaylistItem().getSnippet() != null) {
            // This name is fully qualified because the playlist Snippet shares its simple name
            // with the imported channel Snippet.
            com.ellevo.urdu.helper.models.retrofits.youtube.playlists.Snippet snippet = item.getYoutubePlaylistItem().getSnippet();
            title = snippet.getTitle();
            image = snippet.getThumbnails() == null || snippet.getThumbnails().getMedium() == null ? null : snippet.getThumbnails().getMedium().getUrl();
        }
        tvTitle.setText(title);
        Glide.with(ivThumbnail).load(image).error(R.drawable.img_glide_error).into(ivThumbnail);
    }

    public void setListener(SavedItemActionListener listener) {
        // mItem is read at tap time, so the listener reports the entry set last.
        getRoot().setOnClickListener(v -> listener.onItemClick(mItem));
    }

    public static ListItemSavedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemSavedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_saved, parent, attach);
    }

    public static ListItemSavedBinding bind(View view) {
        return new ListItemSavedBinding(null, view);
    }
}
