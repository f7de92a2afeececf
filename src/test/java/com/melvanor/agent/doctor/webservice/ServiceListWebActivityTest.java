/*
 * Robolectric tests of ServiceListWebActivity, the WebView container opened by ARouter at
 * /webservice/web, run against a fresh BackendStub with the doctor logged in. Each test navigates
 * with the extras a caller would send, then checks the URL the WebView loaded under the server's
 * base. The JavaScript interface objects the activity registered on its WebView are called
 * directly, as page script would call them, and the test checks the title bar, the intents
 * started, the JavaScript evaluated back into the page or the server's db(). Dialogs, permission
 * results, activity results and the file chooser are driven through Robolectric shadows.
 */
package com.melvanor.agent.doctor.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.APSService;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.webservice.h5.ServiceListWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The H5 container /webservice/web: the page it loads, and the bridge the page calls (as its script would). */
@RunWith(RobolectricTestRunner.class)
public class ServiceListWebActivityTest {
    private BackendStub server;
    /**
     * Logged-in main screen: the first container is opened from it, and it must still be running
     * after the back-to-main and skip actions.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        main = AppTestSupport.loginToMain(0);
    }

    @After
    public void tearDown() {
        // Stops the stub right after the test, with no wait beforehand.
        server.stop();
    }

    /** Opens the container as its callers do: ARouter to /webservice/web with their extras. */
    private static ServiceListWebActivity open(Activity from, Postcard card) {
        card.navigation();
        // follow picks up the screen that navigation started from the given activity.
        return (ServiceListWebActivity) AppTestSupport.follow(from);
    }

