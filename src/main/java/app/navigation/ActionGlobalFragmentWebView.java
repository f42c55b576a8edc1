/*
 * Describes a navigation step to the web view destination with a required completeUrl and an
 * optional WPItem. getArguments writes wpItem as a Parcelable or a Serializable according to which
 * interface the WPItem class implements, and skips it when neither applies. completeUrl is always
 * written as a string. equals and hashCode use both arguments, URL first.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.science.news.R;

import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionGlobalFragmentWebView implements NavDirections {
   public final String completeUrl;
   public final WPItem wpItem;
   public final int actionId;

   public ActionGlobalFragmentWebView(String completeUrl, WPItem wpItem) {
      // Only the URL is checked, so wpItem may be null.
      Intrinsics.checkNotNullParameter(completeUrl, "completeUrl");
      this.completeUrl = completeUrl;
      this.wpItem = wpItem;
      this.actionId = R.id.action_global_fragmentWebView;
   }

   // Bit 2 of mask selects the default wpItem.
   public ActionGlobalFragmentWebView(String completeUrl, WPItem wpItem, int mask, DefaultConstructorMarker marker) {
      // Bit 2 nulls wpItem. There is no default for completeUrl, so it passes through unchanged.
      this(completeUrl, (mask & 2) != 0 ? null : wpItem);
   }

   public int getActionId() {
      return this.actionId;
   }

   public Bundle getArguments() {
      Bundle result = new Bundle();
      // The branch is chosen by class rather than by value, so a null wpItem is still put under
      // "wpItem" as a null entry.
      if (Parcelable.class.isAssignableFrom(WPItem.class)) {
         result.putParcelable("wpItem", (Parcelable)this.wpItem);
      } else if (Serializable.class.isAssignableFrom(WPItem.class)) {
         result.putSerializable("wpItem", (Serializable)(Object)this.wpItem);
      }

      result.putString("completeUrl", this.completeUrl);
      return result;
   }

   public int hashCode() {
      int result = this.completeUrl.hashCode();
      WPItem item = this.wpItem;
      // A null wpItem contributes 0, so the hash is then the URL's hash times 31.
      return result * 31 + (item == null ? 0 : item.hashCode());
   }

   public String toString() {
      return "ActionGlobalFragmentWebView(completeUrl=" + this.completeUrl + ", wpItem=" + this.wpItem + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionGlobalFragmentWebView)) {
         return false;
      } else {
         ActionGlobalFragmentWebView that = (ActionGlobalFragmentWebView)other;
         if (!Intrinsics.areEqual(this.completeUrl, that.completeUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.wpItem, that.wpItem);
         }
      }
   }
}
