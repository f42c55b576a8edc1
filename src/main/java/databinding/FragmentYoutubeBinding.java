/*
 * Gives the YouTube list screen direct references to its toolbar, pull-to-refresh container, video
 * list, empty-state text and included status panel, each found once by id in the constructor.
 * Callers either inflate fragment_youtube through DataBindingUtil or wrap an already inflated root
 * with bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.science.news.R;

/** Binding of layout fragment_youtube (the YouTube list). */
public class FragmentYoutubeBinding extends LayoutBinding {
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvVideosYoutube;
    public final TextView layoutEmpty;
    public final LayoutYoutubeStatusBinding layoutStatus;

    public FragmentYoutubeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        rvVideosYoutube = root.findViewById(R.id.rv_videos_youtube);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        // The included panel's root has the id layout_status, so the nested binding searches only
        // inside that view. That view must be present, since the nested constructor calls
        // findViewById on it.
        layoutStatus = LayoutYoutubeStatusBinding.bind(root.findViewById(R.id.layout_status));
    }

    public static FragmentYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The return type is inferred from this method, so DataBindingUtil's generic result is
        // cast to this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_youtube, parent, attach);
    }

    public static FragmentYoutubeBinding bind(@NonNull View view) {
        return new FragmentYoutubeBinding(null, view);
    }
}
