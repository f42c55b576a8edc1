package com.ellevo.urdu.ui.dialogs.settings

import android.view.View
import com.ellevo.urdu.helper.koin.DIComponent

/** DialogDataSaver's buttons: 0 cancel, 1 OK (stores the chosen mode under dataSaverKey). Both close the dialog. */
class DataSaverClickListener(private val dialog: DialogDataSaver, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 1) {
            val preferences = DIComponent().preferences
            preferences.sharedPreferences.edit().putInt(preferences.dataSaverKey, dialog.selectedMode).apply()
        }
        dialog.dismiss()
    }
}
