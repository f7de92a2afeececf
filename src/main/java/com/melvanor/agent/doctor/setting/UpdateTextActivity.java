/*
 * Shows an about screen with a QR image, the installed version name and a fixed list of past
 * release notes, and checks the server for a newer build when asked. Tapping a list row opens
 * UpdateTextDescActivity with that row's title and string resource id. Tapping the update button
 * shows a loading dialog, fetches version info over OkHttp, and passes the body to messageHandler,
 * which runs on the main thread and picks a dialog. Accepting an update calls downloadApk, which
 * queues the file with the system DownloadManager unless the last queued download is still
 * running.
 */
package com.melvanor.agent.doctor.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hyphenate.easeui.utils.JsonUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ApiUrls;
import com.melvanor.agent.doctor.common.utils.AppUtils;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.HttpUtils;
import com.melvanor.agent.doctor.setting.bean.VersionBean;
import com.melvanor.agent.doctor.setting.bean.VersionUpdateBean;
import com.melvanor.agent.doctor.setting.version.VersionListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//关于
public class UpdateTextActivity extends BaseActivity {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.my_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Fetched from the system service on each downloadApk call; null until the first call.
     */
    private DownloadManager downloadManager;
    /**
     * Id returned by the last enqueue, 0 until then; used only to check whether that download is
     * still running.
     */
    private long downloadId;
    /**
     * Latest parsed server response; the dialog buttons read this field when tapped, so a newer
     * response changes what they download.
     */
    private VersionBean.ResBean versionRes;
    /**
     * Release-note rows, newest first; the adapter shows this same list and the click listener
     * indexes into it by adapter position.
     */
    private List<VersionUpdateBean> versionUpdates;
    /**
     * Set by the update button and dismissed in both HTTP callbacks.
     */
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_text;
    }

    @Override
    public void initView() {
        //头部标题显示
        txtHeadLine.setText("");
        //设置显示二维码
        RequestOptions roption = new RequestOptions().centerCrop().priority(Priority.HIGH);
        // The URL is the API base URL plus a fixed file name, so the image follows whatever
        // getBaseUrl returns; centerCrop fills the view and HIGH priority puts this load ahead of
        // lower-priority Glide requests.
        Glide.with(this).load(ApiUrls.getBaseUrl() + "ys_appnew.png")
                .apply(roption).into(imgCode);
        //版本号显示
        tvVersion.setText("" + AppUtils.getVersionName(UpdateTextActivity.this));

        // Each entry pairs a display title with a string resource id; the id, not the text, is
        // passed to the detail screen, which resolves it there.
        versionUpdates = new ArrayList<>();
        versionUpdates.add(new VersionUpdateBean("示例应用1.3.0.1主要更新", R.string.vsrsion_1_3_0_1));
        versionUpdates.add(new VersionUpdateBean("示例应用1.3.0主要更新", R.string.vsrsion_1_3_0));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.9主要更新", R.string.vsrsion_1_2_9));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.8主要更新", R.string.vsrsion_1_2_8));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.7主要更新", R.string.vsrsion_1_2_7));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.6主要更新", R.string.vsrsion_1_2_6));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.5主要更新", R.string.vsrsion_1_2_5));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.4主要更新", R.string.vsrsion_1_2_4));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.3主要更新", R.string.vsrsion_1_2_3));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.2主要更新", R.string.vsrsion_1_2_2));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.1主要更新", R.string.vsrsion_1_2_1));
        versionUpdates.add(new VersionUpdateBean("示例应用1.2.0主要更新", R.string.vsrsion_1_2_0));

        // Must run after the list is filled, since the adapter is built from versionUpdates.
        initVersionList();

    }

    // 设置版本更新列表，点击条目查看该版本的更新说明
    private void initVersionList() {
        // Overriding canScrollVertically turns off vertical scrolling in the RecyclerView's own
        // layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerview.setLayoutManager(manager);
        final VersionListAdapter versionListAdapter = new VersionListAdapter(this, versionUpdates);
        versionListAdapter.setOnItemClickListener(new VersionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(UpdateTextActivity.this, UpdateTextDescActivity.class);
                // The position comes from the adapter, which holds this same list, so it indexes
                // the tapped entry.
                intent.putExtra("versionName", versionUpdates.get(position).getVersionName());
                // Sent as an int extra; UpdateTextDescActivity reads it back with getIntExtra, so
                // the two sides must keep the same type.
                intent.putExtra("versionDesc", versionUpdates.get(position).getDesc());
                startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(versionListAdapter);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    /**
     * Both this and createDataLoader return a new DataLoader on each call.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    /**
     * UpdateTextActivity_ViewBinding routes clicks on both ids to this method.
     */
    @OnClick({R.id.rollback, R.id.update_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.update_version://点击更新版本
                // Kept in a field so the HTTP callbacks can dismiss it.
                loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                requestVersionInfo();
                break;
        }
    }

    /**
     * 软件版本的更新
     */
    private void requestVersionInfo() {
        Map<String, String> paramMap = new HashMap<>();
        try {
            // Both callbacks run on an OkHttp worker thread, not the main thread, so the response
            // is neither parsed nor shown here.
            HttpUtils.getWithToken(this, ApiUrls.getBaseUrl() + "agent/version/versionUpdate", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogUIUtils.dismiss(loadingDialog);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // what = 1 is the only case messageHandler handles; the body is read into a
                    // String here because it can be read only once, and the Message carries it to
                    // the main thread.
                    Message uodateVersionMessage = Message.obtain();
                    uodateVersionMessage.what = 1;
                    uodateVersionMessage.obj = response.body().string();
                    messageHandler.sendMessage(uodateVersionMessage);
                    // Dismissed after the message is queued, so it closes whether or not the body
                    // later parses.
                    DialogUIUtils.dismiss(loadingDialog);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the activity, the main thread, so handleMessage may touch views and show dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://版本返回更新信息
                    Gson gson = new Gson();
                    // Invalid JSON, a JsonParseException, a null bean or a null res each end here
                    // with no dialog shown.
                    if (JsonUtils.isJSONValid3(msg.obj.toString())) {
                        VersionBean versionBean = null;
                        try {
                            versionBean = gson.fromJson(msg.obj.toString(), VersionBean.class);
                        } catch (JsonParseException e) {
                        }
                        if (versionBean != null) {
                            versionRes = versionBean.getRes();
                            //判断版本号
                            if (versionRes != null) {
                                // Any code that differs from the installed version code counts as
                                // an update, lower as well as higher. Example: with 130 installed,
                                // a server code of 131 gives an update prompt, and a server code
                                // of 130 gives the already-latest alert.
                                if (versionRes.getCode() != AppUtils.getVersionCode(getApplicationContext())) {
                                    // "0" gives a prompt that shows the server's content text and
                                    // has a negative button that does nothing; any other value
                                    // gives the forced prompt below.
                                    if (versionRes.getIsUpdate().equals("0")) {
                                        String message = versionRes.getContent().replace("", "\n");
                                        DialogUtils.showDialog(UpdateTextActivity.this,
                                                "", message, "", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        downloadApk(versionRes);
                                                    }
                                                }, "", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                    } else {
                                        DialogUtils.showDialog(UpdateTextActivity.this,
                                                "", "发现新版本，更新后才能使用！", "", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        downloadApk(versionRes);
                                                    }
                                                }, "", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Declining the forced update closes every activity
                                                        // and then ends the process.
                                                        BaseApplication.finishAllActivities();
                                                        System.exit(0);
                                                    }
                                                }).setCanceledOnTouchOutside(true);
                                    }
                                } else {
                                    new AlertDialog.Builder(UpdateTextActivity.this)
                                            .setTitle("")
                                            .setMessage("当前已是最新版本")
                                            .setPositiveButton("", null).show();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };


    /**
     * 获取更新信息成功执行下载应用
     */
    private void downloadApk(VersionBean.ResBean resBean) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();//创建一个查询对象
        // Matches only the last queued id in the running state; before any enqueue the id is 0.
        query.setFilterById(downloadId);
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor means the last download is not running, so a new request is queued;
        // tapping again while it runs queues nothing.
        if (!cursor.moveToNext()) {
            //创建下载请求实例
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(resBean.getUrl()));//下载APK
            //移动网络和WiFi下都允许下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //设置下载的路径
            request.setDestinationInExternalFilesDir(this, null, "agentDoctor.apk");
            // The file is saved as agentDoctor.apk in this app's external files directory; the
            // returned id lets the next call detect this download while it is still running.
            downloadId = downloadManager.enqueue(request);//将下载请求放入队列
        }
    }
}
