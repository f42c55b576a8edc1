package com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail

/**
 * This object keeps no state, so one shared instance serves every caller.
 */
object SpeechClickListener : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // The result needs no further handling
    }
}
