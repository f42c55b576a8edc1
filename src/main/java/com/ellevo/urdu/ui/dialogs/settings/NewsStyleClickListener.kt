package com.ellevo.urdu.ui.dialogs.settings

import android.view.View
import com.ellevo.urdu.helper.koin.DIComponent

/**
 * DialogNewsStyle's buttons: 0 cancel, 1 OK (stores the chosen style under newsStyleKey, which the WordPress feed
 * reads for its row layout). Both close the dialog.
 */
class NewsStyleClickListener(private val dialog: DialogNewsStyle, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 1) {
            val preferences = DIComponent().preferences
            preferences.sharedPreferences.edit().putInt(preferences.newsStyleKey, dialog.selectedStyle).apply()
        }
        dialog.dismiss()
    }
}
