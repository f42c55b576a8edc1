/*
 * Read-only accessors for an in-app message action: its id, URL, URL target type and closing flag.
 */
package app.inappmessage;

import com.onesignal.inAppMessages.InAppMessageActionUrlType;

public interface InAppMessageAction {

  String getActionId();

  String getUrl();

  InAppMessageActionUrlType getUrlTarget();

  boolean getClosingMessage();
}
