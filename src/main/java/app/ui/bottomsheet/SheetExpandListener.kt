/*
 * Gives a BottomSheetDialog its full-screen expanded layout at show time, by finding the sheet's
 * container view and then changing its height and behavior state.
 */
package app.ui.bottomsheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

import app.science.news.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Stretches the sheet to full height and expands it once the dialog is shown.
class SheetExpandListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is set on any dialog other than a
        // BottomSheetDialog.
        val d : BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet : View? = d.findViewById<View>(R.id.design_bottom_sheet)
        // When the design_bottom_sheet container is absent, the dialog is left unchanged.
        if (bottomSheet != null) {
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            d.behavior.f0 = false
        }
    }
}
