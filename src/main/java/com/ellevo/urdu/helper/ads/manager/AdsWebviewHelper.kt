/*
 * Holds a nullable Facebook AdView, assigned from outside, and one AdsWebviewTracker listener
 * created with the helper.
 */
package com.ellevo.urdu.helper.ads.manager

import android.content.Context
import com.facebook.ads.AdView
import com.ellevo.urdu.helper.koin.DIComponent
import listeners.AdsWebviewTracker

class AdsWebviewHelper(val context: Context) {

    val diComponent by lazy { DIComponent() }

    var adView: AdView? = null
    val adListener = AdsWebviewTracker()
}
