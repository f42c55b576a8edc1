/*
 * ConnectivityManager callback that moves network events onto the main thread by posting a
 * NetworkEventDispatcher: type 0 when a network becomes available, type 1 when it is lost.
 */
package app.player;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    
    public final a_2 playerUtils;
    public final Handler handler;
    
    public NetworkStateCallback(final a_2 playerUtils) {
        // A Handler on the main looper makes listeners run on the UI thread rather than on the
        // thread that delivers the network callback.
        this.handler = new Handler(Looper.getMainLooper());
        this.playerUtils = playerUtils;
    }
    
    @Override
    public final void onAvailable(final Network network) {
        this.handler.post(new NetworkEventDispatcher(this.playerUtils, 0));
    }
    
    @Override
    public final void onLost(final Network network) {
        this.handler.post(new NetworkEventDispatcher(this.playerUtils, 1));
    }
}
