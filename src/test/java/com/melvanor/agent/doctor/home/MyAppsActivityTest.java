/*
 * Covers the workbench: the home grid and MyAppsActivity, where the logged-in account edits its
 * own app list by removing, adding and dragging tiles, and where each tile opens its screen or
 * dialog. The tall screen qualifier matters because names and tile only look at tiles that are
 * laid out. drag feeds a long press and a finger path to the grid, advancing the main looper as it
 * goes, so the grid's touch helper sees real timing. Edits are saved per account through
 * MyAppsCache, and the tests read that cache back to check what was kept and that other accounts
 * are untouched.
 */
package com.melvanor.agent.doctor.home;

import static com.melvanor.agent.doctor.home.HomeFrgmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.common.utils.MyAppsCache;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.home.dialog.SelectExpertDialog;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The workbench: the app grid on home and MyAppsActivity (add, remove, reorder, open each app). */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class MyAppsActivityTest {
    /**
     * A fresh stub per test, started in setUp and stopped in tearDown.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        // EventBus is static and outlives the test's app: no sticky event leaks into the next test
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** MyAppsActivity, opened as the My tab's "my workbench" row opens it. */
    static MyAppsActivity openMyApps(MainActivity main) {
        // The same ARouter path the My tab uses; follow takes the activity started from main, and
        // the wait ensures the all-apps grid has been filled before any tile is looked up.
        ARouter.getInstance().build("/home/myspps").navigation();
        MyAppsActivity apps = (MyAppsActivity) AppTestSupport.follow(main);
        assertTrue(AppTestSupport.await(() -> names(apps, R.id.my_allapp_list).size() > 0));
        return apps;
    }

    /** The names on a grid's tiles, in order. */
    static List<String> names(android.app.Activity activity, int grid) {
        // Only the children the grid has laid out are read, so tiles scrolled out of view would be
        // missing from the list.
        RecyclerView list = (RecyclerView) activity.findViewById(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.my_name);
            // Children without a name view are skipped, so the result holds only app tiles.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static View tile(android.app.Activity activity, int grid, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(grid);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.my_name);
            if (label != null && label.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // A missing tile fails the test with the app's name in the message.
        throw new AssertionError("no tile " + name);
    }

    /** Long-presses a tile of the grid and drags it onto another, as a finger would. */
    static void drag(RecyclerView grid, View from, View to) {
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the grid, which is also the frame the dispatched
        // events use, so the centre of a tile is its left plus half its width.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for a second passes the long-press timeout, so the moves that follow start a
        // drag rather than a scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float toX = to.getLeft() + to.getWidth() / 2f;
        float toY = to.getTop() + to.getHeight() / 2f;
        // Ten moves of 16 ms each walk from one centre to the other; e.g. at i = 5 the finger is
        // halfway between the two tiles.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i * 16, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling after the lift lets the drop and its animations finish before the caller reads
        // the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void removeAddAndReorderAreKeptForTheAccountAndShownOnHome() {
        MainActivity main = AppTestSupport.loginToMain(0);
        assertTrue(AppTestSupport.await(() -> names(main, R.id.rlv_app).contains("门诊预约")));
        MyAppsActivity apps = openMyApps(main);
        List<String> mine = names(apps, R.id.my_app_list);
        // The nine apps an account starts with, in their default order.
        assertEquals(Arrays.asList("门诊预约", "添加患者", "消息群发", "我的协作者", "我的排班", "切换工作室", "健康教育", "全程管理", "商品推荐"), mine);

        // The first tap enters edit mode; the second tap, after the edits, leaves it and saves the
        // list.
        click(apps.findViewById(R.id.tv_compile));
        click(tile(apps, R.id.my_app_list, "消息群发").findViewById(R.id.img_less));
        assertFalse(names(apps, R.id.my_app_list).contains("消息群发"));
        View add = tile(apps, R.id.my_allapp_list, "消息群发").findViewById(R.id.img_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        // A re-added app goes to the end, at index 8 of nine.
        assertEquals("消息群发", names(apps, R.id.my_app_list).get(8));
        RecyclerView grid = (RecyclerView) apps.findViewById(R.id.my_app_list);
        drag(grid, tile(apps, R.id.my_app_list, "商品推荐"), tile(apps, R.id.my_app_list, "添加患者"));
        // dropped on a tile, the app takes the place after it
        List<String> shown = Arrays.asList("门诊预约", "添加患者", "商品推荐", "我的协作者", "我的排班", "切换工作室", "健康教育", "全程管理", "消息群发");
        assertEquals(shown, names(apps, R.id.my_app_list));
        click(apps.findViewById(R.id.tv_compile));

        List<String> saved = new ArrayList<>();
        // The cache is keyed by the account id, so the saved list for 2101 holds the edits and
        // 2102's stays empty.
        for (MyAppsBean app : new MyAppsCache(apps, "2101").loadList("2101")) {
            saved.add(app.getName());
        }
        assertEquals(shown, saved);
        assertTrue(new MyAppsCache(apps, "2102").loadList("2102").isEmpty());
        // home's grid follows, with its "more" tile last
        assertEquals(saved, names(main, R.id.rlv_app).subList(0, saved.size()));
    }

    @Test
    public void atMostElevenApps() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // a workbench saved earlier that holds apps twice: cancel reloads it as saved
        List<MyAppsBean> old = new ArrayList<>(new MyAppsCache(main, "2101").loadList("2101"));
        // Three duplicate entries are put at the front of the saved list, making it 12 apps long,
        // more than the limit.
        old.add(0, new MyAppsBean("门诊预约", 0));
        old.add(0, new MyAppsBean("添加患者", 0));
        old.add(0, new MyAppsBean("健康教育", 0));
        new MyAppsCache(main, "2101").saveList("2101", old);
        MyAppsActivity apps = openMyApps(main);
        click(apps.findViewById(R.id.tv_compile));
        // Cancel reloads the list exactly as saved, duplicates included, so all 12 are shown.
        click(apps.findViewById(R.id.tv_cancle));
        assertEquals(12, names(apps, R.id.my_app_list).size());

        click(apps.findViewById(R.id.tv_compile));
        // Removing from the all-apps grid takes the app out of the account's list too, bringing it
        // from 12 down to 11.
        click(tile(apps, R.id.my_allapp_list, "我的排班").findViewById(R.id.img_less));
        assertEquals(11, names(apps, R.id.my_app_list).size());
        click(tile(apps, R.id.my_allapp_list, "我的排班").findViewById(R.id.img_add));
        // At 11 apps, adding is refused with the limit toast, and the list keeps its size.
        assertEquals("最多可添加11个应用", ShadowToast.getTextOfLatestToast());
        assertEquals(11, names(apps, R.id.my_app_list).size());
    }

    @Test
    public void eachAppOpensItsTarget() throws Exception {
        MainActivity main = AppTestSupport.loginToMain(0);
        MyAppsActivity apps = openMyApps(main);
        click(tile(apps, R.id.my_app_list, "添加患者"));
        assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog));
        // The add-patient tile shows a QR code of the server's add-patient link for expert 101.
        assertEquals(server.baseUrl() + "h5/addPatient?expertId=101", HomeFrgmentTest.shownQr());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));

        String[][] routes = {{"门诊预约", "/webservice/web"}, {"消息群发", "/webservice/web"}, {"我的协作者", "/studio/assistant"},
                {"我的排班", "/webservice/web"}, {"健康教育", "/webservice/web"}, {"全程管理", "/webservice/web"}, {"商品推荐", "/health/service"}};
        for (String[] route : routes) {
            // Each route check starts with no toast, so a "no route" toast left by an earlier tile
            // cannot satisfy it.
            ShadowToast.reset();
            click(tile(apps, R.id.my_allapp_list, route[0]));
            assertTrue(route[0], HomeFrgmentTest.routed(route[1]));
        }
        click(tile(apps, R.id.my_allapp_list, "切换工作室"));
        // Switching studio opens the studio picker as a dialog instead of starting a screen.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SelectExpertDialog && d.isShowing()));
    }

    @Test
    public void collaboratorHasNoAssistantsAppAndUnsignedOrgNoFullCourseApp() {
        // Account 1 is the collaborator, and its all-apps grid has fewer tiles than the own-studio
        // account's.
        MainActivity main = AppTestSupport.loginToMain(1);
        MyAppsActivity apps = openMyApps(main);
        assertEquals(Arrays.asList("门诊预约", "添加患者", "消息群发", "我的排班", "切换工作室", "健康教育", "商品推荐"),
                names(apps, R.id.my_allapp_list));
        // For this account the default list holds every app it is offered, in the same order.
        assertEquals(names(apps, R.id.my_allapp_list), names(apps, R.id.my_app_list));
    }
}
