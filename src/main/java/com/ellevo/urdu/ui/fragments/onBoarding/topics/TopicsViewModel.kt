package com.ellevo.urdu.ui.fragments.onBoarding.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellevo.urdu.helper.models.retrofits.language.TopicItem

/** The topics chosen on FragmentTopics; selectedTopicsData gets a copy after each change. */
class TopicsViewModel : ViewModel() {
    val selectedTopics: MutableList<TopicItem> = mutableListOf()
    val selectedTopicsData = MutableLiveData<MutableList<TopicItem>>()
}
