package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import y1.d0_2;

/**
 * Unlike ActionGlobalFragmentSettings, the default caseType here is 0.
 */
public final class ActionGlobalFragmentWebViewUrls implements d0_2 {
   public final int caseType;
   public final int actionId;

   public ActionGlobalFragmentWebViewUrls(int caseType) {
      this.caseType = caseType;
      this.actionId = R.id.action_global_fragmentWebViewUrls;
   }

   // Bit 1 of mask selects the default caseType.
   public ActionGlobalFragmentWebViewUrls(int caseType, int mask, hh.e_2 marker) {
      // Example: mask 1 turns any passed caseType into 0.
      this((mask & 1) != 0 ? 0 : caseType);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle a() {
      Bundle result = new Bundle();
      result.putInt("caseType", this.caseType);
      return result;
   }

   public ActionGlobalFragmentWebViewUrls() {
      // Mask 1 applies the default 0, so this equals new ActionGlobalFragmentWebViewUrls(0).
      this(0, 1, null);
   }

   public int hashCode() {
      // caseType alone decides equality, so it serves directly as the hash.
      return this.caseType;
   }

   public String toString() {
      return a0.e_2.l(new StringBuilder("ActionGlobalFragmentWebViewUrls(caseType="), this.caseType, ")");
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
