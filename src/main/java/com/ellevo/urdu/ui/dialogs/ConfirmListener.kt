package com.ellevo.urdu.ui.dialogs

/** What DialogConfirmation's "yes" does: its host sets it. */
fun interface ConfirmListener {
    fun onConfirm()
}
