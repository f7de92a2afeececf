/*
 * Lists the doctors returned by the invite request and lets the user open one, go to
 * AddAssistantActivity, or show a QR code for sharing. initView starts the request through the
 * DataLoader and then builds the RecyclerView, whose adapter wraps the same assistants list that
 * accept refills, along with shareUrl. A row tap opens NewAssDescActivity for that doctor, and
 * coming back with result code 5 repeats the request. The QR dialog reads shareUrl at tap time, so
 * until a response arrives it shows the initial value.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.studio.adapter.InviteDoctorAdapter;
import com.melvanor.agent.doctor.studio.bean.GetInviteDoctorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewAssistantActivity extends BaseActivity implements Callbacks.TextFilter<GetInviteDoctorBean> {
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.rlv_new_assistant)
    RecyclerView rlvNewAssistant;
    private InviteDoctorAdapter adapter;
    /**
     * One list instance is shared with the adapter and refilled in place, so the adapter always
     * sees the current data.
     */
    private List<GetInviteDoctorBean.ResBean.AListBean> assistants;
    private Dialog loadingDialog;
    private String shareUrl="";
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_assistant;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        txt.setText("");
        assistants = new ArrayList<>();
        txt.setTextColor(getResources().getColor(R.color.themeColor));
        // The request starts before the adapter exists. accept checks adapter for null, and
        // because the list already exists, a response still lands where the adapter will later
        // read it.
        loadInviteDoctors();
        initAssistantList();
    }

    private void initAssistantList() {
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //给RecyclerView设置布局管理器
        rlvNewAssistant.setLayoutManager(linearLayoutManager);
        adapter = new InviteDoctorAdapter(this, assistants);
        adapter.setOnItemClickListener(new InviteDoctorAdapter.OnInviteItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(NewAssistantActivity.this,NewAssDescActivity.class);
                // position indexes assistants directly, which holds because the adapter was built
                // on this same list.
                intent.putExtra("assistantId",assistants.get(position).getDoctorId());
                startActivityForResult(intent,5);
            }
        });
        //给RecyclerView设置适配器
        rlvNewAssistant.setAdapter(adapter);
    }

    private void loadInviteDoctors() {
        // Kept in a field so that either accept overload can dismiss it when the request ends.
        loadingDialog = com.dou361.dialogui.DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        HashMap<String, String> map = new HashMap<>();
        ((DataLoader)presenter).getInviteDoctorList(this,map, GetInviteDoctorBean.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 5/5 reloads the list; a plain back press returns RESULT_CANCELED (0) and
        // leaves the list as it was.
        if (requestCode==5&&resultCode==5){
            loadInviteDoctors();
        }
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.rollback, R.id.txt,R.id.img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.txt:
                startActivity(new Intent(this, AddAssistantActivity.class));
                break;
            case R.id.img_code://二维码图片
                QrCodeDialog qrCodeDialog = new QrCodeDialog(this, 0, shareUrl, R.mipmap.qr_dialog_assistant);
                qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.show();
                qrCodeDialog.setCancelable(true);
                break;
        }
    }

    @Override
    public void accept(GetInviteDoctorBean getInviteDoctorBean) {
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        if (getInviteDoctorBean != null) {
            // Clearing first makes each response replace the list rather than append to it, so a
            // reload shows no duplicates; a null or empty list leaves the screen empty.
            assistants.clear();
            if (getInviteDoctorBean != null) {
                shareUrl=getInviteDoctorBean.getRes().getUrl();
                List<GetInviteDoctorBean.ResBean.AListBean> aListBeen =getInviteDoctorBean.getRes().getAList();
                if (aListBeen != null && aListBeen.size() > 0) {
                    assistants.addAll(aListBeen);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void accept(String s) {
        // Only closes the loader; the list and shareUrl keep their previous values.
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
    }
}
