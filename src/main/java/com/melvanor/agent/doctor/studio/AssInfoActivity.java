/*
 * Shows one assistant's profile. initView reads assistantId from the launching Intent and requests
 * the assistant's data through the DataLoader presenter behind a loading dialog. The reply arrives
 * in accept(GetAssistantInfoBean), which fills the avatar and text views from the first record; a
 * String reply only dismisses the dialog.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.studio.bean.GetAssistantInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 助手信息
 */

public class AssInfoActivity extends BaseActivity implements Callbacks.ImageSorter<GetAssistantInfoBean> {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_emplType_name)
    TextView tvEmplTypeName;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private Intent intent;
    /**
     * Read from the "assistantId" extra in initView; it is null if the Intent lacks that extra and
     * is sent as is.
     */
    private String assistantId;

private Dialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ass_info;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
// The request is sent in initView, so the views must already be bound before it runs.
intent=getIntent();
assistantId=intent.getStringExtra("assistantId");
requestAssistantInfo();
    }

    public void requestAssistantInfo() {
        dialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String,String> params=new HashMap<>();
        params.put("assistantId",assistantId);
        ((DataLoader) presenter).getAssistantInfo(this,params,GetAssistantInfoBean.class);
    }
    @OnClick({R.id.rollback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rollback:
                finish();
                break;
        }
    }
    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public void accept(GetAssistantInfoBean bean) {
        DialogUIUtils.dismiss(dialog);
        if(bean!=null){
            List<GetAssistantInfoBean.RecordsBean> recordsBeans=bean.getRecords();
            if (recordsBeans!=null&&recordsBeans.size()>0){
            GetAssistantInfoBean.RecordsBean recordsBean=recordsBeans.get(0);
                // The same patient_icon is the placeholder and the error image, and CircleCrop
                // makes whatever loads round.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.patient_icon)
                        .error(R.mipmap.patient_icon)
                        .priority(Priority.HIGH)
                        .transform(new CircleCrop());
                // An empty or null picture URL loads the icon resource through the same options,
                // so the fallback is also drawn round.
                if (!TextUtils.isEmpty(recordsBean.getDocPic())) {
                    Glide.with(this).load(recordsBean.getDocPic()).apply(options).into(imgIcon);
                } else {

                    Glide.with(this).load(R.mipmap.patient_icon).apply(options).into(imgIcon);
                }
                // Values are set as returned; a null field shows as empty text.
                tvName.setText(recordsBean.getEmplName());
                tvSex.setText(recordsBean.getEmplSex());
                tvOrg.setText(recordsBean.getOrgName());
                tvSpecialty.setText(recordsBean.getDeptname());
                tvEmplTypeName.setText(recordsBean.getPosition());
                tvGoodAt.setText(recordsBean.getSpecial());
tvDesc.setText(recordsBean.getDoctorInfo());
            }
        }
    }

    @Override
    public void accept(String s) {
        DialogUIUtils.dismiss(dialog);
    }
}
