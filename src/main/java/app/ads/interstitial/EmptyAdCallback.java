/*
 * Holds no state; its constructor takes a marker argument and ignores it.
 */
package app.ads.interstitial;

import marker.ConstructorMarker;

public final class EmptyAdCallback {

    public EmptyAdCallback(ConstructorMarker marker) {

    }
}
