/*
 * Maps the video options sheet to typed fields: a date text, a favourite text and four plain views
 * for share, report, play and browser, each looked up by id under the root. The static methods
 * inflate bottom_sheet_youtube_detail or bind a view already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout bottom_sheet_youtube_detail (the options sheet of a video). */
public class BottomSheetYoutubeDetailBinding extends LayoutBinding {
    public final TextView dateText;
    /**
     * Share, report, play and browser are typed only as View, so they offer clicks and visibility
     * but no text methods.
     */
    public final View shareButton;
    public final TextView favouriteButton;
    public final View reportButton;
    public final View playButton;
    public final View browserButton;

    public BottomSheetYoutubeDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // Each lookup gives null when no view under root has its id.
        dateText = root.findViewById(R.id.date_text);
        shareButton = root.findViewById(R.id.share_button);
        favouriteButton = root.findViewById(R.id.favourite_button);
        reportButton = root.findViewById(R.id.report_button);
        playButton = root.findViewById(R.id.play_button);
        browserButton = root.findViewById(R.id.browser_button);
    }

    public static BottomSheetYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_youtube_detail, parent, attach);
    }

    /**
     * Wraps the view with a null component.
     */
    public static BottomSheetYoutubeDetailBinding bind(@NonNull View view) {
        return new BottomSheetYoutubeDetailBinding(null, view);
    }
}
