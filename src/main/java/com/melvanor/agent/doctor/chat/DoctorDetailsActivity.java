/*
 * Shows one doctor's profile: photo, name, employee type, organisation and department, and
 * description. initView opens a loading dialog and asks the DataLoader presenter for the doctor
 * named by the intent's doctorId extra, passing the activity as the CacheCallback. A typed result
 * flows through accept(DoctorInfoBean) into showDoctorInfo, which fills the views, and a String
 * result only dismisses the dialog. Either way the loading dialog is closed.
 */
package com.melvanor.agent.doctor.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class DoctorDetailsActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.CacheCallback<DoctorInfoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_emplType)
    TextView tvEmplType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_view)
    TextView tvView;
    /**
     * Created in initView and dismissed by both accept paths, so initView must run before either
     * result arrives.
     */
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_details;
    }

    @Override
    public DataLoader createPresenter() {
        return createDataLoader();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], void.class).isSupported) {
            return;
        }
        // Shown before the request is sent, so it covers the whole load.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Intent intent = getIntent();
        // The extra is sent as is; if it is missing, null goes into the map.
        String imgUrl = intent.getStringExtra("doctorId");
        Map<String, String> data = new HashMap<>();
        data.put("doctorId", imgUrl);
        presenter.getDoctorInfo(this, data, DoctorInfoBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 535, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Set before super.onCreate, so it is already true when BaseActivity's onCreate runs.
        translucentStatus = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * createPresenter delegates here: the patch's DataLoader if one is active, otherwise a new one
     * each call.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 536, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @OnClick({R.id.rollback})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 537, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
        }
    }

    @Override
    public void accept(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 539, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * Not patch-checked itself; the check in showDoctorInfo covers this path.
     */
    @Override
    public void accept(DoctorInfoBean doctorInfoBean) {
        showDoctorInfo(doctorInfoBean);
    }

    public void showDoctorInfo(DoctorInfoBean doctorInfoBean) {
        if (PatchProxy.proxy(new Object[]{doctorInfoBean}, this, changeQuickRedirect, false, 538, new Class[]{DoctorInfoBean.class}, void.class).isSupported) {
            return;
        }
        // Dismissed before the null checks, so the dialog also closes when the bean or its res is
        // null, leaving the views empty.
        DialogUIUtils.dismiss(loadingDialog);
        if (doctorInfoBean != null) {
            DoctorInfoBean.ResBean res = doctorInfoBean.getRes();
            if (res != null) {
                // 头像加载选项，默认使用 patient_icon
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.patient_icon)
                        .error(R.mipmap.patient_icon)
                        .priority(Priority.HIGH)//指定图片加载的优先级
                        .transform(new CircleCrop());
                // With a URL, the placeholder shows while loading and patient_icon replaces a
                // failed load. A null or empty URL loads patient_icon directly. CircleCrop makes
                // both results round.
                if (!TextUtils.isEmpty(res.getDoctorPictUrl()))
                    Glide.with(this).load(res.getDoctorPictUrl()).apply(options).into(imgIcon);
                else
                    Glide.with(this).load(R.mipmap.patient_icon).apply(options).into(imgIcon);
                tvName.setText(res.getEmplname());
                tvEmplType.setText(res.getEmplTypeName());
                // Example: org "City Hospital" and dept "Pediatrics" give "City Hospital
                // Pediatrics"; a null part is printed as "null" by string concatenation.
                tvAddress.setText(res.getOrgName() + "   " + res.getDeptidName());
                // Only a null description hides tvView; an empty string keeps it visible, and
                // nothing here shows it again once hidden.
                if (res.getDoctorDesc() == null) {
                    tvView.setVisibility(View.GONE);
                }
                // A null description leaves the TextView empty, because setText treats null as
                // empty text.
                tvDetails.setText(res.getDoctorDesc());
            }
        }
    }
}
