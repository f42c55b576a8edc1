/*
 * Turns a stored string back into an InfluenceType constant by comparing it with each constant's
 * name through StringMatcher.matches.
 */
package app.influence;

import com.onesignal.session.internal.influence.InfluenceType;

import marker.ConstructorMarker;

import text.StringMatcher;

public final class InfluenceTypeParser {

    public InfluenceTypeParser(ConstructorMarker marker) {
        this();
    }

    public final InfluenceType fromString(final String value) {
        if (value != null) {
            InfluenceType[] types = InfluenceType.values();
            // Search from the last entry backwards
            for (int i = types.length - 1; i >= 0; i--) {
                // Because the scan runs backwards, the later-declared constant wins when several
                // names match.
                if (StringMatcher.matches(types[i].name(), value)) {
                    return types[i];
                }
            }
        }
        // Null or unmatched input falls back to UNATTRIBUTED instead of throwing.
        return InfluenceType.UNATTRIBUTED;
    }


    private InfluenceTypeParser() {

    }
}
