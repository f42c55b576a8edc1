/*
 * Companion for NewsLanguageArgs with no state or methods. Its constructor ignores the marker.
 */
package app.onboarding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsLanguageArgsCompanion {
    public NewsLanguageArgsCompanion(final DefaultConstructorMarker marker) {
    
    }
}
