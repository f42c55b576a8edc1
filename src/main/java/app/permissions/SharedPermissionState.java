/*
 * Declares a settable shared flag and a permission request that takes a c_2 of Boolean.
 */
package app.permissions;

import zg.c_2;

public interface SharedPermissionState {
   boolean isShared();

   void setShared(boolean shared);

   Object requestPermission(c_2<? super Boolean> continuation);
}
