/*
 * Shows one assistant's profile and opens the follow-on screens for permissions, groups, details
 * and chat. Each onResume clears the stored tag records and requests the assistant's info through
 * the DataLoader presenter, with this activity as the callback. accept(GetAssistantInfoBean)
 * closes the loading dialog, reads only the first record, stores its permission value and tag
 * records, and fills the avatar and text views. The click handler passes the assistant id, that
 * permission value and those tag records to the next screens, so they carry whatever the latest
 * finished response set. accept(String) only closes the dialog.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.studio.bean.GetAssistantInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two accept overloads are this activity's callbacks: one for a parsed response and one taking
 * a String.
 */
public class AssistantDescActivity extends BaseActivity implements Callbacks.ImageSorter<GetAssistantInfoBean> {
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.assistant_permission)
    RelativeLayout assistantPermission;
    @BindView(R.id.assistant_group)
    RelativeLayout assistantGroup;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Gets one entry per comma-separated tag name, appended on every successful response.
     */
    private List<String> tagList;
    /**
     * Holds the tag records of the last response. It is cleared in onResume and refilled in
     * accept, and sent to the group screen as an extra.
     */
    private List<GetAssistantInfoBean.RecordsBean.List2Bean> tagIdList;
    private String assistantId;
    /**
     * Stays 0 until a response with at least one record arrives. It is sent unchanged to the
     * permission screen.
     */
    private int allPermission = 0;
    private String nickName;
    private String accountId;
    private Intent intent;
    private String url;
    private Dialog loadingDialog;

    @Override
    public BasePresenter createPresenter() {
        // requestAssistantInfo casts presenter to DataLoader, so this must keep returning a
        // DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assistant_desc;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        tagList = new ArrayList<>();
        tagIdList = new ArrayList<>();
        intent = getIntent();
        // Extras are read once, when the view is set up; any missing extra leaves its field null.
        assistantId = intent.getStringExtra("assistantId");
        nickName = intent.getStringExtra("nike");
        accountId = intent.getStringExtra("accountId");
        url = intent.getStringExtra("");
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    // Shows the loading dialog and requests the assistant's details
    public void requestAssistantInfo() {
        // The dialog is kept in a field so that either accept overload can dismiss it, whatever
        // the response.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("assistantId", assistantId);
        ((DataLoader) presenter).getAssistantInfo(this, map, GetAssistantInfoBean.class);
    }

    @OnClick({R.id.rollback, R.id.assistant_permission, R.id.assistant_group, R.id.btn_chat, R.id.rl_desc})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.assistant_permission) {
            Intent intent = new Intent(this, SettingAssPermissionActivity.class);
            intent.putExtra("assistantId", assistantId);
            intent.putExtra("isPermission", allPermission);
            startActivity(intent);
        } else if (id == R.id.assistant_group) {
            Intent intent1 = new Intent(this, SettingAssistantGroupActivity.class);
            intent1.putExtra("assistantId", assistantId);
            // The cast compiles because ArrayList is Serializable. Sending it still needs each
            // List2Bean element to be serializable.
            intent1.putExtra("tagIdList", (Serializable) tagIdList);
            startActivity(intent1);
        } else if (id == R.id.btn_chat) {
            // expertId comes from SpUtils with "" as its default and is cast to String. accountId
            // and nickName come from the launching intent.
            ARouter.getInstance().build("/chat/chat").withString("nick", nickName).withInt("chatType", 1).withString("myChatType", "EMChatTypeChat").withString("userId", accountId).withString("url", url).withString("expertId", (String) SpUtils.getInstance().get("doctorId", "")).navigation();
        } else if (id == R.id.rl_desc) {
            Intent intent2 = new Intent(this, AssInfoActivity.class);
            intent2.putExtra("assistantId", assistantId);
            startActivity(intent2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first stops accept from appending the same tag records again each time the
        // screen comes back.
        if (null != tagIdList) {
            tagIdList.clear();
        }
        // Requesting on every resume reloads the data after a settings screen opened from here
        // closes.
        requestAssistantInfo();
    }

    @Override
    public void accept(GetAssistantInfoBean getAssistantInfoBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (null != getAssistantInfoBean) {
            List<GetAssistantInfoBean.RecordsBean> records = getAssistantInfoBean.getRecords();
            if (null != records) {
                if (records.size() > 0) {
                    // Only the first record is used. A null bean, null records or an empty list
                    // leaves the views and allPermission as they were.
                    GetAssistantInfoBean.RecordsBean recordsBean = records.get(0);
                    allPermission = recordsBean.getAllPermission();
                    List<GetAssistantInfoBean.RecordsBean.List2Bean> list2 = recordsBean.getList2();
                    if (null != list2 && list2.size() > 0) {
                        tagIdList.addAll(list2);
                    }
                    RequestOptions options = new RequestOptions()
                        .centerCrop()
                            .placeholder(R.mipmap.patient_icon)
                            .error(R.mipmap.patient_icon)
                            .priority(Priority.HIGH)
                            .transform(new CircleCrop());

                    // A null or empty picture URL loads the local icon instead, with the same
                    // circle crop.
                    if (!TextUtils.isEmpty(recordsBean.getDocPic()))
                        Glide.with(this).load(recordsBean.getDocPic()).apply(options).into(imgIcon);
                    else
                        Glide.with(this).load(R.mipmap.patient_icon).apply(options).into(imgIcon);

                    String tagNameList = recordsBean.getTagName();
                    tvName.setText(recordsBean.getEmplName());
                    // Joining with "" turns the age into a String, so an int value is not passed
                    // to setText as a resource id.
                    tvAge.setText(recordsBean.getEmplAge() + "");
                    tvSex.setText(recordsBean.getEmplSex());
                    tvGroup.setText(tagNameList);
                    //添加标签
                    if (null != tagNameList) {
                        // For example "A,B" becomes ["A","B"]. A trailing comma adds no empty
                        // entry, because split drops trailing empty strings.
                        String[] s = tagNameList.split(",");
                        for (int i = 0; i < s.length; i++)
                            tagList.add(s[i]);
                    }


                }
            }
        }
    }

    @Override
    public void accept(String s) {
        // On this path only the dialog is closed; the views keep whatever they showed before.
        DialogUIUtils.dismiss(loadingDialog);
    }
}
