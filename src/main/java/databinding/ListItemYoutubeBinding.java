/*
 * Shows one video as a row with its title, channel name and medium thumbnail. The constructor
 * installs a single tap handler that reads the current item and clickListener fields, so setItem
 * and setClickListener can be called in any order and again when the row is reused.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.Snippet;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem;

import app.science.news.R;
import listeners.YtVideoItemClickListener;

/** Binding of layout list_item_youtube: a video row; a tap on it goes to clickListener with the item. */
public class ListItemYoutubeBinding extends LayoutBinding {
    public final ImageView ivThumbnail;
    public final TextView tvTitle;
    public final TextView tvChannel;
    /**
     * Looked up but never changed by this class; callers set its state through the field.
     */
    public final ImageFilterView favIcon;
    private YoutubeVideoItem item;
    private YtVideoItemClickListener clickListener;

    public ListItemYoutubeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        ivThumbnail = root.findViewById(R.id.iv_thumbnail);
        tvTitle = root.findViewById(R.id.tv_title);
        tvChannel = root.findViewById(R.id.tv_channel);
        favIcon = root.findViewById(R.id.fav_icon);
        root.setOnClickListener(v -> {
            // Taps are ignored until both an item and a listener are set, so a row without data
            // never reports null.
            if (clickListener != null && item != null) clickListener.onYtVideoItemClick(item);
        });
    }

    public YoutubeVideoItem getItem() {
        return item;
    }

    public void setItem(YoutubeVideoItem item) {
        this.item = item;
        // Null is accepted: a null item or snippet clears both texts and loads a null URL, which
        // shows img_glide_error.
        Snippet snippet = item == null ? null : item.getSnippet();
        tvTitle.setText(snippet == null ? null : snippet.getTitle());
        tvChannel.setText(snippet == null ? null : snippet.getChannelTitle());
        // The URL exists only when snippet, thumbnails and medium are all present. Any missing
        // link in that chain yields null.
        String url = snippet == null || snippet.getThumbnails() == null || snippet.getThumbnails().getMedium() == null
                ? null : snippet.getThumbnails().getMedium().getUrl();
        // into cancels any earlier load on this view, so a slow load started for the row's
        // previous video cannot land here after rebinding.
        Glide.with(ivThumbnail).load(url).error(R.drawable.img_glide_error).into(ivThumbnail);
    }

    public YtVideoItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(YtVideoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static ListItemYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_youtube, parent, attach);
    }

    public static ListItemYoutubeBinding bind(@NonNull View view) {
        return new ListItemYoutubeBinding(null, view);
    }
}
