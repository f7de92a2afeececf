/*
 * Shows the signed-in doctor's profile, lets the user replace the avatar from the camera or
 * gallery, and sends edits back through DataLoader. initView calls loadDoctorInfo, whose reply
 * arrives in accept(Object) and is drawn by showDoctorInfo. The specialty and description rows
 * open UpdateMyInfoActivity with request code 3, and the profile is reloaded afterwards. A
 * captured or picked image is kept in photoFile, and submitDoctorInfo uploads it as a multipart
 * part along with the on-screen specialty and description. Each request opens a loading dialog
 * held in loadingDialog, which the response handlers dismiss.
 */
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends BaseActivity implements Callbacks.CodeHandler,Callbacks.CacheCallback {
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
    @BindView(R.id.txt)
    TextView txt;
    private Intent intent;
    private String assistantId;
    /**
     * Image for the next submit; set when the camera is launched or a gallery result arrives, and
     * null means the update is sent without a picture.
     */
    private File photoFile;
    /**
     * Holds only the latest loading dialog; each request overwrites it, and the response handlers
     * dismiss whichever one it points to.
     */
    private Dialog loadingDialog;
    /**
     * Kept across clicks so a second tap on the avatar row does not open another sheet while one
     * is showing, and so the sheet's buttons can dismiss it.
     */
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

    /**
     * Fetches the profile for the doctorId stored in SpUtils; appending "" turns whatever get
     * returns into a String. The reply is routed through accept(Object) to showDoctorInfo.
     */
    public void loadDoctorInfo() {
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map map = new HashMap();
        map.put("doctorId", SpUtils.getInstance().get("doctorId","")+"");
        ((DataLoader) presenter).getDoctorInfo(this, map, DoctorInfoBean.class);
    }

    @OnClick({R.id.rollback,R.id.rl_icon,R.id.txt,R.id.rl_good_at,R.id.rl_desc})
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
                    // photoFile is assigned before the camera returns, so the request 1 branch of
                    // onActivityResult can rebuild the same URI from it.
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis()+".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Android 7.0+ needs a content URI from the FileProvider instead of a file URI
                    if (Build.VERSION.SDK_INT>=24){
                        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The same authority is used again in onActivityResult, so the preview URI
                        // points at the file the camera wrote.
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
            // A new view and new listeners are inflated on every tap, but they are used only when
            // no sheet is showing; otherwise they are discarded.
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
            // Tag "1" makes UpdateMyInfoActivity edit the specialty, seeded with the current text;
            // tag "2" below selects the description, and both launches share request code 3.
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
    /**
     * Request codes come from onViewClicked: 1 is the camera, 2 is the gallery and 3 is the text
     * editor.
     */
    @Override
    public void onActivityResult ( int requestCode,int resultCode,Intent data){
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT>=24) {
                    // The URI is rebuilt from photoFile instead of being read from data, because
                    // the camera was told to write to that file through EXTRA_OUTPUT.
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
                    // The provider is asked for the file path column so the image can be uploaded
                    // from disk; when the column is missing or null, the bytes are copied into the
                    // cache instead.
                    Cursor cursor = getContentResolver().query(picturePath, null, null, null, null);
                    if (cursor != null&&cursor.moveToFirst()) {
                        int column=cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String imgPath=column<0?null:cursor.getString(column);
                        // If the copy fails, photoFile becomes null and the update is sent without
                        // an image, although the preview still shows the picked URI.
                        photoFile = imgPath!=null?new File(imgPath):copyPicture(picturePath);
                    }
                    showIcon(picturePath);
                }
                break;
            case 3:
                // Runs for any result code, so after the editor closes the fields show the
                // server's values whether or not anything was saved.
                loadDoctorInfo();
                break;
            default:
                break;
        }
    }
    /** A picture whose provider gives no file path is copied into the cache and uploaded from there. */
    private File copyPicture(Uri uri) {
        // Named by the current millisecond, so copies made at different moments get different
        // names.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; a zero-length
            // read also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Sends the specialty and description currently on screen, plus the chosen image when
     * photoFile is set; the reply reaches handleUpdateResult through accept(Object).
     */
    public void submitDoctorInfo() {
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map map = new HashMap();
        map.put("doctorId", SpUtils.getInstance().get("doctorId","")+"");
        map.put("specialty", tvGoodAt.getText().toString());
        map.put("doctorDesc", tvDesc.getText().toString());
        if (photoFile!=null) {
            File img = new File(photoFile.getAbsolutePath());
            RequestBody imgBody = RequestBody.create(MediaType.get("multipart/form-data"), img);
            // The image part is named "file" and carries the local file's name as its filename.
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", img.getName(), imgBody);
            RequestBody des = RequestBody.create(MediaType.get("multipart/form-data"), "This is a description");
            ((DataLoader) presenter).updateEmployeeInfo(this, map, des, imgPart, SetUserInfoBean.class);
        }else {
            ((DataLoader) presenter).updateEmployeeInfo(this, map, null, null, SetUserInfoBean.class);
        }
    }

    /**
     * Draws the avatar cropped to a circle; a null URI loads the default patient icon, which also
     * serves as the placeholder and the error image.
     */
    public void showIcon(Uri path) {
        RequestOptions options=new RequestOptions().centerCrop().placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon).priority(Priority.HIGH).transform(new CircleCrop());
        if(path!=null){
            Glide.with(this).load(path).apply(options).into(imgIcon);
        }else {
            Glide.with(this).load(R.mipmap.patient_icon).apply(options).into(imgIcon);
        }

    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public void accept(Object o) {
        if (o instanceof SetUserInfoBean) {
            handleUpdateResult((SetUserInfoBean) o);
        } else {
            onDataLoaded(o);
        }
    }

    public void onDataLoaded(Object o) {
        showDoctorInfo((DoctorInfoBean) o);
    }

    @Override
    public void accept(String s) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onLoadFailed(String message) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * A null bean or null result body leaves the screen as it was; the remote picture replaces the
     * default icon only when its URL is non-empty.
     */
    public void showDoctorInfo(DoctorInfoBean doctorInfoBean){
        DialogUIUtils.dismiss(loadingDialog);
        if (doctorInfoBean!=null){
           DoctorInfoBean.ResBean res=doctorInfoBean.getRes();
           if (res!=null){
               RequestOptions options=new RequestOptions().centerCrop().placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon).priority(Priority.HIGH).transform(new CircleCrop());
               if(!TextUtils.isEmpty(res.getDoctorPictUrl())) {
                    Glide.with(this).load(res.getDoctorPictUrl()).apply(options).into(imgIcon);
               }else {
                   Glide.with(this).load(R.mipmap.patient_icon).apply(options).into(imgIcon);
               }
               tvName.setText(res.getEmplname());
               // Only codes "1" and "2" change the sex label; any other value leaves the view's
               // existing text.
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
    /**
     * Code "200" closes the screen and posts the string "refreshImg" on the default EventBus for
     * subscribers to refresh; other codes keep the screen open, and the server message is toasted
     * in both cases.
     */
    public void handleUpdateResult(SetUserInfoBean setUserInfoBean){
        DialogUIUtils.dismiss(loadingDialog) ;
        if (setUserInfoBean!=null){
            if (setUserInfoBean.getCode().equals("200")){
                finish();
                EventBus.getDefault().post("refreshImg");
            }
            ToastUtils.show(this,setUserInfoBean.getMessage());
        }
    }
}
