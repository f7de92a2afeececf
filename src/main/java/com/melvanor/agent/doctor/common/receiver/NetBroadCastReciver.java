/*
 * Listens for the connectivity-change broadcast and shows a short toast whenever the network info
 * carried by the intent is in any state other than CONNECTED; other actions and connected states
 * do nothing.
 */
package com.melvanor.agent.doctor.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetBroadCastReciver extends BroadcastReceiver {
    /**
     * When a Robust patch is loaded here, PatchProxy runs it and onReceive returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1322, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // The state comes from the NetworkInfo extra in the broadcast, so DISCONNECTED and
            // CONNECTING both trigger the toast.
            if (NetworkInfo.State.CONNECTED != networkinfo.getState()) {
                Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
