/*
 * Edits one text field of the doctor profile, the specialty for tag "1" or the description for tag
 * "2", starting from the text MyInfoActivity passed in. Saving sends only doctorId and that field
 * through updateEmployeeInfo, with no image parts. On a "200" reply the screen sets result 3 and
 * closes, and MyInfoActivity then reloads the profile.
 */
package com.melvanor.agent.doctor.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.my.bean.SetUserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class UpdateMyInfoActivity extends BaseActivity implements Callbacks.CodeHandler<SetUserInfoBean> {
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.ed_txt)
    EditText edTxt;
    private Dialog loadingDialog;
    /**
     * Decides which field is edited and which key is sent; read once in initView.
     */
    private String tag;
    /**
     * Stays empty when the tag is neither "1" nor "2", so the editor opens blank.
     */
    private String initialText="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_my_info;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        if (tag.equals("1")) {
            initialText = intent.getStringExtra("goodAt");
            txtHeadLine.setText("");
        } else if (tag.equals("2")) {
            initialText = intent.getStringExtra("desc");
            txtHeadLine.setText("");
        }
        txt.setText("");
        edTxt.setText(initialText);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.rollback, R.id.txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.txt) {
            // Empty input is refused with a toast and no request is sent; whitespace-only text
            // still passes.
            if (!edTxt.getText().toString().equals("")) {
                loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                Map map = new HashMap();
                map.put("doctorId", SpUtils.getInstance().get("doctorId","")+"");
                // With any other tag the map holds only doctorId.
                if (tag.equals("1")) {
                    map.put("specialty", edTxt.getText().toString());
                } else if (tag.equals("2")) {
                    map.put("doctorDesc", edTxt.getText().toString());
                }
                ((DataLoader) presenter).updateEmployeeInfo(this, map, null, null, SetUserInfoBean.class);
            } else {
                ToastUtils.show(this, "修改信息不能为空");
            }
        }
    }

    /**
     * A code other than "200" keeps the screen open for another try; the server's message is
     * toasted either way.
     */
    public void accept(SetUserInfoBean setUserInfoBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (setUserInfoBean != null) {
            if (setUserInfoBean.getCode().equals("200")) {
                setResult(3);
                finish();
            }
            ToastUtils.show(this, setUserInfoBean.getMessage());
        }
    }

    @Override
    public void accept(String message) {
        DialogUIUtils.dismiss(loadingDialog);
    }
}
