/*
 * Lets the user write one text message and send it to several recipients, whose names and account
 * ids arrive as string arrays in the launching intent. initView reads those arrays and the stored
 * employee type, shows the joined names and keeps a live character counter. onViewClicked handles
 * back, a compose screen, a template picker whose result fills the text box, and send. sendMessage
 * builds the request map and hands it to the DataLoader presenter, which answers through
 * accept(String) or accept(Object); both paths close the loading dialog that sendMessage opened.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.home.bean.SendGroupMessageBean;

import java.util.HashMap;
import java.util.Map;

public class SendReminderActivity extends BaseActivity implements Callbacks.UpdateListener {
    /**
     * Robust hot-patch hook. Each PatchProxy.proxy call below lets an installed patch replace the
     * method, which then returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.ed_txt)
    EditText edTxt;
    /**
     * Read once in initView from SpUtils under "empltype". sendMessage compares it with "0" to
     * choose which ids to send, so initView must run first.
     */
    private String employeeType;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.right_btn)
    Button rightBtnView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    /**
     * Set in initView from the intent. nameArray is only shown; accountIdArray is joined into the
     * send request.
     */
    private String[] nameArray;
    /**
     * Created by sendMessage and dismissed by whichever callback arrives.
     */
    private Dialog loadingDialog;
    private String[] accountIdArray;

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_send_reminder;
    }

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public BasePresenter createPresenter() {
        // BaseActivity stores this as this.presenter, and sendMessage casts that presenter back to
        // DataLoader, so the two must stay in step.
        return createDataLoader();
    }

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.txtHeadLine.setText("");
        this.rightBtnView.setText("");
        this.rightBtnView.setVisibility(View.VISIBLE);
        this.employeeType = (String) SpUtils.getInstance().get("empltype", "");
        // The activity has to be started with both arrays as extras; without an extras bundle, the
        // next line fails.
        Bundle extras = getIntent().getExtras();
        this.nameArray = extras.getStringArray("nameArray");
        this.accountIdArray = extras.getStringArray("accountIdArray");
        this.name.setText(joinNames(this.nameArray));
        this.edTxt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int i2, int i3) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 1938, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: after 123 characters are typed the counter reads 123/500. At 500 or
                // more, every further change repeats the toast, but the length itself is not
                // capped here.
                SendReminderActivity.this.tvCount.setText(SendReminderActivity.this.edTxt.length() + "/500");
                if (SendReminderActivity.this.edTxt.length() >= 500) {
                    ToastUtils.show(SendReminderActivity.this, "");
                }
            }
        });
    }

    /**
     * Joins the strings with commas and drops the trailing one: {"a","b"} builds "a,b," and
     * returns "a,b". The array needs at least one element, because for an empty one substring(0,
     * -1) throws. It serves both for the visible names and for the account ids sent to the server.
     */
    public String joinNames(String[] strArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strArr}, this, changeQuickRedirect, false, 1931, new Class[]{String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strArr.length; i++) {
            stringBuffer.append(strArr[i] + ",");
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    @OnClick({R.id.rollback, R.id.rl_template, R.id.btn_send, R.id.right_btn})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1932, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                return;
            case R.id.right_btn:
                Intent intent = new Intent(this, CompileSendMsgActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                return;
            case R.id.rl_template:
                Intent intent2 = new Intent(this, SendMsgListActivity.class);
                intent2.putExtra("type", "1");
                // Uses request code 2. onActivityResult then fills the text box, though it checks
                // only the result code.
                startActivityForResult(intent2, 2);
                return;
            case R.id.btn_send:
                // Any text, even spaces only, counts as non-empty. Only an empty box shows the
                // fixed toast instead of sending.
                if (this.edTxt.getText().toString().length() > 0) {
                    sendMessage();
                    return;
                } else {
                    ToastUtils.show(this, "\u53d1\u9001\u7684\u6d88\u606f\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
            default:
                return;
        }
    }

    public void sendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog stays up until accept(String) or onSendResult dismisses it.
        this.loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("", joinNames(this.accountIdArray));
        hashMap.put("content", this.edTxt.getText().toString());
        // Employee type "0" sends the stored doctorId as expertId. Any other value, including the
        // empty default, sends the stored expertId as expertId and the stored doctorId as
        // assistantId.
        if (this.employeeType.equals("0")) {
            hashMap.put("expertId", (String) SpUtils.getInstance().get("doctorId", ""));
        } else {
            hashMap.put("expertId", (String) SpUtils.getInstance().get("expertId", ""));
            hashMap.put("assistantId", (String) SpUtils.getInstance().get("doctorId", ""));
        }
        ((DataLoader) this.presenter).sendGroupMessage(this, hashMap, SendGroupMessageBean.class);
    }

    public DataLoader createDataLoader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1934, new Class[0], DataLoader.class);
        if (proxy.isSupported) {
            return (DataLoader) proxy.result;
        }
        return new DataLoader();
    }

    @Override // com.melvanor.agent.doctor.common.http.Callbacks.UpdateListener
    public void accept(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1937, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(this.loadingDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 1935, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 2 copies the returned "content" extra into the text box, replacing what
        // was typed.
        if (resultCode == 2) {
            this.edTxt.setText(intent.getStringExtra("content"));
        }
    }

    @Override // com.melvanor.agent.doctor.common.http.Callbacks.UpdateListener
    public void accept(Object obj) {
        // Casts every object result to SendGroupMessageBean, since sendMessage is the only request
        // this screen makes.
        onSendResult((SendGroupMessageBean) obj);
    }

    public void onSendResult(SendGroupMessageBean sendGroupMessageBean) {
        if (PatchProxy.proxy(new Object[]{sendGroupMessageBean}, this, changeQuickRedirect, false, 1936, new Class[]{SendGroupMessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(this.loadingDialog);
        // On success the screen closes and a toast is shown. Otherwise a fixed toast appears and
        // the text stays, so send can be pressed again.
        if (sendGroupMessageBean.isValue()) {
            finish();
            ToastUtils.show(this, "");
            return;
        }
        ToastUtils.show(this, "\u53d1\u9001\u5931\u8d25,\u8bf7\u91cd\u8bd5");
    }
}
