/*
 * Lets the user pick how news items are shown, as a list or one of two card styles, from radio
 * buttons in a Material alert dialog. onCreateDialog loads the stored style into selectedStyle,
 * checks the matching radio and attaches the listeners that receive this dialog.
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
import databinding.DialogNewsStyleBinding

class DialogNewsStyle : DialogFragment() {

    private val binding: DialogNewsStyleBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.dialog_news_style, null, false)
    }

    private val diComponent by lazy { DIComponent() }

    var selectedStyle: Int = 1

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val preferenceStore = diComponent.preferences
        // Defaults to 1, which checks the list radio, when nothing is stored. The values 0 and 2
        // pick the two card radios, and any other value checks none.
        selectedStyle = preferenceStore.sharedPreferences.getInt(preferenceStore.newsStyleKey, 1)
        when (selectedStyle) {
            1 -> binding.listRadio.isChecked = true
            0 -> binding.cardOneRadio.isChecked = true
            2 -> binding.cardTwoRadio.isChecked = true
        }

        // Passes 1 here, while DialogDataSaver passes 0 to the same listener class.
        binding.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 1))

        binding.cancelButton.setOnClickListener(NewsStyleClickListener(this, 0))
        binding.okButton.setOnClickListener(NewsStyleClickListener(this, 1))

        return MaterialAlertDialogBuilder(binding.root.context)
            .setView(binding.root)
            .create()
    }

    companion object {
        const val RESULT_CODE = 0
    }
}
