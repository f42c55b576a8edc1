/*
 * Exposes a toolbar and a WebView from fragment_web_view_urls, each found by id once in the
 * constructor after inflate or bind supplies the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.science.news.R;

/** Binding of layout fragment_web_view_urls. */
public class FragmentWebViewUrlsBinding extends LayoutBinding {
    public final MaterialToolbar mtb;
    /**
     * The WebView is held exactly as inflated; this binding applies no settings or client to it,
     * so the caller must.
     */
    public final WebView wv;

    public FragmentWebViewUrlsBinding(DataBindingComponent component, View root) {
        super(component, root);
        mtb = root.findViewById(R.id.mtb);
        wv = root.findViewById(R.id.wv);
    }

    public static FragmentWebViewUrlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebViewUrlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_web_view_urls, parent, attach);
    }

    public static FragmentWebViewUrlsBinding bind(View view) {
        return new FragmentWebViewUrlsBinding(null, view);
    }
}
