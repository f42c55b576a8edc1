/*
 * Wraps the construction of a WordpressItemAction behind a static factory.
 */
package app.navigation;

import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WordpressActions {
   public WordpressActions(DefaultConstructorMarker marker) {
   }

   public static WordpressItemAction createWordpressAction(WPItem wpItem, WordpressBrowsingType browsingType, String completeUrl) {
      // Only completeUrl is null-checked, and it fails before anything is built; wpItem and
      // browsingType pass through unchecked.
      Intrinsics.checkNotNullParameter(completeUrl, "completeUrl");
      return new WordpressItemAction(wpItem, browsingType, completeUrl);
   }
}
