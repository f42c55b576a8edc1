/*
 * Holds one shared WordpressActions instance and a static factory that returns the web-view-URLs
 * action typed as NavDirections.
 */
package app.navigation;

import androidx.navigation.NavDirections;

public abstract class NavigationActions {
   public static final WordpressActions wordpressActionFactory = new WordpressActions(null);

   public static NavDirections actionGlobalFragmentWebViewUrls(int caseType) {
      return new ActionGlobalFragmentWebViewUrls(caseType);
   }
}
