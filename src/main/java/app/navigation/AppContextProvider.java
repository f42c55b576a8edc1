/*
 * Returns App.appContext. When that field is null, it calls wa.a_2.K with "appContext" and then
 * throws rather than return null.
 */
package app.navigation;

import android.content.Context;

import com.ellevo.urdu.App;

public final class AppContextProvider {
   public AppContextProvider(hh.e_2 marker) {
   }

   public static Context getAppContext() {
      Context context = App.appContext;
      if (context != null) {
         return context;
      } else {
         wa.a_2.K("appContext");
         throw null;
      }
   }
}
