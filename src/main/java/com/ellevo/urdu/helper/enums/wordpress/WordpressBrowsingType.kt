package com.ellevo.urdu.helper.enums.wordpress

/** What a WordPress feed lists: a home tab's posts, an author's, the posts related to one, or a topic's. */
enum class WordpressBrowsingType {
    HOME_NEWS, AUTHOR_NEWS, RELATED_NEWS, TOPIC_NEWS
}
