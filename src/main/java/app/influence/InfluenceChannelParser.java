/*
 * Turns a stored string back into an InfluenceChannel constant, matching each constant through its
 * equalsName.
 */
package app.influence;

import com.onesignal.session.internal.influence.InfluenceChannel;

import marker.ConstructorMarker;

public final class InfluenceChannelParser {

    public InfluenceChannelParser(ConstructorMarker marker) {
        this();
    }

    public final InfluenceChannel fromString(String value) {
        if (value != null) {
            InfluenceChannel[] channels = InfluenceChannel.values();
            // Search from the last entry backwards
            for (int i = channels.length - 1; i >= 0; i--) {
                // If several constants match, the later-declared one wins.
                if (channels[i].equalsName(value)) {
                    return channels[i];
                }
            }
        }
        // Null or unmatched input falls back to NOTIFICATION instead of throwing.
        return InfluenceChannel.NOTIFICATION;
    }


    private InfluenceChannelParser() {

    }
}
