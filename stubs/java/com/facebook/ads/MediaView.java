// Stand-in for Meta Audience Network (audience-network-sdk): its served AAR loads its code from a dex,
// which cannot run under Robolectric. Only the members the app calls. There is no ad network here:
// every load ends in the failure callback.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a native ad's image or icon shows. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
