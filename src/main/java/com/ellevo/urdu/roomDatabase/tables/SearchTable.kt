package com.ellevo.urdu.roomDatabase.tables

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import org.jetbrains.annotations.NotNull

/**
 * title is the primary key, so each distinct search text is stored once.
 */
@Keep
@Parcelize
@Entity(tableName = "table_search")
data class SearchTable(
    @PrimaryKey @NotNull
    var title: String,
    var timeStamp: Long,
) : Parcelable
