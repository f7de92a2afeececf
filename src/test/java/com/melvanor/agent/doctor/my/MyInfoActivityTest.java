/*
 * Checks profile editing against the backend stub: a new photo picked from a gallery and saved,
 * and the specialty and introduction edited on a separate screen. Two content providers answer the
 * pick: one returns a file-path column, the other only a display name, with the picture's bytes
 * registered as a stream on the content resolver. Each photo test writes a temp picture into the
 * static field before building its provider, because the providers read that field on every query.
 * pickAndSave then goes through the dialog, the pick result and the save, and returns the stub's
 * first recorded upload.
 */
package com.melvanor.agent.doctor.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

/** Editing one's profile: a new photo from the gallery (uploaded as a file part), specialty and introduction. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private BackendStub server;
    /**
     * Static so the providers Robolectric builds can read it; each test that picks a photo must
     * set it before any query runs.
     */
    private static File picture;

    /** The gallery's content provider: the picked image's row gives its file path. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to prepare: the picture comes from the static field.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the address, projection and selection: every query returns one row whose
            // data column holds the picture's absolute path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same type is returned for any address.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by these tests: insert returns null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A cloud gallery: its rows name the picture but give no file path; the picture is read as a stream. */
    public static class CloudGallery extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the display-name column is given, so there is no path to read; the bytes are
            // reachable only through the stream the test registers.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{picture.getName()});
            return cursor;
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MyInfoActivity openProfile() {
        // The profile is opened from the My tab, and the wait below makes sure it has loaded from
        // the stub before any edit.
        MainActivity main = MyFragmentTest.openMyTab(0);
        main.findViewById(R.id.rl_info).performClick();
        MyInfoActivity info = (MyInfoActivity) AppTestSupport.follow(main);
        assertTrue(AppTestSupport.await(() -> "High-risk pregnancy, prenatal care".equals(MyFragmentTest.text(info, R.id.tv_good_at))));
        return info;
    }

    private JsonObject doctor() {
        // Read fresh from the stub on each call, so the asserts see what the saves wrote.
        return server.db().getAsJsonArray("doctors").get(0).getAsJsonObject();
    }

    @Test
    public void photoFromTheGalleryIsUploaded() throws Exception {
        // A new temp file for each test; its generated name is what the upload and the picture
        // address are checked against.
        picture = File.createTempFile("avatar", ".png");
        // Eight bytes, matching the size asserted on the upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        // Registered under the authority "media", the host of the picked address.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        JsonObject upload = pickAndSave("content://media/external/images/media/7");
        assertEquals(picture.getName(), upload.get("fileName").getAsString());
        assertEquals(8, upload.get("size").getAsInt());
        // The stored address ends with the uploaded file's name, and fetching it returns the same
        // eight bytes with the png type.
        assertTrue(doctor().get("doctorPictUrl").getAsString().endsWith(picture.getName()));
        // the new picture's address serves the uploaded bytes
        assertArrayEquals(Files.readAllBytes(picture.toPath()), AppTestSupport.served(doctor().get("doctorPictUrl").getAsString(), "image/png"));
    }

    @Test
    public void photoFromAGalleryWithoutFilePathsIsUploaded() throws Exception {
        picture = File.createTempFile("avatar", ".jpg");
        // Six bytes, which reach the upload only through the stream registered below.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 5, 6, 7});
        Robolectric.buildContentProvider(CloudGallery.class).create("cloud");
        Uri address = Uri.parse("content://cloud/picture/7");
        // Robolectric's resolver hands out this stream when the cloud address is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(address, new FileInputStream(picture));
        pickAndSave(address.toString());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), AppTestSupport.served(doctor().get("doctorPictUrl").getAsString(), "image/jpeg"));
    }

    /** Picks the picture at the address from the gallery and saves the profile: what the backend received. */
    private JsonObject pickAndSave(String address) {
        MyInfoActivity info = openProfile();
        // The icon row opens a chooser dialog; pictors is its gallery button, which starts the
        // pick for a result.
        info.findViewById(R.id.rl_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pictors).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric doesn't run the picker, so the result carrying the picture's address is
        // delivered by hand.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(address)));

        AppTestSupport.await(() -> true); // lets the click debouncer re-arm
        // txt is the save button; the upload is read only after the screen finishes.
        info.findViewById(R.id.txt).performClick();
        assertTrue(AppTestSupport.await(info::isFinishing));
        // The first upload is this test's own, since every test starts with a fresh stub.
        return server.db().getAsJsonArray("uploads").get(0).getAsJsonObject();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void specialtyAndIntroductionAreSaved() {
        MyInfoActivity info = openProfile();
        // The stub is checked first because the save happened on the edit screen; the profile row
        // shows the text only after the result is delivered.
        edit(info, R.id.rl_good_at, "Twin pregnancies");
        assertEquals("Twin pregnancies", doctor().get("specialty").getAsString());
        assertTrue(AppTestSupport.await(() -> "Twin pregnancies".equals(MyFragmentTest.text(info, R.id.tv_good_at))));

        String desc = "Thirty years of practice in obstetrics.";
        edit(info, R.id.rl_desc, desc);
        assertEquals(desc, doctor().get("doctorDesc").getAsString());
        assertTrue(AppTestSupport.await(() -> desc.equals(MyFragmentTest.text(info, R.id.tv_desc))));
        View shown = info.findViewById(R.id.tv_desc);
        // Waits for the layout pass so the left and right positions are current.
        AppTestSupport.await(() -> !shown.isLayoutRequested());
        // The description must start at or to the right of its row's first child rather than
        // overlap it; native graphics gives the text a real measured width.
        assertTrue(shown.getLeft() >= ((ViewGroup) shown.getParent()).getChildAt(0).getRight());
    }

    /** Opens the edit screen for a row, types the new text and saves; the profile screen gets the result. */
    private void edit(MyInfoActivity info, int row, String text) {
        info.findViewById(row).performClick();
        // The row starts the edit screen for a result, and Robolectric records the intent without
        // launching it.
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        // Built from the recorded intent, so the edit screen gets whatever extras the profile
        // screen passed.
        UpdateMyInfoActivity update = Robolectric.buildActivity(UpdateMyInfoActivity.class, intent).setup().get();
        ((EditText) update.findViewById(R.id.ed_txt)).setText(text);
        update.findViewById(R.id.txt).performClick();
        assertTrue(AppTestSupport.await(update::isFinishing));
        // Code 3 is what the edit screen sets on save; the same code is then passed to the profile
        // screen with no data intent.
        assertEquals(3, shadowOf(update).getResultCode());
        shadowOf(info).receiveResult(intent, 3, null);
    }
}
