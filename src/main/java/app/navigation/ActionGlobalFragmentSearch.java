package app.navigation;

import android.os.Bundle;

import app.science.news.R;

import y1.d0_2;

/**
 * Only completeUrl takes part in equality, hashing and the Bundle. The action id is fixed.
 */
public final class ActionGlobalFragmentSearch implements d0_2 {
   public final String completeUrl;
   public final int actionId;

   public ActionGlobalFragmentSearch(String completeUrl) {
      wa.a_2.m(completeUrl, "completeUrl");
      this.completeUrl = completeUrl;
      this.actionId = R.id.action_global_fragmentSearch;
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle a() {
      Bundle result = new Bundle();
      result.putString("completeUrl", this.completeUrl);
      return result;
   }

   public int hashCode() {
      // This dereferences completeUrl, so it relies on the constructor having stored a non-null
      // value.
      return this.completeUrl.hashCode();
   }

   public String toString() {
      // Produces "ActionGlobalFragmentSearch(completeUrl=<url>)".
      return a0.e_2.m(new StringBuilder("ActionGlobalFragmentSearch(completeUrl="), this.completeUrl, ")");
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentSearch)) {
         return false;
      } else {
         ActionGlobalFragmentSearch that = (ActionGlobalFragmentSearch)other;
         return wa.a_2.e(this.completeUrl, that.completeUrl);
      }
   }
}
