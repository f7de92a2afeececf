/*
 * Editor for a single message template. The "tag" extra picks the mode: "1" starts an empty
 * template with only Save shown, and "2" shows an existing template read-only with Edit and
 * Delete, where Edit makes the text editable and shows Save. saveMsg sends an add request that
 * carries msgId when one was given, and deleteMsg sends a delete request. A reply with code "200"
 * sets result 1 and closes the screen, and the list screen then reloads.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.bean.AddMsgBean;

import java.util.HashMap;
import java.util.Map;

public class CreatSendMsgActivity extends BaseActivity implements Callbacks.GroupHandler<AddMsgBean>,Callbacks.GroupCallback<AddMsgBean> {

    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_compile)
    Button btnCompile;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_txt)
    EditText edTxt;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private Dialog loadingDialog;
    private String emplType;
    /**
     * Stays 0 in create mode; saveMsg leaves msgId out of the request when it is 0.
     */
    private int msgId;
    private String content;
    private String msgType;
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_msg;

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1722, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadLine.setText("");
        emplType= (String) SpUtils.getInstance().get("empltype","");
        Intent mIntent=getIntent();
        msgType=mIntent.getStringExtra("type");
        String tag=mIntent.getStringExtra("tag");
        // The tag extra must be present, since equals is called on it. A value other than "1" or
        // "2" shows neither button group.
        if (tag.equals("1")){
            btnSave.setVisibility(View.VISIBLE);
        }else if (tag.equals("2")){
            msgId=mIntent.getIntExtra("msgId",0);
            content=mIntent.getStringExtra("content");
            btnCompile.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            edTxt.setText(content);
            // Shows the current length against the 200 limit, e.g. 35 characters gives "35/200".
            tvCount.setText(edTxt.length()+"/200");
            // Read-only until the Edit button switches focusability back on.
            edTxt.setFocusable(false);
            edTxt.setFocusableInTouchMode(false);
        }

        edTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, patchRedirect,
                        false, 1731, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Runs on every change, so the counter follows typing and the setText calls above;
                // the toast fires at each change once the length is 200 or more.
                tvCount.setText(edTxt.length()+"/200");
                if (edTxt.length()>=200){
                    ToastUtils.show(CreatSendMsgActivity.this,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void accept(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, patchRedirect, false, 1728, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    @OnClick({R.id.rollback,R.id.btn_save,R.id.btn_delete,R.id.btn_compile})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1723, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_save:
                // Only an exactly empty text is rejected; whitespace-only content is sent.
                if (edTxt.getText().toString().equals("")){
                    ToastUtils.show(this,"模板内容不能为空");
                }else {
                    saveMsg();
                }
                break;

            case R.id.btn_delete:
                // Shows a confirmation dialog; only the confirm button sends the delete, and
                // cancel does nothing.
                DialogUtils.showDialog(CreatSendMsgActivity.this, "", "删除后模板将无法找回，确认删除这条模板吗？", "",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 1732,
                                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                            return;
                        }
                        deleteMsg();
                    }
                }, "", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;

            case R.id.btn_compile:
                // Switches from view mode to edit mode by swapping Edit/Delete for Save and making
                // the text field focusable again.
                btnCompile.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                edTxt.setFocusableInTouchMode(true);
                edTxt.setFocusable(true);
                edTxt.requestFocus();
                break;
        }
    }

    public void deleteMsg() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1724, new Class[0], void.class).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String,String> map = new HashMap<>();
        if (emplType.equals("0")){
            map.put("doctorId", (String) SpUtils.getInstance().get("doctorId",""));
        }else {
            map.put("doctorId", (String) SpUtils.getInstance().get("expertId",""));
        }
        // msgId comes from the "msgId" extra, or 0 when none was given.
        map.put("msgId",msgId+"");
        ((DataLoader) presenter).deleteMessageTemplate((Callbacks.GroupCallback) this, map, AddMsgBean.class);
    }

    public void saveMsg() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1725, new Class[0], void.class).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();


        // Reads the employee type again here instead of the emplType field. "0" sends only
        // doctorId; any other value sends the stored expertId as doctorId and the stored doctorId
        // as assistantId.
        String mDemplType = (String) SpUtils.getInstance().get("empltype", "");
        Map<String,String> map = new HashMap<>();

        if (mDemplType.equals("0")){
            map.put("doctorId", (String) SpUtils.getInstance().get("doctorId",""));
        }else {
            map.put("doctorId", (String) SpUtils.getInstance().get("expertId",""));
            map.put("assistantId", (String) SpUtils.getInstance().get("doctorId",""));
        }
        if (msgId!=0) {
            map.put("msgId", msgId + "");
        }
        // The text is sent as it appears in the field, with no trimming.
        map.put("tempContent",edTxt.getText().toString());
        map.put("type",msgType);

        ((DataLoader) presenter).addMessageTemplate((Callbacks.GroupHandler) this, map, AddMsgBean.class);
    }

    /**
     * Returns the patched presenter when one is supplied, otherwise a new DataLoader, which the
     * request methods cast to.
     */
    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1726, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * Success handler for the GroupCallback interface, which deleteMsg passes as its listener.
     */
    @Override
    public void accept(AddMsgBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1727, new Class[]{AddMsgBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            if (data.getCode().equals("200")) {
                // The list screen reloads on request code 1 whatever the result code is.
                setResult(1);
                finish();
            }
            ToastUtils.show(this, data.getMessage());
        }
    }


    /**
     * Same success logic as accept(AddMsgBean), for the GroupHandler listener that saveMsg passes.
     */
    public void handle(AddMsgBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1729, new Class[]{AddMsgBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            if (data.getCode().equals("200")) {
                setResult(1);
                finish();
            }
            ToastUtils.show(this, data.getMessage());
        }
    }

    /**
     * Error path; like accept(String), it only closes the loading dialog and leaves the screen
     * open so the user can retry.
     */
    public void handle(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, patchRedirect, false, 1730, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }


}
