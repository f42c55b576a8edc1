/*
 * Shows a non-cancellable yes/no confirmation in a Material alert dialog, built from a data-bound
 * layout that is inflated on first access. Both buttons get a ConfirmClickListener holding this
 * dialog, with 0 for yes and 1 for no. The host can fill confirmListener before showing it.
 */
package com.ellevo.urdu.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.science.news.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.DialogConfirmationBinding

class DialogConfirmation : DialogFragment() {

    var confirmListener: ConfirmListener? = null

    private val binding: DialogConfirmationBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.dialog_confirmation, null, false)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        binding.yesButton.setOnClickListener(ConfirmClickListener(this, 0))
        binding.noButton.setOnClickListener(ConfirmClickListener(this, 1))


        return MaterialAlertDialogBuilder(binding.root.context)
            .setView(binding.root)
            .create()
    }

    companion object {
        const val RESULT_CODE = 0
    }


}
