/*
 * Runnable that relays a connectivity change to the listeners in playerUtils.b, which it treats as
 * an ArrayList of NetworkListener. eventType 0 calls onNetworkAvailable on each listener. Any
 * other value walks the same list without calling a listener method.
 */
package app.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2;

import connectivity.NetworkListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkEventDispatcher implements Runnable {
    
    public final int eventType;
    public final a_2 playerUtils;
    
    public NetworkEventDispatcher(final a_2 playerUtils, final int eventType) {
        this.eventType = eventType;
        this.playerUtils = playerUtils;
    }
    
    @Override
    public final void run() {
        final int eventType = this.eventType;
        final a_2 playerUtils = this.playerUtils;
        switch (eventType) {
            default: {
                // Network lost: each listener is only null-checked
                final Iterator<NetworkListener> iterator = ((ArrayList<NetworkListener>) playerUtils.b).iterator();
                while (iterator.hasNext()) {
                    iterator.next().getClass();
                }
                return;
            }
            case 0: {
                // Iterates the live list without a copy. A listener must not add or remove
                // listeners during onNetworkAvailable, or the iterator throws
                // ConcurrentModificationException.
                final Iterator<NetworkListener> iterator2 = ((ArrayList<NetworkListener>) playerUtils.b).iterator();
                while (iterator2.hasNext()) {
                    iterator2.next().onNetworkAvailable();
                }
                return;
            }
        }
    }
}
