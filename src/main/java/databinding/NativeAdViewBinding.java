/*
 * Holds the views of a com.facebook.ads native ad layout, all looked up once by id. These are the
 * ad choices container, the title, body, social context and sponsored texts, the call-to-action
 * button and two MediaViews. Nothing is filled here; callers work through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.facebook.ads.MediaView;

import app.science.news.R;

/** Binding of layout native_ad_view: an Audience Network native ad. */
public class NativeAdViewBinding extends LayoutBinding {
    /**
     * A LinearLayout, so a caller can add a view into it as a child.
     */
    public final LinearLayout adChoicesContainer;
    public final TextView nativeAdTitle;
    public final TextView nativeAdBody;
    public final TextView nativeAdSocialContext;
    public final TextView nativeAdSponsoredLabel;
    public final Button nativeAdCallToAction;
    public final MediaView nativeAdMedia;
    /**
     * The icon is also a com.facebook.ads MediaView, the same type as the main media view, not an
     * ImageView.
     */
    public final MediaView nativeAdIcon;

    public NativeAdViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Unlike NativeAdBinding, the root is not cast to an ad view type, so any root view is
        // accepted.
        adChoicesContainer = root.findViewById(R.id.ad_choices_container);
        nativeAdTitle = root.findViewById(R.id.native_ad_title);
        nativeAdBody = root.findViewById(R.id.native_ad_body);
        nativeAdSocialContext = root.findViewById(R.id.native_ad_social_context);
        nativeAdSponsoredLabel = root.findViewById(R.id.native_ad_sponsored_label);
        nativeAdCallToAction = root.findViewById(R.id.native_ad_call_to_action);
        nativeAdMedia = root.findViewById(R.id.native_ad_media);
        nativeAdIcon = root.findViewById(R.id.native_ad_icon);
    }

    public static NativeAdViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.native_ad_view, parent, attach);
    }

    public static NativeAdViewBinding bind(View view) {
        return new NativeAdViewBinding(null, view);
    }
}
