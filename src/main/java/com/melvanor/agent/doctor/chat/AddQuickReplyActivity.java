/*
 * Screen where a doctor enters a quick-reply text and saves it to the server. The view binding
 * routes clicks to onViewClicked, which either closes the screen or, for non-empty text, sends the
 * text with the locally stored doctor id through the DataLoader presenter. The activity passes
 * itself as the ImageHandler callback, so the typed result reaches accept(AddQuickReplyBean),
 * which closes the screen on code 200. Each method first asks Robust's PatchProxy whether a hot
 * patch takes over, and returns early when isSupported is true.
 */
package com.melvanor.agent.doctor.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.bean.AddQuickReplyBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class AddQuickReplyActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.ImageHandler<AddQuickReplyBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.txt_headline)
    TextView txtHeadline; //标题
    @BindView(R.id.btn_save)
    TextView btnSave; //保存按钮
    @BindView(R.id.ed_txt)
    EditText edTxt; //录入快捷回复

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_quick_reply;
    }

    @Override
    public DataLoader createPresenter() {
        return createDataLoader();
    }

    /**
     * createPresenter delegates here, so the presenter is the patch's DataLoader when one is
     * active, and a new DataLoader otherwise.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 518, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 517, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadline.setText("");
    }

    @OnClick({R.id.rollback, R.id.btn_save})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 519, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_save:
                // Only an exactly empty entry is rejected; text made of spaces passes and is sent.
                if(edTxt.getText().toString().equals("")){
                    Toast.makeText(this,"消息不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // doctorId: 当前医生Id, tempContent: 快捷回复内容
                    Map<String, String> data = new HashMap<>();
                    // Appending "" turns whatever SpUtils returns into a String, so a stored
                    // non-string id is sent as its text form.
                    data.put("doctorId", SpUtils.getInstance().get("doctorId", "") + "");
                    data.put("tempContent", edTxt.getText().toString());
                    presenter.addGroupMessageTemplate(this, data, AddQuickReplyBean.class);
                }

                break;

        }
    }

    public void accept(AddQuickReplyBean addQuickReplyBean){
        if (PatchProxy.proxy(new Object[]{addQuickReplyBean}, this, changeQuickRedirect, false, 520, new Class[]{AddQuickReplyBean.class}, void.class).isSupported) {
            return;
        }
        // Any code other than 200 leaves the screen open with the entered text and shows nothing.
        if (addQuickReplyBean.getCode()==200) {
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * String results are ignored here, so they neither close the screen nor show a message.
     */
    @Override
    public void accept(String msg) {

    }
}
