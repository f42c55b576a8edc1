/*
 * Binds one news post to the views of a row layout that a subclass picks, and routes the row's
 * taps to the screen. The constructor finds every view by id once. setItem then fills the title,
 * date, image and like state from a WPItem and keeps it in mItem. setListener attaches click
 * lambdas that read mItem only when tapped, so they act on whichever post was bound last, and
 * setItem may run before or after setListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.science.news.R;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;

import listeners.WordpressNewsItemClickListenerInterface;

/**
 * What the three news row layouts share: the post's image, title, date, counts, like state and
 * rank, and the taps that go to the screen's listener. A view that a layout lacks stays null.
 */
public abstract class WordpressNewsRowBinding extends LayoutBinding {
    public final View itemContainer;
    public final ImageView ivImage;
    public final ImageView ivVideo;
    public final ImageView favIcon;
    public final ImageView btnLike;
    public final ImageView btnDislike;
    public final ImageView btnShare;
    public final TextView btnRelated;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvSerial;
    public final TextView tvLikes;
    public final TextView tvDislikes;
    public final TextView tvShares;
    public final View layoutActions;
    /**
     * Set once by the subclass: true loads the post's thumbnail image, false its featured image.
     */
    private final boolean thumbnail;
    protected WPItem mItem;
    protected String mSourceTag;
    protected WordpressNewsItemClickListenerInterface mListener;

    protected WordpressNewsRowBinding(DataBindingComponent component, View root, boolean thumbnail) {
        super(component, root);
        this.thumbnail = thumbnail;
        itemContainer = root.findViewById(R.id.item_container);
        ivImage = root.findViewById(R.id.iv_image);
        ivVideo = root.findViewById(R.id.iv_video);
        favIcon = root.findViewById(R.id.fav_icon);
        btnLike = root.findViewById(R.id.btn_like);
        btnDislike = root.findViewById(R.id.btn_dislike);
        btnShare = root.findViewById(R.id.btn_share);
        btnRelated = root.findViewById(R.id.btn_related);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDate = root.findViewById(R.id.tv_date);
        tvSerial = root.findViewById(R.id.tv_serial);
        tvLikes = root.findViewById(R.id.tv_likes);
        tvDislikes = root.findViewById(R.id.tv_dislikes);
        tvShares = root.findViewById(R.id.tv_shares);
        layoutActions = root.findViewById(R.id.layout_actions);
    }

    public void setItem(WPItem item) {
        mItem = item;
        tvTitle.setText(item.getTitle());
        // Each 'T' in the date text becomes a space, so a date and time joined by T show apart; a
        // null date clears the field.
        tvDate.setText(item.getDate() == null ? null : item.getDate().replace('T', ' '));
        tvSerial.setVisibility(item.getShowSerial() ? View.VISIBLE : View.GONE);
        // into(ivImage) drops any earlier Glide request on that view, so a recycled row never
        // shows the previous post's image; a failed load shows img_glide_error.
        Glide.with(ivImage).load(thumbnail ? item.getThumbnail_img() : item.getFeatured_img())
                .error(R.drawable.img_glide_error).into(ivImage);
        // Only btnLike is tested. Past this point btnDislike, tvLikes and tvDislikes are used
        // without a check, and tvShares is tested on its own.
        if (btnLike == null) return;
        btnLike.setImageResource(item.isLike ? R.drawable.ic_like_filled : R.drawable.ic_like);
        btnDislike.setImageResource(item.isDisLike ? R.drawable.ic_dislike_filled : R.drawable.ic_dislike);
        tvLikes.setText(item.getMy_likes());
        tvDislikes.setText(item.getMy_unlikes());
        if (tvShares != null) tvShares.setText(item.getMy_shares());
    }

    public void setSourceTag(String sourceTag) {
        mSourceTag = sourceTag;
    }

    // The like, dislike and share buttons show where the settings ask for them.
    public void setShowActions(boolean showActions) {
        layoutActions.setVisibility(showActions ? View.VISIBLE : View.GONE);
    }

    // The item's place in the list, shown as its rank on top-10 tabs
    public void setItemId(int itemId) {
        // The int goes through String.valueOf because setText with an int would read it as a
        // string resource id.
        tvSerial.setText(String.valueOf(itemId));
    }

    public void setListener(WordpressNewsItemClickListenerInterface listener) {
        mListener = listener;
        // favIcon gets no null check here, unlike btnShare and btnRelated. Each lambda reads mItem
        // at tap time, not when it is attached.
        favIcon.setOnClickListener(v -> listener.onSaveClick(mItem));
        if (btnShare != null) btnShare.setOnClickListener(v -> listener.onShareClick(mItem));
        if (btnRelated != null) btnRelated.setOnClickListener(v -> listener.onRelatedClick(mItem));
    }
}
