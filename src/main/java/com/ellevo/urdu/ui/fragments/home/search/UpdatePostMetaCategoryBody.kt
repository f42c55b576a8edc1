/*
 * Turns a like, dislike, view or share action on an item into a meta key string and hands it to
 * updatePostMeta.
 */
package com.ellevo.urdu.ui.fragments.home.search

import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

suspend fun SearchViewModel.updatePostMetaCategoryBody(action: PostMetaCategoryEnum, wp: WPItem) {
    when (action) {
        PostMetaCategoryEnum.LIKES -> {
            // The key follows the item's current flag: isLike false sends my_likes_minus and true
            // sends my_likes_plus, and dislikes work the same way with isDisLike.
            if (!wp.isLike) updatePostMeta(wp,
                "my_likes_minus"
            ) else updatePostMeta(wp, "my_likes_plus")
        }
        PostMetaCategoryEnum.DISLIKE -> {
            if (!wp.isDisLike) updatePostMeta(wp,
                "my_unlikes_minus"
            ) else updatePostMeta(wp, "my_unlikes_plus")
        }
        PostMetaCategoryEnum.VIEW -> updatePostMeta(wp,
            "my_views"
        )
        PostMetaCategoryEnum.SHARE -> updatePostMeta(wp,
            "my_shares"
        )
    }
}