    private static ShadowWebView web(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.ww_management));
    }

    private static Object bridge(Activity activity, String name) {
        // Looks up the object the activity registered on the WebView under this JavaScript name;
        // callers cast it to the matching bridge type.
        return web(activity).getJavascriptInterface(name);
    }

    @Test
    public void loadsThePageUnderTheBaseWithItsTitleAndRightButton() throws Exception {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "contact"));
        String page = web(web).getLastLoadedUrl();
        // The url extra is appended straight to the server's base, with no separator added, so
        // "contact" loads base + "contact".
        assertEquals(server.baseUrl() + "contact", page);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.txt_headline)).getText().toString());
        // The loaded URL is fetched over HTTP from the stub to show that it serves an HTML page
        // whose title is the path.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>contact</title>"));
        }

        ((ServiceListWebActivity.TitleBridge) bridge(web, "androidTitle")).title("{\"title\":\"Contact us\",\"rightButton\":\"保存\"}");
        // Lets any update posted to the main thread run before the text views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contact us", ((TextView) web.findViewById(R.id.txt_headline)).getText().toString());
        assertEquals("保存", ((TextView) web.findViewById(R.id.txt)).getText().toString());

        // the lecture player is served under the base too, not from an outside host
        ServiceListWebActivity player = open(web, ARouter.getInstance().build("/webservice/web")
                .withString("url", "ExpertClass").withString("VideoId", "v7").withString("pic", ""));
        // ExpertClass with VideoId v7 becomes h5doctor/video.html?vid=v7 under the same base.
        assertEquals(server.baseUrl() + "h5doctor/video.html?vid=v7", web(player).getLastLoadedUrl());

        // a device's data page is loaded for the patient and the device's kind
        ServiceListWebActivity device = open(player, ARouter.getInstance().build("/webservice/web")
                .withString("url", "Devicesn").withString("devicesnType", "1").withString("accountId", "3501"));
        assertEquals("血压数据", ((TextView) device.findViewById(R.id.txt_headline)).getText().toString());
        String data = web(device).getLastLoadedUrl();
        // The device extras become query parameters in the order accountId, then devicesnType, and
        // the headline is chosen from devicesnType 1.
        assertEquals(server.baseUrl() + "Devicesn?accountId=3501&devicesnType=1", data);
        assertTrue(new String(AppTestSupport.served(data, "text/html; charset=utf-8"), StandardCharsets.UTF_8).contains("Devicesn"));
    }

    @Test
    public void bridgeHandsThePageTheStoredTokenAndIds() {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web")
                .withString("url", "PatientList/detail").withString("cardId", "c5").withString("patientName", "Li Na"));
        // Only cardId goes into the query; patientName reaches the page through its own bridge
        // instead of the URL.
        assertEquals(server.baseUrl() + "PatientList/detail?cardId=c5", web(web).getLastLoadedUrl());

        String token = ((ServiceListWebActivity.TokenBridge) bridge(web, "androidToken")).getToken();
        assertEquals(SpUtils.getInstance().get("token", ""), token);
        // The stored token starts with "Bearer ", and the part after that prefix must be one the
        // stub issued.
        assertTrue(server.tokens().containsKey(token.substring("Bearer ".length())));
        assertEquals("101", ((ServiceListWebActivity.DoctorIdBridge) bridge(web, "androidDoctorId")).getDoctorId());
        assertEquals("c5", ((ServiceListWebActivity.CardIdBridge) bridge(web, "androidCardId")).getCardId());
        assertEquals("Li Na", ((ServiceListWebActivity.PatientNameBridge) bridge(web, "androidPatientName")).getPatientName());
    }

    @Test
    public void bridgeOpensANativeScreenAndHandsItsResultToThePage() throws Exception {
        // the message template list is another module's screen: stand in for its route
        LogisticsCenter.addRouteGroupDynamic("home", atlas -> atlas.put("/home/sendMsgList",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/home/sendMsgList", "home", null, -1, Integer.MIN_VALUE)));
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "massSend"));

        ((ServiceListWebActivity.MsgTempBridge) bridge(web, "androidSelectGroupMsgTemp")).pushMsgTemp();
        Intent request = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("0", request.getStringExtra("type"));

        shadowOf(web).receiveResult(request, 2, new Intent().putExtra("content", "Tomorrow's clinic is closed"));
        // The returned content is passed to groupMsgTempContent as a quoted string with its
        // apostrophe escaped, and the second argument is empty.
        assertEquals("groupMsgTempContent('Tomorrow\\'s clinic is closed','')", web(web).getLastEvaluatedJavascript());

        ((ServiceListWebActivity.SetLabelBridge) bridge(web, "androidGoSetLabel")).goSetLabel("{\"accountId\":\"3001\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // This start is read from the application's shadow, not from the web activity's.
        Intent label = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("{\"accountId\":\"3001\"}", label.getStringExtra("json"));
        assertEquals("1", label.getStringExtra("type"));
    }

    @Test
    public void backToMainFinishesEveryScreenButTheMainOne() {
        ServiceListWebActivity first = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "contact"));
        ServiceListWebActivity second = open(first, ARouter.getInstance().build("/webservice/web").withString("url", "useHelp"));

        ((ServiceListWebActivity.NavigationBridge) bridge(second, "android")).backNativeToMain();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void skipUpdatesTodaysViewStatusOnTheServer() {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web")
                .withString("url", "PatientList/detail/medicalRecord/upMedicalRecord").withInt("type", 1)
                .withString("cardId", "c9").withString("accountId", "3001").withString("treatmentId", "t1"));
        // Only the start of the URL is checked; it begins with accountId 3001 after the path.
        assertTrue(web(web).getLastLoadedUrl().startsWith(server.baseUrl() + "PatientList/detail/medicalRecord/upMedicalRecord?accountId=3001"));
        ((ServiceListWebActivity.TitleBridge) bridge(web, "androidTitle")).title("{\"title\":\"Record\",\"rightButton\":\"跳过\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // With the right button set by the title bridge, tapping it records card c9 in todayViewed
        // on the server and then finishes the screen.
        web.findViewById(R.id.txt).performClick();
        assertTrue(AppTestSupport.await(() -> server.db().getAsJsonArray("todayViewed").size() == 1));
        assertEquals("c9", server.db().getAsJsonArray("todayViewed").get(0).getAsJsonObject().get("cardId").getAsString());
        assertTrue(AppTestSupport.await(web::isFinishing));
        assertFalse(main.isFinishing());
    }

    @Test
    public void telLinkAsksAndThenCalls() {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "contact"));
        WebView view = (WebView) web.findViewById(R.id.ww_management);
        // The tel: link is passed to the WebViewClient the activity installed, which shows a
        // dialog containing the number.
        web(web).getWebViewClient().shouldOverrideUrlLoading(view, "tel:13800000001");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("13800000001"));

        // CALL_PHONE is granted before the positive button, so the dialog goes on to start the
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void locationAsksForPermissionThenStartsTheAmapClient() {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "orderPlan"));
        ((ServiceListWebActivity.CoordinateBridge) bridge(web, "androidCoordinate")).getCoordinate();
        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        // Several permissions are asked for, and ACCESS_FINE_LOCATION is the second of them.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Delivers the result directly with request code 100 and a grant for each of the three
        // entries.
        web.onRequestPermissionsResult(100, asked, new int[]{granted, granted, granted});
        // no fix arrives under Robolectric: what shows is the AMap client starting its location service
        AppTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(APSService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        ServiceListWebActivity web = open(main, ARouter.getInstance().build("/webservice/web").withString("url", "personalFiles"));
        // A one-element holder lets the callback lambda store the URIs it receives.
        Uri[][] picked = new Uri[1][];
        web(web).getWebChromeClient().onShowFileChooser((WebView) web.findViewById(R.id.ww_management), uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The picked image's URI from the result data reaches the page's callback as its first
        // element.
        assertEquals("content://media/external/images/1", picked[0][0].toString());
    }
}
