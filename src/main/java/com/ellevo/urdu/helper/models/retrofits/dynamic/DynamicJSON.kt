package com.ellevo.urdu.helper.models.retrofits.dynamic

import androidx.annotation.Keep

/**
 * The sections of a dynamic page.
 */
@Keep
class DynamicJSON : ArrayList<DynamicJSONItem>()
