/*
 * Holds a TopicItem list that can be edited in place or replaced.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import androidx.annotation.Keep

@Keep
data class CustomTopicList(
   var topicList : MutableList<TopicItem>
)
