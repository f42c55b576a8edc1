/*
 * Extends the OneSignal IEventNotifier with a permission availability flag and a prompt call that
 * takes a fallbackToSettings flag and a c_2 of Boolean.
 */
package app.subscription;

import com.onesignal.common.events.IEventNotifier;

import zg.c_2;

public interface PermissionObservable extends IEventNotifier {
   boolean getCanRequestPermission();

   @Override
   void subscribe(Object handler);

   @Override
   void unsubscribe(Object handler);

   Object prompt(boolean fallbackToSettings, c_2<? super Boolean> continuation);

   @Override
   boolean getHasSubscribers();
}
