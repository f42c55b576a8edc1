// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads;

import android.app.Activity;

/** The screen a full-screen ad shows in. */
public final class AdActivity extends Activity {
}
