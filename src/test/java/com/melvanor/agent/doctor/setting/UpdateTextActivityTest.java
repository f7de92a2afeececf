/*
 * Robolectric tests of the About screen reached from settings: it shows the version and a QR
 * image, lists release notes, and checks for updates against the backend. openAbout gets there
 * through SettingActivityTest.openSettings and a click. acceptUpdate drives the update dialog and
 * returns the system DownloadManager, whose Robolectric shadow holds the queued request. The
 * forced-update test edits the backend's version record before opening the screen, so the update
 * check sees the change.
 */
package com.melvanor.agent.doctor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** About: the app's QR code and version, the release notes of each version, and updating the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTextActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UpdateTextActivity openAbout() {
        SettingActivity setting = SettingActivityTest.openSettings();
        setting.findViewById(R.id.update_text).performClick();
        return (UpdateTextActivity) AppTestSupport.follow(setting);
    }

    @Test
    public void aboutListsTheVersionsAndTheirReleaseNotes() {
        UpdateTextActivity about = openAbout();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The QR image is not there at once, so the test polls until the ImageView has a drawable.
        assertTrue(AppTestSupport.await(() -> ((ImageView) about.findViewById(R.id.img_code)).getDrawable() != null));
        RecyclerView versions = (RecyclerView) about.findViewById(R.id.my_recyclerview);
        // Twelve versions are listed; position 2 holds the 1.2.9 notes, as the assertions below
        // show.
        assertEquals(12, versions.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // 2 must be on screen or this line throws NullPointerException.
        versions.findViewHolderForAdapterPosition(2).itemView.performClick();
        UpdateTextDescActivity notes = (UpdateTextDescActivity) AppTestSupport.follow(about);
        assertEquals("示例应用1.2.9主要更新", ((TextView) notes.findViewById(R.id.txt_headline)).getText().toString());
        // The description is compared with the app's own string resource, so editing that resource
        // does not break the test, while the headline is fixed text.
        assertEquals(about.getString(R.string.vsrsion_1_2_9), ((TextView) notes.findViewById(R.id.tv_desc)).getText().toString());
    }

    /** Taps "check for updates" and, on the dialog that offers the new version, "update". */
    private DownloadManager acceptUpdate(UpdateTextActivity about, String message) {
        about.findViewById(R.id.update_version).performClick();
        assertTrue(AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The caller passes the exact message it expects, so the dialog text is checked character
        // for character.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so tasks the positive button posted to the main thread run before
        // the caller queries downloads.
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() {
        UpdateTextActivity about = openAbout();
        // replace("", "\n") puts a newline before every character and one at the end, e.g. "ab"
        // becomes "\na\nb\n", so the dialog is expected to show the notes one character per line.
        DownloadManager downloads = acceptUpdate(about, "Faster lists, fixes.".replace("", "\n"));
        Cursor request = downloads.query(new DownloadManager.Query());
        assertTrue(request.moveToFirst());
        // The URL is the backend's base URL plus download/agentDoctor-2.apk, so the request has to
        // point at the test backend and not at a fixed host.
        assertEquals(server.baseUrl() + "download/agentDoctor-2.apk", request.getString(request.getColumnIndex("uri")));
        long id = request.getLong(request.getColumnIndex("_id"));

        // the download completes: the receiver hands the APK to the package installer
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idles the main looper so the completion broadcast is handled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer is agentDoctor.apk although the URL ended in
        // agentDoctor-2.apk, so the local name does not follow the URL.
        assertTrue(install.getData().toString().endsWith("agentDoctor.apk"));
    }

    @Test
    public void forcedUpdateOffersOnlyUpdatingOrLeaving() {
        // isUpdate "1" on the backend's version record turns the offer into the forced-update
        // message checked below; it is set before the screen opens.
        server.db().getAsJsonObject("version").addProperty("isUpdate", "1");
        UpdateTextActivity about = openAbout();
        DownloadManager downloads = acceptUpdate(about, "发现新版本，更新后才能使用！");
        // Exactly one request is queued, so accepting a forced update enqueues the download once,
        // as the normal path does.
        assertEquals(1, downloads.query(new DownloadManager.Query()).getCount());
    }
}
