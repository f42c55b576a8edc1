/*
 * Holds the no-internet panel, the loading panel and the retry and explore buttons of the included
 * status layout, looked up by id under the view given to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.science.news.R;

/** Binding of layout layout_youtube_status (no-internet and loading views), included by fragment_youtube. */
public class LayoutYoutubeStatusBinding extends LayoutBinding {
    public final View layoutNoInternet;
    public final View layoutLoading;
    public final View btnRetry;
    public final View btnExplore;

    public LayoutYoutubeStatusBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        layoutNoInternet = root.findViewById(R.id.layout_no_internet);
        layoutLoading = root.findViewById(R.id.layout_loading);
        btnRetry = root.findViewById(R.id.btn_retry);
        btnExplore = root.findViewById(R.id.btn_explore);
    }

    /**
     * There is no inflate here: the panel is reached only through its parent layout, as
     * FragmentYoutubeBinding does with the layout_status view.
     */
    public static LayoutYoutubeStatusBinding bind(@NonNull View view) {
        return new LayoutYoutubeStatusBinding(null, view);
    }
}
