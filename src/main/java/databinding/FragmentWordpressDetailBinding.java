/*
 * Binds fragment_wordpress_detail and renders one WPItem into it. The constructor finds all
 * eighteen views by id on the root once. setWordpressItem then stores the item and fills only the
 * title, date and cover image, leaving the content text, progress bar, YouTube player and ad
 * container to the caller. getWordpressItem hands back the last item stored, or null before any
 * call. Instances come from inflate, through DataBindingUtil, or from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

import com.bumptech.glide.Glide;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Binding of fragment_wordpress_detail, a post's page. */
public class FragmentWordpressDetailBinding extends LayoutBinding {
    public final ImageView ivLikeWordpressDetail;
    public final ImageView ivDislikeWordpressDetail;
    public final ImageView ivSaveWordpressDetail;
    public final ImageView ivSpeechWordpressDetail;
    public final ImageView ivShareWordpressDetail;
    public final ImageView ivBrowserWordpressDetail;
    /**
     * Like, dislike, save and speech each have both an iv and a btn field with distinct ids, so a
     * state change made through one field does not reach the other.
     */
    public final ImageView btnLikeWordpressDetail;
    public final ImageView btnDislikeWordpressDetail;
    public final ImageView btnSaveWordpressDetail;
    public final ImageView btnSpeechWordpressDetail;
    public final CardView cvCoverWordpressDetail;
    public final ImageView ivCoverWordpressDetail;
    public final YouTubePlayerView ytPlayerWordpressDetail;
    public final TextView tvTitleWordpressDetail;
    public final TextView tvDateWordpressDetail;
    public final ProgressBar progressWordpressDetail;
    public final TextView tvContentWordpressDetail;
    public final FrameLayout flAdContainerWordpressDetail;
    /**
     * Protected and null until setWordpressItem runs; the views do not follow later changes to the
     * stored object's fields until the setter is called again.
     */
    protected WPItem mWordpressItem;

    public FragmentWordpressDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivLikeWordpressDetail = root.findViewById(R.id.iv_like_wordpress_detail);
        ivDislikeWordpressDetail = root.findViewById(R.id.iv_dislike_wordpress_detail);
        ivSaveWordpressDetail = root.findViewById(R.id.iv_save_wordpress_detail);
        ivSpeechWordpressDetail = root.findViewById(R.id.iv_speech_wordpress_detail);
        ivShareWordpressDetail = root.findViewById(R.id.iv_share_wordpress_detail);
        ivBrowserWordpressDetail = root.findViewById(R.id.iv_browser_wordpress_detail);
        btnLikeWordpressDetail = root.findViewById(R.id.btn_like_wordpress_detail);
        btnDislikeWordpressDetail = root.findViewById(R.id.btn_dislike_wordpress_detail);
        btnSaveWordpressDetail = root.findViewById(R.id.btn_save_wordpress_detail);
        btnSpeechWordpressDetail = root.findViewById(R.id.btn_speech_wordpress_detail);
        cvCoverWordpressDetail = root.findViewById(R.id.cv_cover_wordpress_detail);
        ivCoverWordpressDetail = root.findViewById(R.id.iv_cover_wordpress_detail);
        ytPlayerWordpressDetail = root.findViewById(R.id.yt_player_wordpress_detail);
        tvTitleWordpressDetail = root.findViewById(R.id.tv_title_wordpress_detail);
        tvDateWordpressDetail = root.findViewById(R.id.tv_date_wordpress_detail);
        progressWordpressDetail = root.findViewById(R.id.progress_wordpress_detail);
        tvContentWordpressDetail = root.findViewById(R.id.tv_content_wordpress_detail);
        flAdContainerWordpressDetail = root.findViewById(R.id.fl_ad_container_wordpress_detail);
    }

    public WPItem getWordpressItem() {
        return mWordpressItem;
    }

    // Shows the post's title, date and cover image
    public void setWordpressItem(WPItem wordpressItem) {
        // The field is set before any view is touched, so if a later line throws, getWordpressItem
        // already returns the new item. A null argument is stored and then throws
        // NullPointerException at getTitle.
        mWordpressItem = wordpressItem;
        tvTitleWordpressDetail.setText(wordpressItem.getTitle());
        // Every 'T' in the date is turned into a space, not just the first, so "aTbT" becomes "a b
        // ". A null date passes null to setText, which shows no text.
        tvDateWordpressDetail.setText(wordpressItem.getDate() == null ? null : wordpressItem.getDate().replace('T', ' '));
        // If the cover fails to load, or the URL is null, Glide shows img_glide_error in its
        // place.
        Glide.with(ivCoverWordpressDetail).load(wordpressItem.getFeatured_img())
                .error(R.drawable.img_glide_error).into(ivCoverWordpressDetail);
    }

    public static FragmentWordpressDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWordpressDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wordpress_detail, parent, attach);
    }

    public static FragmentWordpressDetailBinding bind(View view) {
        return new FragmentWordpressDetailBinding(null, view);
    }
}
