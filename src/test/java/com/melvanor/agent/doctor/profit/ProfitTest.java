/*
 * Covers the earnings page and withdrawals against the backend stub, starting from the My tab that
 * setUp opens. openEarnings waits for the withdrawable figure, which also checks that value. List
 * contents are read only from rows currently attached to a list view, so tests scroll before
 * reading. Wheel pickers are moved by synthetic drags of whole items, and submit returns the toast
 * left after the save button. Tests change stub rows directly, by adding earnings or changing a
 * withdrawal status, and then refresh a list to see the backend's new answer.
 */
package com.melvanor.agent.doctor.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.google.gson.JsonObject;
import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.wheelView.WheelView;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.my.MyFragmentTest;
import com.melvanor.agent.doctor.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Earnings: today, total and withdrawable, the monthly detail, withdrawing to a bank card and the history. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {
    private BackendStub server;
    /**
     * Opened before each test, logged in and on the My tab.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        main = MyFragmentTest.openMyTab(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The earnings page from the My tab's "账户余额", once its figures are in. */
    private MyProfitDetailsActivity openEarnings(String withdrawable) {
        MyFragmentTest.clickMenu(main, "账户余额");
        MyProfitDetailsActivity details = (MyProfitDetailsActivity) AppTestSupport.follow(main);
        // Waiting on the withdrawable text both waits for the load and checks the figure: 480.00
        // before any application, 280.00 after one of 200.00.
        assertTrue(AppTestSupport.await(() -> withdrawable.equals(MyFragmentTest.text(details, R.id.txt_put_forward_money))));
        return details;
    }

    private static List<String> texts(Activity activity, int listId, int id) {
        List<String> texts = new ArrayList<>();
        // Only children attached to the list are visited, so rows scrolled off screen are not
        // counted; children without the view, such as headers, are skipped.
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Whether the rows show one of today's earnings. */
    private static boolean today(List<String> rows) {
        // The two seeded earnings dated today; finding either one means today's detail is listed.
        return rows.contains("+120.00") || rows.contains("+35.50");
    }

    /** Drags a wheel by whole items (positive: towards earlier items). */
    private static void drag(WheelView wheel, int items) {
        // 40 dp per item converted to pixels: two items at density 2 give 160 px. A positive count
        // moves the finger down and a negative one moves it up, as -1 does to reach the bank after
        // the first.
        float dy = items * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at one x position, with event times spanning four seconds.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void earningsOverviewAndLastMonthsDetail() {
        MyProfitDetailsActivity details = openEarnings("480.00");
        // Today's 155.50 is 120.00 plus 35.50, the two amounts today() looks for.
        assertEquals("155.50", MyFragmentTest.text(details, R.id.txt_profit_today));
        assertEquals("735.50", MyFragmentTest.text(details, R.id.txt_all_of_money));
        assertEquals("515.50", MyFragmentTest.text(details, R.id.txt_account_balance));
        assertTrue(AppTestSupport.await(() -> today(texts(details, R.id.recyclerView, R.id.txt_earning_money))));

        // ten more of today's earnings: the end of the list loads their second page
        JsonArray earnings = server.db().getAsJsonArray("earnings");
        for (int i = 0; i < 10; i++) {
            // Deep copies, so each added earning is its own row in the stub's array.
            earnings.add(earnings.get(0).deepCopy());
        }
        XRecyclerView list = (XRecyclerView) details.findViewById(R.id.recyclerView);
        // Fetches the first page again so the added rows are included.
        list.refresh();
        // Ten earning rows plus three more the adapter counts, so the first page is full at ten.
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10 + 3));
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        // XRecyclerView checks for loading more in onScrollStateChanged, so the idle state is
        // reported by hand after the jump to the end.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppTestSupport.await(() -> list.getAdapter().getItemCount() > 10 + 3));
        // Back to the top, so the reads after the month change see the first rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        details.findViewById(R.id.img_calendar).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The year difference is 0 except in January, when the wheel goes one year back. The month
        // drag is then 1, or -11 in January, moving from the first month forward to the last.
        drag((WheelView) picker.findViewById(R.id.wv1), now.get(Calendar.YEAR) - last.get(Calendar.YEAR));
        drag((WheelView) picker.findViewById(R.id.wv2), now.get(Calendar.MONTH) - last.get(Calendar.MONTH));
        picker.findViewById(R.id.tv_ok).performClick();

        // The year followed by the one-based month with no separator, as the header shows it.
        assertEquals("" + last.get(Calendar.YEAR) + (last.get(Calendar.MONTH) + 1), MyFragmentTest.text(details, R.id.txt_date_time));
        assertTrue(AppTestSupport.await(() -> texts(details, R.id.recyclerView, R.id.txt_earning_money).contains("+300.00")));
        // The month's detail replaces today's, so neither of today's amounts is left.
        assertFalse(today(texts(details, R.id.recyclerView, R.id.txt_earning_money)));
    }

    private WithdrawDepositActivity openWithdraw(MyProfitDetailsActivity details) {
        details.findViewById(R.id.btn_put_forward).performClick();
        return (WithdrawDepositActivity) AppTestSupport.follow(details);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String submit(Activity activity) {
        AppTestSupport.await(() -> true); // lets the click debouncer re-arm
        activity.findViewById(R.id.btn_save).performClick();
        // Returns the latest toast, which can be an earlier one if this submit showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawToABankCardUpToTheWithdrawableSum() {
        WithdrawDepositActivity withdraw = openWithdraw(openEarnings("480.00"));
        // An empty form is rejected on the payee name first.
        assertEquals("收款人姓名不能为空", submit(withdraw));

        // the bank wheel, once the bank list is in
        assertTrue(AppTestSupport.await(() -> {
            // await repeats the whole block. While the bank list is empty, getSelectedItem throws
            // IndexOutOfBoundsException, so the sheet is dismissed and opened again on the next
            // poll.
            withdraw.findViewById(R.id.rl_personal_file_id_card).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            try {
                ((WheelView) sheet.findViewById(R.id.wv1)).getSelectedItem();
                sheet.findViewById(R.id.tv_ok).performClick();
                return true;
            } catch (IndexOutOfBoundsException e) {
                sheet.dismiss();
                return false;
            }
        }));
        // another bank, then the picker reopened and confirmed untouched: the first bank again
        AppTestSupport.await(() -> true);
        // The pause before this click lets the debouncer re-arm, as in submit.
        withdraw.findViewById(R.id.rl_personal_file_id_card).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One item up, to the bank after the first.
        drag((WheelView) sheet.findViewById(R.id.wv1), -1);
        // 300 ms of wall-clock time for the wheel to settle on the item before confirming.
        long settled = System.currentTimeMillis() + 300;
        AppTestSupport.await(() -> System.currentTimeMillis() > settled);
        sheet.findViewById(R.id.tv_ok).performClick();
        assertEquals("Agricultural Bank", MyFragmentTest.text(withdraw, R.id.txt_with_bank_name));
        AppTestSupport.await(() -> true);
        withdraw.findViewById(R.id.rl_personal_file_id_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The reopened wheel starts at the first bank, so confirming without a drag selects it
        // over the previous choice.
        assertEquals("City Commercial Bank", MyFragmentTest.text(withdraw, R.id.txt_with_bank_name));
        type(withdraw, R.id.txt_join_bank_name, "Li Ming");
        type(withdraw, R.id.txt_join_bank_code, "6222000011113333");
        type(withdraw, R.id.txt_join_family_code, "500");
        // 500 is above the 480.00 that can be withdrawn.
        assertEquals("输入金额大于可提现金额", submit(withdraw));
        type(withdraw, R.id.txt_join_family_code, ".");
        submit(withdraw); // a lone point is no amount: nothing is sent
        // Only the seeded application is stored: neither the rejected 500 nor the lone point was
        // sent.
        assertEquals(1, server.db().getAsJsonArray("withdrawals").size());

        type(withdraw, R.id.txt_join_family_code, "200");
        submit(withdraw);
        // Accepted: the screen finishes and the application is stored, and the earnings page later
        // shows 280.00, which is 480.00 minus 200.00.
        assertTrue(AppTestSupport.await(withdraw::isFinishing));
        assertEquals("application submitted", ShadowToast.getTextOfLatestToast());
        JsonArray withdrawals = server.db().getAsJsonArray("withdrawals");
        JsonObject applied = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        // Stored with two decimals, and bankId 1 is sent for the first bank, the one confirmed
        // last.
        assertEquals("200.00", applied.get("cashMoney").getAsString());
        assertEquals("6222000011113333", applied.get("bankCard").getAsString());
        assertEquals(1, applied.get("bankId").getAsInt());

        // the application lowers what may still be withdrawn
        openEarnings("280.00");
    }

    @Test
    public void historyListsTheWithdrawalApplications() {
        WithdrawDepositActivity withdraw = openWithdraw(openEarnings("480.00"));
        // The seeded application is listed as finished, in the first row, and its other row text
        // is not empty.
        assertTrue(AppTestSupport.await(() -> texts(withdraw, R.id.xrlv_with_draw, R.id.txt_with_name).contains("100.00元")));
        assertEquals("已完成", texts(withdraw, R.id.xrlv_with_draw, R.id.txt_with_type).get(0));
        assertFalse(texts(withdraw, R.id.xrlv_with_draw, R.id.txt_with_up).isEmpty());
    }

    @Test
    public void pullingTheHistoryShowsAnApplicationReviewedMeanwhile() {
        JsonObject applied = server.db().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        // The seeded application starts as not yet reviewed, and the history waits for that status
        // text.
        applied.addProperty("status", 0);
        WithdrawDepositActivity withdraw = openWithdraw(openEarnings("480.00"));
        assertTrue(AppTestSupport.await(() -> texts(withdraw, R.id.xrlv_with_draw, R.id.txt_with_type).contains("未审核")));
        // Changed in the stub while the screen stays open; the new status appears only after the
        // refresh.
        applied.addProperty("status", 1);
        ((XRecyclerView) withdraw.findViewById(R.id.xrlv_with_draw)).refresh();
        assertTrue(AppTestSupport.await(() -> texts(withdraw, R.id.xrlv_with_draw, R.id.txt_with_type).contains("已完成")));
    }
}
