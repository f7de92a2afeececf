/*
 * Tests the order-tracking screen. After login, the test opens it by route and reads the buyer
 * names each status tab's list shows. It then changes the time range with the spinner and searches
 * by buyer name and by phone. The spinner posts a sticky MsgEvent to the static EventBus, so
 * tearDown clears sticky events as well as stopping the stub.
 */
package com.melvanor.agent.doctor.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.health.bean.MsgEvent;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracking orders (HE3): status tabs, time range and search by name or phone. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private BackendStub server;
    private MyOrderActivity orders;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        MainActivity main = AppTestSupport.loginToMain(0);
        ARouter.getInstance().build("/health/order").navigation();
        orders = (MyOrderActivity) AppTestSupport.follow(main);
    }

    @After
    public void tearDown() {
        // The default EventBus is static, so a sticky event left here would reach the next test.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /** The buyer names the list of a tab shows ("" for the empty row). */
    private String names(int tab) {
        // Tabs are matched by their "position" argument, not by the fragments' order in the
        // manager. A tab whose fragment does not exist yet gives null, so await keeps polling.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("position") == tab) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.xrlv_my_order);
                StringBuilder names = new StringBuilder();
                // Skips the header and footer. The empty row has no buyer name, so a tab with no
                // orders gives "".
                for (int row = 0; row < list.getAdapter().getItemCount() - 2; row++) {
                    String name = HealthyServiceActivityTest.text(list, row, R.id.tv_pay_name);
                    if (name != null) {
                        // Joins names with commas, for example "购买人: Liu Na,购买人: Ma Qing".
                        names.append(names.length() > 0 ? "," : "").append(name);
                    }
                }
                return names.toString();
            }
        }
        return null;
    }

    @Test
    public void ordersByStatusTabTimeRangeAndSearch() {
        // Tab 1 is loaded without being selected.
        assertTrue(AppTestSupport.await(() -> "购买人: Liu Na,购买人: Ma Qing".equals(names(1))));
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        assertTrue(AppTestSupport.await(() -> "购买人: Tang Yu".equals(names(0))));
        tabs.getTabAt(3).select();
        assertTrue(AppTestSupport.await(() -> "购买人: Liu Na".equals(names(3))));
        // Tab 2 has no orders, only the empty row.
        assertEquals("", names(2));

        ((Spinner) orders.findViewById(R.id.spinner_simple)).setSelection(2);
        assertTrue(AppTestSupport.await(() -> EventBus.getDefault().getStickyEvent(MsgEvent.class) != null));
        assertEquals("一个月内", EventBus.getDefault().getStickyEvent(MsgEvent.class).getMsg());
        assertTrue(AppTestSupport.await(() -> "购买人: Liu Na,购买人: Ma Qing".equals(names(1))));

        // the search tab loads when first shown: let those loads land before searching in it
        tabs.getTabAt(4).select();
        assertTrue(AppTestSupport.awaitAnswers());
        EditText search = (EditText) orders.findViewById(R.id.et_name);
        search.setText("Liu Na");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Searching keeps the search tab selected.
        assertEquals(4, tabs.getSelectedTabPosition());
        // The name search matches two orders by the same buyer.
        assertTrue(AppTestSupport.await(() -> "购买人: Liu Na,购买人: Liu Na".equals(names(4))));

        // The same field also searches by phone number, and this one matches one order.
        search.setText("13900000012");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTestSupport.await(() -> "购买人: Ma Qing".equals(names(4))));
    }
}
