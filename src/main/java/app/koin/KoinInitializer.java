/*
 * Passes the Koin instance to `wa.a_2.m`; the constructor sets no field.
 */
package app.koin;

import java.util.HashMap;

import di.Koin;

public final class KoinInitializer {

   public KoinInitializer(Koin koin) {
      wa.a_2.m(koin, "_koin");
      new HashMap<>();
   }
}
