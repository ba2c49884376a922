/*
 * Reports whether the device has an active network that is cellular or wifi. It uses NetworkInfo
 * before API 23 and NetworkCapabilities from API 23 on.
 */
package com.lanrerex.ad.game.extensions;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkKt {
    public static final boolean isNetworkConnected(ConnectivityManager $this$isNetworkConnected) {
        Intrinsics.checkParameterIsNotNull($this$isNetworkConnected, "$this$isNetworkConnected");
        // getActiveNetwork exists only from API 23, so older devices take the NetworkInfo path.
        if (Build.VERSION.SDK_INT < 23) {
            NetworkInfo nwInfo = $this$isNetworkConnected.getActiveNetworkInfo();
            if (nwInfo == null) {
                return false;
            }
            // A connected network of any other type, such as ethernet, returns false, and so does
            // no active network.
            return nwInfo.isConnected() && (nwInfo.getType() == ConnectivityManager.TYPE_WIFI || nwInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        }
        // A null active network means none is available and returns false.
        Network nw = $this$isNetworkConnected.getActiveNetwork();
        if (nw == null) {
            return false;
        }
        NetworkCapabilities actNw = $this$isNetworkConnected.getNetworkCapabilities(nw);
        // Only cellular (0) or wifi (1) transports count as connected. Any other transport on its
        // own, or a network gone before its capabilities are read (null), returns false.
        if (actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
            return true;
        }
        return false;
    }
}
