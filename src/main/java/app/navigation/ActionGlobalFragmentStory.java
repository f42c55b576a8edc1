/*
 * Describes a navigation step to the story destination with a required title and an optional
 * StoryJSON and Tab, either of which may be null. getArguments writes each object argument as a
 * Parcelable or a Serializable, depending on which interface its class implements. It leaves that
 * key out when the class implements neither. equals and hashCode combine all three arguments in
 * the order title, storyJSON, argTab.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.science.news.R;

import com.ellevo.urdu.helper.models.retrofits.language.Tab;
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionGlobalFragmentStory implements NavDirections {
   public final String title;
   public final StoryJSON storyJSON;
   public final Tab argTab;
   public final int actionId;

   public ActionGlobalFragmentStory(String title, StoryJSON storyJSON, Tab argTab) {
      // Only title is checked here. storyJSON and argTab may be null, and hashCode, equals and
      // getArguments all allow for that.
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.storyJSON = storyJSON;
      this.argTab = argTab;
      this.actionId = R.id.action_global_fragmentStory;
   }

   // Bits set in mask select the default value for the matching argument.
   public ActionGlobalFragmentStory(String title, StoryJSON storyJSON, Tab argTab, int mask, DefaultConstructorMarker marker) {
      // Bits 2 and 4 null out storyJSON and argTab. Title has no default, so its argument is
      // always kept.
      this(title, (mask & 2) != 0 ? null : storyJSON, (mask & 4) != 0 ? null : argTab);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      // The test is on the declared class, not on the value, so the same branch runs on every
      // call. A null storyJSON is still stored under its key as a null entry.
      if (Parcelable.class.isAssignableFrom(StoryJSON.class)) {
         result.putParcelable("storyJSON", (Parcelable)this.storyJSON);
      } else if (Serializable.class.isAssignableFrom(StoryJSON.class)) {
         result.putSerializable("storyJSON", (Serializable)this.storyJSON);
      }

      result.putString("title", this.title);
      if (Parcelable.class.isAssignableFrom(Tab.class)) {
         result.putParcelable("argTab", (Parcelable)this.argTab);
      } else if (Serializable.class.isAssignableFrom(Tab.class)) {
         result.putSerializable("argTab", (Serializable)(Object)this.argTab);
      }

      return result;
   }

   public int hashCode() {
      int result = this.title.hashCode();
      StoryJSON story = this.storyJSON;
      // With storyJSON hash s and a null argTab, the result is (title hash * 31 + s) * 31 + 0.
      result = (result * 31 + (story == null ? 0 : story.hashCode())) * 31;
      Tab tab = this.argTab;
      return result + (tab == null ? 0 : tab.hashCode());
   }

   public String toString() {
      return "ActionGlobalFragmentStory(title=" + this.title + ", storyJSON=" + this.storyJSON + ", argTab=" + this.argTab + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentStory)) {
         return false;
      } else {
         ActionGlobalFragmentStory that = (ActionGlobalFragmentStory)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.storyJSON, that.storyJSON)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.argTab, that.argTab);
         }
      }
   }
}
