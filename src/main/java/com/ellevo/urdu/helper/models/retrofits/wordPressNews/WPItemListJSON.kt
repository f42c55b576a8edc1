package com.ellevo.urdu.helper.models.retrofits.wordPressNews

import androidx.annotation.Keep

/**
 * A page of WordPress posts.
 */
@Keep
class WPItemListJSON : ArrayList<WPItem>()
