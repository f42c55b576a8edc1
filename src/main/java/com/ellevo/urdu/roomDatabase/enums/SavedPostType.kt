package com.ellevo.urdu.roomDatabase.enums

/** The kind of a saved item, stored by name in SavedTable.postType. */
enum class SavedPostType { wpItem }
