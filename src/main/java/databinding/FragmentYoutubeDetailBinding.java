/*
 * Gives the video detail screen direct references to its toolbar, image, title, upload text,
 * description, action buttons and ad container, each looked up once by id in the constructor.
 * Inflating goes through DataBindingUtil with the fragment_youtube_detail layout, while bind wraps
 * a root that is already inflated and passes no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import app.science.news.R;

/** Binding of layout fragment_youtube_detail (one video or playlist item). */
public class FragmentYoutubeDetailBinding extends LayoutBinding {
    public final MaterialToolbar toolbarYoutubeDetail;
    public final ShapeableImageView sivImageYoutubeDetail;
    public final TextView mtvTitleYoutubeDetail;
    public final TextView mtvUploadedYoutubeDetail;
    public final TextView descriptionYoutubeDetail;
    /**
     * Only this button is typed as ImageView, so its image can be changed through the field. The
     * other buttons are plain Views and offer only View methods such as click listeners.
     */
    public final ImageView btnFavourite;
    public final View btnShareYoutubeDetail;
    public final View btnSpeechYoutubeDetail;
    public final View btnDownloadYoutubeDetail;
    public final View btnSaveYoutubeDetail;
    /**
     * A FrameLayout is a ViewGroup, so a caller can add a view into it as a child.
     */
    public final FrameLayout flAdContainerYoutubeDetail;

    public FragmentYoutubeDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // findViewById returns null for an id that is missing from the inflated layout. Each field
        // is then null rather than failing here.
        toolbarYoutubeDetail = root.findViewById(R.id.toolbar_youtube_detail);
        sivImageYoutubeDetail = root.findViewById(R.id.siv_image_youtube_detail);
        mtvTitleYoutubeDetail = root.findViewById(R.id.mtv_title_youtube_detail);
        mtvUploadedYoutubeDetail = root.findViewById(R.id.mtv_uploaded_youtube_detail);
        descriptionYoutubeDetail = root.findViewById(R.id.description_youtube_detail);
        btnFavourite = root.findViewById(R.id.btn_favourite);
        btnShareYoutubeDetail = root.findViewById(R.id.btn_share_youtube_detail);
        btnSpeechYoutubeDetail = root.findViewById(R.id.btn_speech_youtube_detail);
        btnDownloadYoutubeDetail = root.findViewById(R.id.btn_download_youtube_detail);
        btnSaveYoutubeDetail = root.findViewById(R.id.btn_save_youtube_detail);
        flAdContainerYoutubeDetail = root.findViewById(R.id.fl_ad_container_youtube_detail);
    }

    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_youtube_detail, parent, attach);
    }

    public static FragmentYoutubeDetailBinding bind(@NonNull View view) {
        return new FragmentYoutubeDetailBinding(null, view);
    }
}
