package com.ellevo.urdu.ui.fragments.onBoarding.topics

import android.widget.CompoundButton
import com.ellevo.urdu.helper.models.retrofits.language.TopicItem

/** A topic chip: ticking adds its topic to the selection, unticking removes it. */
class TopicCheckedChangeListener(private val fragment: FragmentTopics, private val item: TopicItem) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        if (isChecked) viewModel.selectedTopics.add(item) else viewModel.selectedTopics.remove(item)
        viewModel.selectedTopicsData.value = viewModel.selectedTopics.toMutableList()
    }
}
