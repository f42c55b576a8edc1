/*
 * Lets the user pick a data saver mode of off, on or auto from radio buttons in a Material alert
 * dialog. onCreateDialog reads the stored mode into selectedMode and checks the matching radio. It
 * then hands the radio group and the cancel and ok buttons to listeners that receive this dialog.
 */
package com.ellevo.urdu.ui.dialogs.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.science.news.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ellevo.urdu.helper.koin.DIComponent
import databinding.DialogDataSaverBinding

class DialogDataSaver : DialogFragment() {

    var selectedMode: Int = 0

    private val binding: DialogDataSaverBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.dialog_data_saver, null, false)
    }

    private val diComponent by lazy { DIComponent() }


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferenceStore = diComponent.preferences
        // Defaults to 0, which checks off, when nothing is stored. A stored value outside 0 to 2
        // leaves every radio unchecked.
        selectedMode = preferenceStore.sharedPreferences.getInt(preferenceStore.dataSaverKey, 0)
        when (selectedMode) {
            1 -> binding.onRadio.isChecked = true
            2 -> binding.autoRadio.isChecked = true
            0 -> binding.offRadio.isChecked = true
        }

        // The shared RadioCheckedListener gets 0 here, while DialogNewsStyle passes 1.
        binding.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 0))

        binding.cancelButton.setOnClickListener(DataSaverClickListener(this, 0))
        binding.okButton.setOnClickListener(DataSaverClickListener(this, 1))


        return MaterialAlertDialogBuilder(binding.root.context)
            .setView(binding.root)
            .create()
    }

    companion object {
        const val RESULT_CODE = 0
    }
}
