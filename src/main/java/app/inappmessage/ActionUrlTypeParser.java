/*
 * Maps a text value to the InAppMessageActionUrlType whose text matches it under
 * StringMatcher.matches.
 */
package app.inappmessage;

import com.onesignal.inAppMessages.InAppMessageActionUrlType;

import markers.ConstructorMarker;

import text.StringMatcher;

public final class ActionUrlTypeParser {

  public ActionUrlTypeParser(ConstructorMarker access) {
    this();
  }

  public final InAppMessageActionUrlType fromString(String value) {
    InAppMessageActionUrlType[] types = InAppMessageActionUrlType.values();
    // Scans values() in declaration order, so if several types match, the first declared one is
    // returned.
    for (int i = 0; i < types.length; i++) {
      InAppMessageActionUrlType type = types[i];
      if (StringMatcher.matches(type.text, value)) {
        return type;
      }
    }
    // Null means no type matched the given value.
    return null;
  }

  private ActionUrlTypeParser() {}
}
