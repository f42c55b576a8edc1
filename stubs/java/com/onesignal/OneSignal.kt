// Stand-in for the OneSignal push SDK (com.onesignal:core), whose start-up needs WorkManager and
// Firebase, which Robolectric doesn't run: the members App calls, with no push service behind them.
package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel

object OneSignal {
    object Debug {
        var logLevel: LogLevel = LogLevel.NONE
    }

    object Notifications {
        /** No push service here: the permission is never granted. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }

    var appId: String? = null
        private set

    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
    }
}
