/*
 * Describes a navigation step to the settings destination carrying one int. The field is named
 * caseType, but getArguments writes it under the key "argPosition". equals and hashCode use
 * caseType alone.
 */
package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionGlobalFragmentSettings implements NavDirections {
   public final int caseType;
   public final int actionId;

   public ActionGlobalFragmentSettings(int caseType) {
      this.caseType = caseType;
      this.actionId = R.id.action_global_fragmentSettings;
   }

   // Bit 1 of mask selects the default caseType.
   public ActionGlobalFragmentSettings(int caseType, int mask, DefaultConstructorMarker marker) {
      // Unlike the other actions here, the default is 1, so mask 1 turns any passed caseType, say
      // 5, into 1.
      this((mask & 1) != 0 ? 1 : caseType);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      // FragmentSettings and its SettingsArgs read the number as argPosition
      result.putInt("argPosition", this.caseType);
      return result;
   }

   public ActionGlobalFragmentSettings() {
      // Mask 1 discards the passed 0, so this yields caseType 1, not 0.
      this(0, 1, null);
   }

   public int hashCode() {
      return this.caseType;
   }

   public String toString() {
      return "ActionGlobalFragmentSettings(caseType=" + this.caseType + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentSettings)) {
         return false;
      } else {
         ActionGlobalFragmentSettings that = (ActionGlobalFragmentSettings)other;
         return this.caseType == that.caseType;
      }
   }
}
