package com.ellevo.urdu.ui.dialogs.settings

import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.science.news.R

/**
 * The radios of the two settings dialogs: index 0 is DialogDataSaver (0 off, 1 on, 2 auto), 1 is DialogNewsStyle
 * (1 list, 0 card one, 2 card two). The choice is kept in the dialog until OK stores it.
 */
class RadioCheckedListener(private val dialog: DialogFragment, private val index: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (index == 0) {
            (dialog as DialogDataSaver).selectedMode = when (checkedId) {
                R.id.on_radio -> 1
                R.id.auto_radio -> 2
                else -> 0
            }
        } else {
            (dialog as DialogNewsStyle).selectedStyle = when (checkedId) {
                R.id.card_one_radio -> 0
                R.id.card_two_radio -> 2
                else -> 1
            }
        }
    }
}
