package com.ellevo.urdu.roomDatabase.tables

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(tableName = "table_saved")
data class SavedTable(
    @PrimaryKey @NonNull
    var id: String,
    var timeStamp: Long,
    var postType: String? = null,
    var completeUrl: String? = null,

    var wpItem: WPItem? = null,
    var youtubeItem: YoutubeVideoItem? = null,
    var youtubePlaylistItem: YoutubePlaylistItem? = null
) : Parcelable
