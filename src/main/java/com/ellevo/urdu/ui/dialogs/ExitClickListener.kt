package com.ellevo.urdu.ui.dialogs

import android.view.View

/** DialogExit's buttons: 0 yes (closes the app, as the back press on home does), 1 no (closes the dialog). */
class ExitClickListener(private val dialog: DialogExit, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        if (index == 0) dialog.requireActivity().finishAndRemoveTask()
    }
}
