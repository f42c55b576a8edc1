package app.coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineUtils extends CoroutineBase {
   /**
    * Returns nothing and changes no state; calling it only reads the suspension marker.
    */
   public static final void checkSuspended() {
      // Reads the suspension marker; the value itself is not used.
      CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
