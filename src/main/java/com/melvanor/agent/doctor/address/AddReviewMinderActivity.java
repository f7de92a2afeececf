/*
 * Sets a follow-up reminder a chosen number of days after today. The day count comes from the
 * "day" extra or from the edit field. Each edit recomputes the shown date from the moment the
 * screen opened, using addDays and formatDate. Saving sends the count, the shown date and the
 * patient's account id to insertCustomerSchedule. accept closes the screen with result code 1 when
 * the server reports success, and it shows the server's message.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.address.bean.AddReviewBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddReviewMinderActivity extends BaseActivity implements Callbacks.CodeListener<AddReviewBean> {
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.ed_day)
    EditText edDay;
    @BindView(R.id.tv_review_day)
    TextView tvReviewDay;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    private String patientAccountId;
    /**
     * Day count passed in; 0, which is also the default when the extra is missing, means none, so
     * today's date is shown and the field is left empty.
     */
    private int reviewDay;
    private Intent intent;
    private String scheduleId;
    private Dialog loadingDialog;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_review_minder;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        intent = getIntent();
        patientAccountId = intent.getStringExtra("patientAccountId");
        scheduleId = intent.getStringExtra("");
        reviewDay = intent.getIntExtra("day",0);
        // Base time is captured once; the watcher below adds days to this same instant.
        Date d = new Date(System.currentTimeMillis());
        if (reviewDay != 0) {
            try {
                Date date = addDays(d,reviewDay);
                tvReviewDay.setText(formatDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvReviewDay.setText(formatDate(d));
        }
        if (reviewDay != 0){
            edDay.setText(""+reviewDay);
        }
        edDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches must match the whole text, so only a field holding exactly "0" is
                // cleared; "05" or "10" stay.
                if (edDay.getText().toString().matches("^0")) {
                    // Clearing the text fires the watcher again, and afterTextChanged then shows
                    // today's date for the empty field.
                    edDay.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows today; otherwise the typed count is added to d, so 7 gives
                // the date one week after the screen opened.
                if (edDay.getText().toString().equals("")) {
                    tvReviewDay.setText(formatDate(d));
                } else {
                    Date date = null;
                    try {
                        date = addDays(d,Integer.parseInt(edDay.getText().toString()));
                        tvReviewDay.setText(formatDate(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tvRule.setText("复查提醒规则:\n" +
                "以当前时间为就诊时间，填写天数后，自动生成复查日期；\n" +
                "保存后，患者将在复查日期前一天收到您的复查提醒:尊敬的用户，**医生提醒您，别忘了**时间来**医院复查。");
    }
    /**
     * Adds whole days as milliseconds: 3 days is 3 * 86,400,000 = 259,200,000 ms. Because day is a
     * long, the product stays in long range for large counts. The throws clause is why callers
     * wrap the call in try/catch.
     */
    public static Date addDays(Date d, long day) throws ParseException {
        long time = d.getTime();
        day = day * 24 * 60 * 60 * 1000;
        time += day;
        return new Date(time);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.rollback, R.id.btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.btn_save) {
            // Saving needs a non-empty day count; otherwise a toast asks for it and nothing is
            // sent.
            if (!edDay.getText().toString().equals("")) {
                loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

                Map map = new HashMap<>();
                map.put("accountId", patientAccountId);
                map.put("expertId", (String) SpUtils.getInstance().get("expertId", ""));
                // The "month" key carries the day count exactly as typed.
                map.put("month", ""+edDay.getText().toString());
                map.put("remindSec", "1");
                // remindTime is the yyyy-MM-dd date currently on screen, not recomputed here.
                map.put("remindTime", tvReviewDay.getText().toString());
                map.put("type", "2");
                // The schedule id is included only when it is non-empty.
                if (!scheduleId.equals("")){
                    map.put("scheduleId",scheduleId);
                }
                ((DataLoader) presenter).insertCustomerSchedule(this, map, AddReviewBean.class);
            } else {
                ToastUtils.show(this, "复诊时间不能为空");
            }
        }
    }

    private String formatDate(Date date) {
        // Formats as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        return sim.format(date);
    }

    @Override
    public void accept(AddReviewBean bean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (bean != null) {
            // A successful save returns result 1 to the caller and closes; the server's message is
            // toasted whether or not the save succeeded.
            if (bean.isValue()) {
                AddReviewMinderActivity.this.setResult(1);
                finish();
            }
            ToastUtils.show(this,bean.getMessage().toString());
        }
    }

    @Override
    public void accept(String s) {
        // On a failed request only the loading dialog is closed.
        DialogUIUtils.dismiss(loadingDialog);
    }
}
