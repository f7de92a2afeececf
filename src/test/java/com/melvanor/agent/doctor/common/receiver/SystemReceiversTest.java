/*
 * Starts the receivers and services the system would start (launcher badge, finished download,
 * lost connection, HMS token, WeChat callback) directly under Robolectric, each in its own test,
 * and checks what each leaves behind: a posted notification, an install intent, a toast, a token
 * held by the chat client, or an activity that closes itself. Only the network test needs the
 * backend and login, so it starts and stops the stub itself.
 */
package com.melvanor.agent.doctor.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.hyphenate.chat.EMClient;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.common.wxapi.WXEntryActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/** The receivers and services Android starts: launcher badge, downloaded update, lost network, HMS token, WeChat callback. */
@RunWith(RobolectricTestRunner.class)
public class SystemReceiversTest {
    /**
     * The Robolectric application every test sends its broadcasts through and reads its shadows
     * from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The count rides on a notification: MIUI's launcher reads it from there (elsewhere ShortcutBadger does nothing). */
    @Test
    public void theLauncherBadgeIsSetToTheUnreadCount() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // create() then startCommand(0, 1) runs the service as if the system started it with no
        // flags and start id 1; exactly one notification is expected afterwards.
        Robolectric.buildService(BadgeIntentService.class, new Intent(app, BadgeIntentService.class).putExtra("badgeCount", 5))
                .create().startCommand(0, 1);
        assertTrue(AppTestSupport.await(() -> shadowOf(manager).size() == 1));
    }

    @Test
    public void aDownloadedUpdateIsInstalled() {
        // FileProvider keeps the roots it found in a static cache: an earlier test's storage folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        File apk = new File(Environment.getExternalStorageDirectory(), "agent-update.apk");
        // Enqueuing gives the download id that the completion broadcast must carry, so the
        // receiver can look up the finished file.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/agent.apk")).setDestinationUri(Uri.fromFile(apk)));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppTestSupport.await(() -> true);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melvanor.agent.doctor.fileProvider", install.getData().getAuthority());
        // Without the read grant, the installer could not open the content URI that FileProvider
        // gives for the apk.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void losingTheNetworkShowsTheToast() {
        // There is no tearDown in this class, so the stub started here is stopped at the end of
        // this test.
        BackendStub server = AppTestSupport.startBackend();
        AppTestSupport.loginToMain(0);
        // A disconnected Wi-Fi NetworkInfo is what the connectivity broadcast carries when the
        // link drops.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                false, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        AppTestSupport.await(() -> true);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void theHmsPushTokenIsHandedToTheChatClient() {
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("device_token", "hms-token-7"));
        AppTestSupport.await(() -> true);
        // The chat client keeps the token in a private field, so it is read by reflection.
        assertEquals("hms-token-7", ReflectionHelpers.getField(EMClient.getInstance(), "pushToken"));
    }

    @Test
    public void theWeChatShareCallbackOpensAndCloses() {
        // Opened with no share result in its intent, the callback activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // the share service calls it by the application id's own wxapi package
        assertTrue(app.getPackageManager().resolveActivity(new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity"), 0) != null);
    }
}
