package com.ellevo.urdu.helper.enums.wordpress.postMeta

/** The post counter that an update to the site changes. */
enum class PostMetaCategoryEnum {
    LIKES, DISLIKE, VIEW, SHARE
}
