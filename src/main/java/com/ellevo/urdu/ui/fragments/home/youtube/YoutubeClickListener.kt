package com.ellevo.urdu.ui.fragments.home.youtube

import android.view.View
import androidx.navigation.fragment.findNavController
import app.science.news.R
import com.ellevo.urdu.helper.extensions.popFrom

/** The YouTube list's buttons: 0 the title bar's back, 1 Retry, 2 Explore (the saved items, which need no network). */
class YoutubeClickListener(private val fragment: FragmentYoutube, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.popFrom(R.id.fragmentYoutube)
            1 -> fragment.reloadVideos()
            else -> fragment.findNavController().navigate(R.id.action_global_fragmentSaved)
        }
    }
}
