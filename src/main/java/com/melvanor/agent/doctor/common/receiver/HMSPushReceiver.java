/*
 * Receives the HMS push token and, when it is non-empty, hands it with an app id to the EMClient
 * to be sent to the server; a null or empty token is only logged as a failure.
 */
package com.melvanor.agent.doctor.common.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HMSPushReceiver extends PushReceiver {
	/**
	 * When a Robust patch is loaded here, PatchProxy runs it and onToken returns early.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "HMSPushReceiver";

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		if (PatchProxy.proxy(new Object[]{context, token, extras}, this, changeQuickRedirect, false, 1319, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		if (token != null && !token.equals("")) {
			EMLog.d("HWHMSPush", "register huawei hms push token success token:" + token);
			EMClient.getInstance().sendHMSPushTokenToServer("YOUR_HMS_APP_ID", token);
		} else {
			EMLog.e("HWHMSPush", "register huawei hms push token fail!");
		}
	}
}
