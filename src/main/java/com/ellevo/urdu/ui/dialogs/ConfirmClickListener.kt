package com.ellevo.urdu.ui.dialogs

import android.view.View

/** DialogConfirmation's buttons: 0 yes (hands on to its confirmListener), 1 no. Both close the dialog. */
class ConfirmClickListener(private val dialog: DialogConfirmation, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) dialog.confirmListener?.onConfirm()
        dialog.dismiss()
    }
}
