/*
 * Describes a navigation step to the search destination with one required string, completeUrl,
 * which getArguments stores under the same key and which alone decides equals and hashCode.
 */
package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionGlobalFragmentSearch implements NavDirections {
   public final String completeUrl;
   public final int actionId;

   public ActionGlobalFragmentSearch(String completeUrl) {
      // Rejects null at construction, which lets hashCode call completeUrl.hashCode() and lets
      // toString print it without a null check.
      Intrinsics.checkNotNullParameter(completeUrl, "completeUrl");
      this.completeUrl = completeUrl;
      this.actionId = R.id.action_global_fragmentSearch;
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putString("completeUrl", this.completeUrl);
      return result;
   }

   public int hashCode() {
      return this.completeUrl.hashCode();
   }

   public String toString() {
      return "ActionGlobalFragmentSearch(completeUrl=" + this.completeUrl + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentSearch)) {
         return false;
      } else {
         ActionGlobalFragmentSearch that = (ActionGlobalFragmentSearch)other;
         // Compares the strings by content, so two instances with equal URLs are equal even when
         // they hold different String objects.
         return Intrinsics.areEqual(this.completeUrl, that.completeUrl);
      }
   }
}
