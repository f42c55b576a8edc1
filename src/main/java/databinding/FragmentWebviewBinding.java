/*
 * Gives typed access to fragment_webview: an app bar with a toolbar, a WebView under a swipe
 * refresh layout, an offline view held in a small class, and an ad container. It also holds a
 * bottom bar of seven icons for back, like, dislike, share, refresh, save and home. The
 * constructor finds every view by id on the root once and builds the offline holder from that same
 * root. Instances come from inflate, through DataBindingUtil, or from bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.science.news.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding of fragment_webview, the in-app web view with its bottom bar. */
public class FragmentWebviewBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;
    public final LayoutNoInternet layoutNoInternet;
    public final FrameLayout flAdContainerWebview;
    /**
     * Typed as View, so the bottom bar is shown or hidden as a whole, while its icons are separate
     * fields for their own listeners.
     */
    public final View clBottomWebview;
    public final ImageView ivBack;
    public final ImageView ivLike;
    public final ImageView ivDislike;
    public final ImageView ivShare;
    public final ImageView ivRefresh;
    public final ImageView ivSave;
    public final ImageView ivHome;

    /** The offline view, with Retry and Back. */
    public static class LayoutNoInternet {
        public final View root;
        public final Button btnRetry;
        public final Button btnBack;
        public final View progressBar;

        LayoutNoInternet(View view) {
            // The holder searches from the fragment root, not from layout_no_internet, so
            // btn_retry, btn_back and progress_bar resolve to the first match anywhere in the
            // layout.
            root = view.findViewById(R.id.layout_no_internet);
            btnRetry = view.findViewById(R.id.btn_retry);
            btnBack = view.findViewById(R.id.btn_back);
            progressBar = view.findViewById(R.id.progress_bar);
        }
    }

    public FragmentWebviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        webView = root.findViewById(R.id.web_view);
        // The holder is built in the middle of the lookups, but order does not matter, since every
        // lookup reads the same finished view tree and none depends on another.
        layoutNoInternet = new LayoutNoInternet(root);
        flAdContainerWebview = root.findViewById(R.id.fl_ad_container_webview);
        clBottomWebview = root.findViewById(R.id.cl_bottom_webview);
        ivBack = root.findViewById(R.id.iv_back);
        ivLike = root.findViewById(R.id.iv_like);
        ivDislike = root.findViewById(R.id.iv_dislike);
        ivShare = root.findViewById(R.id.iv_share);
        ivRefresh = root.findViewById(R.id.iv_refresh);
        ivSave = root.findViewById(R.id.iv_save);
        ivHome = root.findViewById(R.id.iv_home);
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_webview, parent, attach);
    }

    public static FragmentWebviewBinding bind(View view) {
        return new FragmentWebviewBinding(null, view);
    }
}
