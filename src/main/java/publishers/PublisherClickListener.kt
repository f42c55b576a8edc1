package publishers

import com.ellevo.urdu.helper.models.custom.Publisher
import com.ellevo.urdu.ui.fragments.home.publishers.FragmentPublishers

/** A publisher row's tap takes that publisher off the stored list, and the screen reads the list again. */
class PublisherClickListener(private val fragment: FragmentPublishers) {
    fun onClick(publisher: Publisher) {
        fragment.diComponent.publisherRepository.removePublisher(publisher)
        fragment.updateList()
    }
}
