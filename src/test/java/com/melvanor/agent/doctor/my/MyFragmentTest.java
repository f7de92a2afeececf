/*
 * Robolectric tests of the My tab, run on a screen 1000dp tall. openMyTab logs in, clicks the tab
 * and waits until the header shows the doctor's name from the backend. menu then reads the labels
 * of the rows the list has laid out, and clickMenu scrolls through the list to find a label and
 * click its row. An unknown label fails with an AssertionError. After each click, follow gives the
 * activity that was started.
 */
package com.melvanor.agent.doctor.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.profit.MyProfitDetailsActivity;
import com.melvanor.agent.doctor.server.BackendStub;
import com.melvanor.agent.doctor.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The My tab: the doctor's header and the menu, whose items depend on the role in the studio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyFragmentTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in to the given studio and opens the My tab once its header shows the doctor. */
    public static MainActivity openMyTab(int studio) {
        MainActivity main = AppTestSupport.loginToMain(studio);
        main.findViewById(R.id.tab_my).performClick();
        // The name arrives from a backend response, so the helper polls with await; a header that
        // never shows it fails the test here rather than in a later assert.
        assertTrue(AppTestSupport.await(() -> "Li Ming".equals(text(main, R.id.tv_name))));
        return main;
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Gives null while the id is not in the layout, so await lambdas can call it before the
        // header exists; a view that is not a TextView throws ClassCastException.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static List<String> menu(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area are missed; the
        // h1000dp qualifier on the class gives the list room for every row. Children without a
        // my_name view are skipped.
        ViewGroup list = (ViewGroup) main.findViewById(R.id.xrlv_my_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.my_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    public static void clickMenu(MainActivity main, String label) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.xrlv_my_list);
        // The update clause scrolls by half the list's visible height after each pass, so on a
        // 1000px list the passes see offsets 0, 500 and 1000; a label still not found after the
        // third pass reaches the AssertionError below.
        for (int page = 0; page < 3; page++, list.scrollBy(0, list.getHeight() / 2)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.my_name);
                if (name != null && name.getText().toString().equals(label)) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void ownStudioShowsTheHeaderAndTheFullMenu() {
        MainActivity main = openMyTab(0);
        assertEquals("Chief Physician", text(main, R.id.tv_emplType));
        assertEquals("Obstetrics", text(main, R.id.tv_dept));
        assertEquals("City Maternity Hospital", text(main, R.id.tv_address));
        List<String> menu = menu(main);
        // The own studio gets six entries and the collaborator test three, so the count itself
        // checks the role-dependent menu.
        assertEquals(6, menu.size());
        assertEquals("账户余额", menu.get(0));
        assertEquals("设置与帮助", menu.get(5));

        clickMenu(main, "账户余额");
        // Each click is checked by the activity type that follow returns for main before the next
        // menu click is made.
        assertTrue(AppTestSupport.follow(main) instanceof MyProfitDetailsActivity);
        clickMenu(main, "设置与帮助");
        assertTrue(AppTestSupport.follow(main) instanceof SettingActivity);
    }

    @Test
    public void collaboratorSeesWorkbenchOrdersAndSettingsOnly() {
        MainActivity main = openMyTab(1);
        List<String> menu = menu(main);
        assertEquals(3, menu.size());
        assertEquals("我的工作台", menu.get(0));
        assertEquals("订单跟踪", menu.get(1));
        assertEquals("设置与帮助", menu.get(2));
    }
}
