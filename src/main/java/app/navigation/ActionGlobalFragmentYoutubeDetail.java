/*
 * Describes a navigation step to the YouTube detail destination carrying a video item and a
 * playlist item, both optional and not checked for null. getArguments writes each as a Parcelable
 * or a Serializable depending on the interface its class implements, and omits a key whose class
 * implements neither. equals and hashCode compare both items, the video item first.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.science.news.R;

import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionGlobalFragmentYoutubeDetail implements NavDirections {
   public final YoutubeVideoItem youtubeItem;
   public final YoutubePlaylistItem youtubePlaylistItem;
   public final int actionId;

   public ActionGlobalFragmentYoutubeDetail(YoutubeVideoItem youtubeItem, YoutubePlaylistItem youtubePlaylistItem) {
      this.youtubeItem = youtubeItem;
      this.youtubePlaylistItem = youtubePlaylistItem;
      this.actionId = R.id.action_global_fragmentYoutubeDetail;
   }

   // Bits set in mask select the default value for the matching argument.
   public ActionGlobalFragmentYoutubeDetail(YoutubeVideoItem youtubeItem, YoutubePlaylistItem youtubePlaylistItem, int mask, DefaultConstructorMarker marker) {
      // Bit 1 nulls youtubeItem and bit 2 nulls youtubePlaylistItem, so mask 2 with a video v and
      // a playlist p keeps v and drops p.
      this((mask & 1) != 0 ? null : youtubeItem, (mask & 2) != 0 ? null : youtubePlaylistItem);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      // The interface test is on the class, so every call takes the same branch, and a null item
      // is written as a null entry under its key.
      if (Parcelable.class.isAssignableFrom(YoutubeVideoItem.class)) {
         result.putParcelable("youtubeItem", (Parcelable)this.youtubeItem);
      } else if (Serializable.class.isAssignableFrom(YoutubeVideoItem.class)) {
         result.putSerializable("youtubeItem", (Serializable)(Object)this.youtubeItem);
      }

      if (Parcelable.class.isAssignableFrom(YoutubePlaylistItem.class)) {
         result.putParcelable("youtubePlaylistItem", (Parcelable)this.youtubePlaylistItem);
      } else if (Serializable.class.isAssignableFrom(YoutubePlaylistItem.class)) {
         result.putSerializable("youtubePlaylistItem", (Serializable)(Object)this.youtubePlaylistItem);
      }

      return result;
   }

   public ActionGlobalFragmentYoutubeDetail() {
      // Mask 3 defaults both items to null, so this equals new
      // ActionGlobalFragmentYoutubeDetail(null, null).
      this(null, null, 3, null);
   }

   public int hashCode() {
      YoutubeVideoItem videoItem = this.youtubeItem;
      // When both items are null the hash is 0 * 31 + 0 = 0.
      int result = videoItem == null ? 0 : videoItem.hashCode();
      YoutubePlaylistItem playlistItem = this.youtubePlaylistItem;
      return result * 31 + (playlistItem == null ? 0 : playlistItem.hashCode());
   }

   public String toString() {
      return "ActionGlobalFragmentYoutubeDetail(youtubeItem=" + this.youtubeItem + ", youtubePlaylistItem=" + this.youtubePlaylistItem + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentYoutubeDetail)) {
         return false;
      } else {
         ActionGlobalFragmentYoutubeDetail that = (ActionGlobalFragmentYoutubeDetail)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
         // value.
         if (!Intrinsics.areEqual(this.youtubeItem, that.youtubeItem)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.youtubePlaylistItem, that.youtubePlaylistItem);
         }
      }
   }
}
