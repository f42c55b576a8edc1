/*
 * Describes one navigation step to the home drawer destination, carrying two int arguments that
 * getArguments copies into a Bundle under the keys "tabNo" and "navType". Every instance gets the
 * same actionId from the constructor, so equals and hashCode compare only the two arguments. The
 * mask constructor and the no-argument constructor let either argument fall back to 0.
 */
package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionGlobalFragmentHomeDrawer implements NavDirections {
   public final int tabNo;
   public final int navType;
   public final int actionId;

   public ActionGlobalFragmentHomeDrawer(int tabNo, int navType) {
      this.tabNo = tabNo;
      this.navType = navType;
      this.actionId = R.id.action_global_fragmentHomeDrawer;
   }

   // Bits set in mask select the default value for the matching argument.
   public ActionGlobalFragmentHomeDrawer(int tabNo, int navType, int mask, DefaultConstructorMarker marker) {
      // Example: mask 1 with (4, 7) yields tabNo 0 and navType 7, while mask 3 zeroes both.
      this((mask & 1) != 0 ? 0 : tabNo, (mask & 2) != 0 ? 0 : navType);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putInt("tabNo", this.tabNo);
      result.putInt("navType", this.navType);
      return result;
   }

   public ActionGlobalFragmentHomeDrawer() {
      // Mask 3 sets both bits, so the two passed 0s are replaced by their defaults, which are also
      // 0.
      this(0, 0, 3, null);
   }

   public int hashCode() {
      // tabNo 2 and navType 5 hash to 2 * 31 + 5 = 67.
      return this.tabNo * 31 + this.navType;
   }

   public String toString() {
      return "ActionGlobalFragmentHomeDrawer(tabNo=" + this.tabNo + ", navType=" + this.navType + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentHomeDrawer)) {
         return false;
      } else {
         ActionGlobalFragmentHomeDrawer that = (ActionGlobalFragmentHomeDrawer)other;
         if (this.tabNo != that.tabNo) {
            return false;
         } else {
            return this.navType == that.navType;
         }
      }
   }
}
