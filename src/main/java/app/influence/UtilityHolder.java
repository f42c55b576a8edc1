/*
 * Has no members; the public constructor only delegates to the private one.
 */
package app.influence;

import marker.ConstructorMarker;

public final class UtilityHolder {

    public UtilityHolder(ConstructorMarker marker) {
        this();
    }

    private UtilityHolder() {

    }
}
