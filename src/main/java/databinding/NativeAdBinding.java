/*
 * Holds the views of a Google Mobile Ads native ad layout: the root NativeAdView plus its media,
 * headline, body, icon, advertiser and call-to-action views, looked up once by id. It fills
 * nothing itself; callers use the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.science.news.R;

/** Binding of layout native_ad: an AdMob native ad. */
public class NativeAdBinding extends LayoutBinding {
    public final NativeAdView adView;
    public final MediaView media;
    public final TextView headline;
    public final TextView body;
    public final ImageView icon;
    public final TextView advertiser;
    public final Button callToAction;

    public NativeAdBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The layout's root must itself be a NativeAdView. bind with any other view fails here
        // with a ClassCastException.
        adView = (NativeAdView) root;
        // media is the MediaView from com.google.android.gms.ads.nativead, not the
        // com.facebook.ads one used by NativeAdViewBinding.
        media = root.findViewById(R.id.media);
        headline = root.findViewById(R.id.headline);
        body = root.findViewById(R.id.body);
        icon = root.findViewById(R.id.icon);
        advertiser = root.findViewById(R.id.advertiser);
        callToAction = root.findViewById(R.id.call_to_action);
    }

    public static NativeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.native_ad, parent, attach);
    }

    public static NativeAdBinding bind(View view) {
        return new NativeAdBinding(null, view);
    }
}
