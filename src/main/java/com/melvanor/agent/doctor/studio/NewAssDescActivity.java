/*
 * Shows one assistant's profile, fetched by the "assistantId" intent extra, and lets the doctor
 * save that assistant. initView reads the id and calls requestAssistantInfo, which shows a loading
 * dialog and asks DataLoader for GetAssistantInfoBean. Replies reach accept(Object), which sends
 * GetAssistantInfoBean to showAssistantInfo and casts anything else to SetDoctorAssistantBean for
 * showSaveResult; accept(String) only closes the dialog. A successful save opens
 * AssistantDescActivity with the same id, sets result code 5 and finishes.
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
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.bean.GetAssistantInfoBean;
import com.melvanor.agent.doctor.studio.bean.SetDoctorAssistantBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAssDescActivity extends BaseActivity implements Callbacks.MediaCallback, Callbacks.ImageSorter {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_emplType)
    TextView tvEmplType;
    @BindView(R.id.tv_emplType_name)
    TextView tvEmplTypeName;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.dtgc_img)
    ImageView dtgcImg;
    @BindView(R.id.dtqc_img)
    ImageView dtqcImg;
    @BindView(R.id.pc_img)
    ImageView pcImg;

    /**
     * Created in requestAssistantInfo and dismissed by accept(String) or showAssistantInfo.
     */
    private Dialog loadingDialog;

    /**
     * getStringExtra returns null when the extra is absent, and the value is sent as is in both
     * requests.
     */
    private String assistantId;

    private Intent intent;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_ass_desc;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");

        intent = getIntent();
        assistantId = intent.getStringExtra("assistantId");

        requestAssistantInfo();
    }

    @OnClick({R.id.rollback, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_save:
                // Saving uses the same id the screen loaded its details with.
                saveAssistant(assistantId);
                break;
        }
    }

    public void saveAssistant(String assistantId){
        Map<String, String> map = new HashMap<>();
        map.put("assistantId", assistantId);
        ((DataLoader) presenter).setDoctorAssistant(this,map, SetDoctorAssistantBean.class);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public void accept(String s) {
        // A string reply only closes the loading dialog; the views keep whatever they showed
        // before.
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void accept(Object object) {
        // Info replies are matched by type, and any other object is assumed to be a save result.
        if (object instanceof GetAssistantInfoBean) { showAssistantInfo((GetAssistantInfoBean) object); return; }
        SetDoctorAssistantBean result = (SetDoctorAssistantBean)object;
        showSaveResult(result);
    }

    public void acceptNotice(String s) {

    }

    public void showSaveResult(SetDoctorAssistantBean bean){
        if(bean != null){
            if(bean.isValue()){
                // The server message is toasted in both branches; only success navigates.
                ToastUtils.show(this,bean.getMessage());
                //跳转到助理详情页
                Intent intent = new Intent(this, AssistantDescActivity.class);
                intent.putExtra("assistantId", assistantId);
                startActivity(intent);
                // The result must be set before finish so the calling activity receives code 5.
                setResult(5);
                finish();
            }else{
                ToastUtils.show(this,bean.getMessage());
            }
        }
    }
    public void requestAssistantInfo() {

        // The dialog is stored before the request goes out so whichever reply path runs can
        // dismiss it.
        loadingDialog =  DialogUIUtils.showLoading(this, "", true,false
                ,false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("assistantId", assistantId);
        ((DataLoader) presenter).getAssistantInfo(this, map,GetAssistantInfoBean.class);
    }

    public void showAssistantInfo(GetAssistantInfoBean bean){
        // The dialog closes first, even when the bean or its records are empty.
        DialogUIUtils.dismiss(loadingDialog);
        if (bean != null) {
            List<GetAssistantInfoBean.RecordsBean> records = bean.getRecords();
            if (records != null && records.size() > 0) {
                // Only the first record is shown; a null or empty list leaves all views as they
                // were.
                GetAssistantInfoBean.RecordsBean infoBean = records.get(0);
                // One options object is shared by all five image loads: centre crop, the launcher
                // icon as both placeholder and error image, and high priority.
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .priority(Priority.HIGH);

                // Each image uses its URL when non-empty, otherwise the launcher icon;
                // TextUtils.isEmpty treats null and "" alike, so a null card image URL also shows
                // the icon.
                if (!TextUtils.isEmpty(infoBean.getDocPic())) {
                    Glide.with(this)
                            .load(infoBean.getDocPic())
                            .apply(options)
                            .into(imgIcon);
                }else{
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(options)
                            .into(imgIcon);
                }
                if (!TextUtils.isEmpty(infoBean.getCardImg())) {
                    Glide.with(this)
                            .load(infoBean.getCardImg())
                            .apply(options)
                            .into(cardImg);
                }else{
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(options)
                            .into(cardImg);
                }
                if (!TextUtils.isEmpty(infoBean.getDtgc())) {
                    Glide.with(this)
                            .load(infoBean.getDtgc())
                            .apply(options)
                            .into(dtgcImg);
                }else{
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(options)
                            .into(dtgcImg);
                }
                // The getDpqc value is loaded into dtqcImg.
                if (!TextUtils.isEmpty(infoBean.getDpqc())) {
                    Glide.with(this)
                            .load(infoBean.getDpqc())
                            .apply(options)
                            .into(dtqcImg);
                }else{
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(options)
                            .into(dtqcImg);
                }
                if (!TextUtils.isEmpty(infoBean.getPc())) {
                    Glide.with(this)
                            .load(infoBean.getPc())
                            .apply(options)
                            .into(pcImg);
                }else{
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(options)
                            .into(pcImg);
                }
                // String concatenation turns a null name, sex or age into the text "null".
                tvInfo.setText(infoBean.getEmplName() + "  " + infoBean.getEmplSex() + "  " + infoBean.getEmplAge());
                tvOrg.setText(infoBean.getOrgName());
                tvSpecialty.setText(infoBean.getDeptname());
                tvEmplType.setText(infoBean.getEmplTypeName());
                // tvEmplType shows the type name and tvEmplTypeName shows the position.
                tvEmplTypeName.setText(infoBean.getPosition());
            }
        }
    }
}
