package com.melvanor.agent.doctor.my;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import c.ab;
import c.v;
import c.w;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.c.d.a.j;
import com.bumptech.glide.f.d_2;
import com.dou361.dialogui.a_2;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.my.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.my.bean.SetUserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends BaseActivity implements Callbacks.CodeHandler<SetUserInfoBean>,Callbacks.CacheCallback {
    @BindView(R2.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R2.id.img_icon)
    ImageView imgIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_org)
    TextView tvOrg;
    @BindView(R2.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R2.id.tv_emplType_name)
    TextView tvEmplTypeName;
    @BindView(R2.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.txt)
    TextView txt;
    private Intent intent;
    private String assistantId;
    private File photoFile;
    private Dialog loadingDialog;
    private ActionSheetDialog actionSheetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        intent = getIntent();
        assistantId = intent.getStringExtra("assistantId");
        txt.setText("");
        loadDoctorInfo();
    }

    public void loadDoctorInfo() {
        loadingDialog = a_2.a(this, "", true, false, false, true).a();
        Map map = new HashMap();
        map.put("doctorId", SpUtils.a().b("doctorId","")+"");
        ((DataLoader) presenter).loadWithPageCallback(this, map, DoctorInfoBean.class);
    }

    @OnClick({R2.id.rollback,R2.id.rl_icon,R2.id.txt,R2.id.rl_good_at,R2.id.rl_desc})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.rl_icon) {
            View view1=LayoutInflater.from(this).inflate(R.layout.dialog_select_camera,null);
            RelativeLayout camear=(RelativeLayout)view1.findViewById(R.id.camear);
            RelativeLayout pictors=(RelativeLayout)view1.findViewById(R.id.pictors);
            RelativeLayout cancel=(RelativeLayout)view1.findViewById(R.id.cancel);
            camear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis()+".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Android 7.0+ needs a content URI from the FileProvider instead of a file URI
                    if (Build.VERSION.SDK_INT>=24){
                        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Uri uri=FileProvider.getUriForFile(MyInfoActivity.this,"com.melvanor.agent.doctor.fileProvider",photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    startActivityForResult(intent, 1);
                    actionSheetDialog.dismiss();
                }
            });
            pictors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                    actionSheetDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSheetDialog.dismiss();
                }
            });
            if (actionSheetDialog==null||!actionSheetDialog.isShowing()){
                actionSheetDialog=new ActionSheetDialog(this,R.style.ActionSheetDialogStyle);
                actionSheetDialog.setContentView(view1);
                WindowManager.LayoutParams p = actionSheetDialog.getWindow().getAttributes();
                p.flags = 2;
                p.dimAmount = 0.5f;
                actionSheetDialog.getWindow().setAttributes(p);
                actionSheetDialog.show();
            }
        } else if (id == R.id.txt) {
            submitDoctorInfo();
        } else if (id == R.id.rl_good_at) {
            Intent intent1=new Intent(this,UpdateMyInfoActivity.class);
            intent1.putExtra("tag","1");
            intent1.putExtra("goodAt",tvGoodAt.getText().toString() );
            startActivityForResult(intent1,3);
        } else if (id == R.id.rl_desc) {
            Intent intent2=new Intent(this,UpdateMyInfoActivity.class);
            intent2.putExtra("tag","2");
            intent2.putExtra("desc",tvDesc.getText().toString());
            startActivityForResult(intent2,3);
        }
    }
    @Override
    public void onActivityResult ( int requestCode,int resultCode,Intent data){
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT>=24) {
                    Uri uri=FileProvider.getUriForFile(MyInfoActivity.this,"com.melvanor.agent.doctor.fileProvider",photoFile);
                    showIcon(uri);
                }else {
                    showIcon(Uri.fromFile(photoFile));
                }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri picturePath = data.getData();
                    Cursor cursor = getContentResolver().query(picturePath, null, null, null, null);
                    if (cursor != null&&cursor.moveToFirst()) {
                        String imgPath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        photoFile = new File(imgPath);
                    }
                    showIcon(picturePath);
                }
                break;
            case 3:
                loadDoctorInfo();
                break;
            default:
                break;
        }
    }
    public void submitDoctorInfo() {
        loadingDialog = a_2.a(this, "", true, false, false, true).a();
        Map map = new HashMap();
        map.put("doctorId", SpUtils.a().b("doctorId","")+"");
        map.put("specialty", tvGoodAt.getText().toString());
        map.put("doctorDesc", tvDesc.getText().toString());
        if (photoFile!=null) {
            File img = new File(photoFile.getAbsolutePath());
            ab imgBody = ab.a(v.a("multipart/form-data"), img);
            w.b_2 imgPart = w.b_2.a("file", img.getName(), imgBody);
            ab des = ab.a(v.a("multipart/form-data"), "This is a description");
            ((DataLoader) presenter).loadWithHandler(this, map, des, imgPart, SetUserInfoBean.class);
        }else {
            ((DataLoader) presenter).loadWithHandler(this, map, null, null, SetUserInfoBean.class);
        }
    }

    public void showIcon(Uri path) {
        d_2 options=new d_2().f().a(R.mipmap.patient_icon).b(R.mipmap.patient_icon).a(Priority.HIGH).b(new j());
        if(path!=null){
            Glide.a(this).a(path).a(options).a(imgIcon);
        }else {
            Glide.a(this).a(R.mipmap.patient_icon).a(options).a(imgIcon);
        }

    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public void onDataLoaded(Object o) {
        showDoctorInfo((DoctorInfoBean) o);
    }

    @Override
    public void accept(String s) {
        a_2.a(loadingDialog);
    }

    @Override
    public void onLoadFailed(String message) {
        a_2.a(loadingDialog);
    }

    public void showDoctorInfo(DoctorInfoBean doctorInfoBean){
        a_2.a(loadingDialog);
        if (doctorInfoBean!=null){
           DoctorInfoBean.ResBean res=doctorInfoBean.getRes();
           if (res!=null){
               d_2 options=new d_2().f().a(R.mipmap.patient_icon).b(R.mipmap.patient_icon).a(Priority.HIGH).b(new j());
               if(!TextUtils.isEmpty(res.getDoctorPictUrl())) {
                    Glide.a(this).a(res.getDoctorPictUrl()).a(options).a(imgIcon);
               }else {
                   Glide.a(this).a(R.mipmap.patient_icon).a(options).a(imgIcon);
               }
               tvName.setText(res.getEmplname());
               if (res.getSex().equals("1")){
                   tvSex.setText("");
               }else if (res.getSex().equals("2")){
                   tvSex.setText("");
               }
               tvOrg.setText(res.getOrgName());
               tvSpecialty.setText(res.getDeptidName());
               tvEmplTypeName.setText(res.getEmplTypeName());
               tvGoodAt.setText(res.getSpecialty());
               tvDesc.setText(res.getDoctorDesc());
           }
        }
    }
    public void handleUpdateResult(SetUserInfoBean setUserInfoBean){
        a_2.a(loadingDialog) ;
        if (setUserInfoBean!=null){
            if (setUserInfoBean.getCode().equals("200")){
                finish();
                EventBus.a().c("refreshImg");
            }
            ToastUtils.a(this,setUserInfoBean.getMessage());
        }
    }
}
