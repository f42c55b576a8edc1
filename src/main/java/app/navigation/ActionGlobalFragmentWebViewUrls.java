/*
 * Describes a navigation step to the web-view-URLs destination carrying one int, caseType.
 * getArguments writes it under the key "caseType", and it alone decides equals and hashCode.
 */
package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionGlobalFragmentWebViewUrls implements NavDirections {
   public final int caseType;
   public final int actionId;

   public ActionGlobalFragmentWebViewUrls(int caseType) {
      this.caseType = caseType;
      this.actionId = R.id.action_global_fragmentWebViewUrls;
   }

   // Bit 1 of mask selects the default caseType.
   public ActionGlobalFragmentWebViewUrls(int caseType, int mask, DefaultConstructorMarker marker) {
      // Here the default is 0, unlike ActionGlobalFragmentSettings, whose default caseType is 1.
      this((mask & 1) != 0 ? 0 : caseType);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putInt("caseType", this.caseType);
      return result;
   }

   public ActionGlobalFragmentWebViewUrls() {
      // Mask 1 replaces the passed value with the default, so this yields caseType 0.
      this(0, 1, null);
   }

   public int hashCode() {
      // The hash is the value itself, so caseType 3 hashes to 3.
      return this.caseType;
   }

   public String toString() {
      return "ActionGlobalFragmentWebViewUrls(caseType=" + this.caseType + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentWebViewUrls)) {
         return false;
      } else {
         ActionGlobalFragmentWebViewUrls that = (ActionGlobalFragmentWebViewUrls)other;
         return this.caseType == that.caseType;
      }
   }
}
