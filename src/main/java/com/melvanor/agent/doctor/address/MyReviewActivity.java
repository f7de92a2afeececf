/*
 * Shows and edits one patient's review reminder schedule. initView reads the patient account id
 * from the launching intent and loads the current schedule through the DataLoader presenter.
 * bindReview copies the reply into month, remindSec and scheduleId, and chooses between the add
 * and edit entry points. Tapping add or edit reveals the radio group, month button and save
 * button. Saving posts month, remindSec and, once a schedule exists, its scheduleId; a reply with
 * code 200 returns the screen to display mode and reloads the schedule. Most methods first ask
 * PatchProxy whether a redirect handles the call, and if it does they return without running their
 * own body.
 */
package com.melvanor.agent.doctor.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.bean.AddReviewBean;
import com.melvanor.agent.doctor.address.bean.SelectReviewBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的复诊
 */
public class MyReviewActivity extends BaseActivity  implements Callbacks.CodeListener, Callbacks.PageCallback {
    /**
     * Redirect slot passed to every PatchProxy.proxy call in this class; each call passes its own
     * distinct number after false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are assigned by MyReviewActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two points.
     */
    @BindView(R.id.img_rollback)
    ImageView imgRollback;
    @BindView(R.id.tv_compiler)
    TextView tvCompiler;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn_save)
    Button btsave;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.btn_1)
    RadioButton btn1;
    @BindView(R.id.btn_2)
    RadioButton btn2;
    @BindView(R.id.btn_3)
    RadioButton btn3;
    @BindView(R.id.btn_month)
    Button btnMonth;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.month_remindSec)
    TextView monthRemindSec;
    /**
     * Reminder count sent as remindSec on save; 1, 2 or 3 from the radio buttons or the loaded
     * schedule, 1 if neither sets it.
     */
    private int remindSec = 1;//提前多少次复诊
    /**
     * Id of the loaded schedule. A value of 0 means none exists yet, which makes bindReview show
     * the add entry and keeps scheduleId out of the save request.
     */
    private int scheduleId = 0;
    /**
     * Month sent on save, set from the picker or the loaded schedule, or left at 1.
     */
    private int month = 1;//1月

    /**
     * Read once in initView from the intent extra and sent as accountId by both the load and the
     * save requests; it is null if the extra is absent.
     */
    private String patientAccountId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_review;
    }

    @Override
    public void initView() {
        // When the PatchProxy redirect reports the call as supported, the whole method body is
        // skipped; the same guard opens most other methods and listeners here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 279, new Class[0], void.class).isSupported) {
            return;
        }
        patientAccountId = getIntent().getStringExtra("patientAccountId");


        // Maps the checked radio id to remindSec: btn1 gives 1, btn2 gives 2 and btn3 gives 3,
        // while any other id leaves the current value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 288,
                        new Class[]{RadioGroup.class, int.class}, void.class).isSupported) {
                    return;
                }
                if (btn1.getId() == i) {
                    remindSec = 1;
                }

                if (btn2.getId() == i) {
                    remindSec = 2;
                }

                if (btn3.getId() == i) {
                    remindSec = 3;
                }

            }
        });


        // This loads the patient's current review schedule; it must run after
        // patientAccountId is read above.
        loadReviewSchedule();
    }

    /**
     * Builds the query from the signed-in user's expert id and the patient account id, then asks
     * the presenter for a SelectReviewBean; the reply reaches accept(Object), which hands it to
     * bindReview.
     */
    public void loadReviewSchedule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 280, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map1 = new HashMap<>();

        // An empltype of "0" takes the id stored under doctorId, and any other value takes the one
        // stored under expertId; the "" + turns the stored object into a String.
        String emplType = (String) SpUtils.getInstance().get("empltype", "");
        if (emplType.equals("0")) {
            map1.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            map1.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }


        map1.put("accountId", patientAccountId);

        ((DataLoader) presenter).getAccountDesc(this, (Map) map1, SelectReviewBean.class);
    }

    /**
     * Returns the proxied loader when the redirect supports the call, otherwise a new DataLoader.
     * createPresenter relies on this, and both loadReviewSchedule and the save branch cast
     * presenter back to DataLoader.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 281, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @Override
    public void accept(Object data) {
        // Save replies arrive as AddReviewBean because the save request passes
        // AddReviewBean.class; they go to onSaveResult and stop here.
        if (data instanceof AddReviewBean) {
            onSaveResult((AddReviewBean) data);
            return;
        }
        // Page-load result; the cast assumes the loader was given SelectReviewBean.class, as in
        // loadReviewSchedule.
        bindReview((SelectReviewBean) data);
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    /**
     * Handles the five bound click targets; the ids listed here must match the views that
     * MyReviewActivity_ViewBinding attaches click listeners to.
     */
    @OnClick({R.id.img_rollback, R.id.tv_compiler, R.id.tv_add, R.id.btn_save, R.id.btn_month})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 282, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_rollback:
                finish();
                break;
            // Edit mode for an existing schedule: hides the read-only count and month texts and
            // shows the radio group, month button and save button.
            case R.id.tv_compiler:
                tvCompiler.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                btsave.setVisibility(View.VISIBLE);
                one.setVisibility(View.GONE);
                btnMonth.setVisibility(View.VISIBLE);
                monthRemindSec.setVisibility(View.GONE);
                break;
            // Same switch into edit mode as tv_compiler, except that it also hides the add entry
            // so it cannot be tapped again.
            case R.id.tv_add:
                tvAdd.setVisibility(View.GONE);
                tvCompiler.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                btsave.setVisibility(View.VISIBLE);
                one.setVisibility(View.GONE);
                btnMonth.setVisibility(View.VISIBLE);
                monthRemindSec.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                // Uses the same expert id choice as loadReviewSchedule, so the load and the save
                // refer to the same expert.
                String emplType = (String) SpUtils.getInstance().get("empltype", "");
                Map<String, Object> map = new HashMap<>();
                if (emplType.equals("0")) {
                    map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
                } else {
                    map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
                }
                //如果scheduleId!=0  则是编辑状态下
                if (scheduleId != 0)
                    map.put("scheduleId", scheduleId);
                map.put("accountId", patientAccountId);
                // month and remindSec hold whatever the picker, the radio group or the last load
                // set, and each defaults to 1; type is always 2.
                map.put("month", month);
                map.put("remindSec", remindSec);
                map.put("type", 2);

                ((DataLoader) presenter).insertCustomerSchedule(this, (Map) map, AddReviewBean.class);

                break;
            case R.id.btn_month:
                // Picks a month only: the type array enables just the second column, which the
                // label order marks as the month. For a date in March, formatMonth yields "03", so
                // month becomes 3 and the button reads "03月".
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 289,
                                new Class[]{Date.class, View.class}, void.class).isSupported) {
                            return;
                        }
                        month = Integer.valueOf(formatMonth(date));
                        btnMonth.setText(formatMonth(date) + "月");
                    }
                }).setTitleText("选择日期").setTitleColor(0xFF888888).setSubCalSize(15).setTitleSize(15).setContentTextSize(15).setType(new boolean[]{false, true, false, false, false, false}).setLabel("年", "月", "日", "时", "分", "").build().show();
                break;
        }
    }

    /**
     * Formats only the two-digit month of the date with the pattern "MM", so Integer.valueOf in
     * the picker turns "01" to "12" into 1 to 12.
     */
    private String formatMonth(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 283, new Class[]{Date.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new SimpleDateFormat("MM").format(date);
    }


    /**
     * Applies a loaded schedule. scheduleId is always overwritten, even with 0, so each reload
     * decides whether the next save sends scheduleId.
     */
    public void bindReview(SelectReviewBean activeContentBeanList) {
        if (PatchProxy.proxy(new Object[]{activeContentBeanList}, this, changeQuickRedirect, false, 284, new Class[]{SelectReviewBean.class}, void.class).isSupported) {
            return;
        }
        scheduleId = activeContentBeanList.getId();

        // Month and count are shown and kept for saving only when both are non-zero; otherwise
        // the views keep their current text.
        if (activeContentBeanList.getMonth() != 0 && activeContentBeanList.getRemindSec() != 0) {
            month = activeContentBeanList.getMonth();
            remindSec = activeContentBeanList.getRemindSec();
            btnMonth.setText(activeContentBeanList.getMonth() + "月");                  //月份
            one.setText(activeContentBeanList.getRemindSec() + "次");                          //提前几次
            monthRemindSec.setText(activeContentBeanList.getMonth() + "月");
        }

        // The detail text is set whether or not the month and count were copied above.
        desc.setText(activeContentBeanList.getScheduleDetail());

        // A non-zero id offers the edit entry and 0 offers the add entry; after this only one of
        // the two is visible.
        if (scheduleId != 0) {

            tvAdd.setVisibility(View.GONE);
            tvCompiler.setVisibility(View.VISIBLE);
        } else {

            tvAdd.setVisibility(View.VISIBLE);
            tvCompiler.setVisibility(View.GONE);
        }

    }




    /**
     * Shows the given message string as a short toast.
     */
    @Override
    public void accept(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 285, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Toast.makeText(MyReviewActivity.this, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both outcomes show the server message. Only code 200 also hides the editing controls, shows
     * the read-only texts and reloads the schedule, so after a first save bindReview refreshes
     * scheduleId and swaps the add entry for the edit entry.
     */
    public void onSaveResult(AddReviewBean responseBean) {
        if (PatchProxy.proxy(new Object[]{responseBean}, this, changeQuickRedirect, false, 286, new Class[]{AddReviewBean.class}, void.class).isSupported) {
            return;
        }

        if (responseBean.getCode() == 200) {
            Toast.makeText(MyReviewActivity.this, responseBean.getMessage(), Toast.LENGTH_SHORT).show();


            btnMonth.setVisibility(View.GONE);
            btsave.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            one.setVisibility(View.VISIBLE);
            monthRemindSec.setVisibility(View.VISIBLE);
            loadReviewSchedule();
        } else {
            Toast.makeText(MyReviewActivity.this, responseBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given message as a short toast, the same way accept(String) does.
     */
    public void accept11(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 287, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Toast.makeText(MyReviewActivity.this, data, Toast.LENGTH_SHORT).show();
    }
}
