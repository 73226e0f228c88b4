/*
 * Answers whether the device is online by asking the system connectivity service for its active
 * network.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True while a network is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null result means no network is active, so the null check must come before
        // isConnected.
        return info != null && info.isConnected();
    }
}
