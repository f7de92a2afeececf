/*
 * Runs the app's launch screen. On first launch it shows a three-page guide pager with dot
 * indicators. Later launches route straight to login or into the logged-in flow, based on stored
 * flags. Separately, initView sends a request for patch information. The response body is passed
 * to a main-thread handler that parses it and may download a patch jar and start the patch
 * executor. The guide's skip and next buttons both end in jumpToNext, which relies on the isLogin
 * value that initView read.
 */
package com.melvanor.agent.doctor.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hyphenate.easeui.utils.JsonUtils;
import com.meituan.robust.PatchExecutor;
import com.melvanor.agent.doctor.account.bean.PatchBean;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ApiUrls;
import com.melvanor.agent.doctor.common.utils.AppUtils;
import com.melvanor.agent.doctor.common.utils.HttpUtils;
import com.melvanor.agent.doctor.common.utils.PatchLoader;
import com.melvanor.agent.doctor.common.utils.PatchConfigImpl;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    /**
     * One indicator per guide image; the index matches the page index. Filled by initDots before
     * the page listener reads it.
     */
    List<ImageView> dots;
    /**
     * Drawable ids of the guide pages. Null until the first-launch runnable fills it; the adapter
     * and the page listener both read it.
     */
    List<Integer> imageIds;
    @BindView(R.id.m_vp)
    ViewPager mVp;
    @BindView(R.id.ll)
    LinearLayout llIv;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_jump)
    Button btnJump;
    /**
     * Holds only the most recently created dot; initDots uses it inside its loop.
     */
    ImageView dotView;
    /**
     * Set in initView and read again by jumpToNext when a guide button is tapped, so it reflects
     * the stored value at launch.
     */
    private boolean isLogin;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The only message type, sent by requestPatchInfo with the raw response body as obj.
            if (msg.what == 1) {
                Gson gson = new Gson();
                // Text that fails this check, or that Gson cannot parse, leaves patchBean null,
                // and nothing further happens.
                boolean jsonValid = JsonUtils.isJSONValid3(msg.obj.toString());
                if (jsonValid) {
                    PatchBean patchBean = null;
                    try {
                        patchBean = gson.fromJson(msg.obj.toString(), PatchBean.class);
                    } catch (JsonParseException e) {
                    }
                    if (patchBean != null) {
                        PatchBean.ResBean res = patchBean.getRes();
                        if (res != null) {
                            String isUpdate = res.getIsUpdate();
                            // A download happens only when isUpdate is "0" and the server version
                            // equals this app's version name. For example, server "2.1.0" with
                            // installed "2.1.0" proceeds, while "2.0.9" does nothing.
                            if (isUpdate.equals("0")) {
                                if (res.getVersion().equals(AppUtils.getVersionName(SplashActivity.this))) {
                                    String url = res.getUrl();
                                    downloadPatch(url);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        translucentStatus = true;//判断状态栏是否透明
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Sent on every launch before any routing; its result arrives independently of the
        // navigation below.
        requestPatchInfo();
        // Defaults to true, so a fresh install with no stored value shows the guide. The runnable
        // stores false, so the guide appears only once.
        boolean isFirst = (boolean) SpUtils.getInstance().get("isFirst", true);
        isLogin = (boolean) SpUtils.getInstance().get("isLogin", false);
        if (isFirst) {//是则进入引导页面
            // A zero delay still goes through the message queue, so this body runs after initView
            // returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//浅色状态栏，布局延伸到状态栏下方
                    // Cleared when the guide is shown, not when the user finishes it.
                    SpUtils.getInstance().put("isFirst", false);
                    SpUtils.getInstance().put("129", "0");
                    mVp.setVisibility(View.VISIBLE);
                    btnJump.setVisibility(View.VISIBLE);
                    imgIcon.setVisibility(View.GONE);
                    imageIds = new ArrayList<>();
                    imageIds.add(R.mipmap.splash_1);
                    imageIds.add(R.mipmap.splash_2);
                    imageIds.add(R.mipmap.splash_3);
                    // The dots and listener read imageIds, so it must be filled first; the adapter
                    // is set last.
                    initDots();//初始化小圆点，即引导图标
                    initPageListener();//viewpager的监听事件
                    mVp.setAdapter(new GuidePagerAdapter());//viewpager的adapter
                }
            }, 0);
        } else {
            //不是则进入主页面
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getLayoutId();
            mVp.setVisibility(View.GONE);
            // Each branch posts with zero delay and finishes this activity after navigating.
            if (isLogin) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLoggedInSession();
                    }
                }, 0);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 0);
            }
        }
    }

    // 请求补丁更新信息，结果交给 handler 处理
    public void requestPatchInfo() {
        Map<String, String> params = new HashMap<>();
        try {
            // getWithToken declares IOException; the catch below only prints it.
            HttpUtils.getWithToken(this, ApiUrls.getBaseUrl() + "agent/patch/patchUpdate", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is only logged; no message is sent, so no patch is checked or
                    // downloaded.
                    Log.i("MainActivity--", String.valueOf(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws
                        IOException {
                    Message message = Message.obtain();
                    message.what = 1;

                    // string() consumes the body, so it is read once here, on the callback thread,
                    // and passed along as text.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void downloadPatch(final String url) {
        // The file goes under the internal files directory in a "robust" folder. The name carries
        // the version name, e.g. "patch_2.1.0.jar", so a patch already saved for this version is
        // not fetched again.
        String savePath = getFilesDir().getPath() + "/robust";
        String name = "patch_" + AppUtils.getVersionName(this) + ".jar";
        // A download starts only when that file is absent and external storage reports
        // MEDIA_MOUNTED.
        if (!isFileExists(savePath + File.separator + name) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // All three callbacks are empty, so the download outcome is not observed here.
            HttpUtils.downloadFile(url, savePath, name, new HttpUtils.DownloadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onProgress(int currentProgress) {

                }

                @Override
                public void onFailure() {

                }

            });
        }
        // Built and started right after the download request is issued, not from onSuccess.
        // PatchLoader and PatchConfigImpl supply its loading and configuration.
        PatchExecutor patchExecutor = new PatchExecutor(getApplicationContext(), new PatchLoader(), new PatchConfigImpl());
        patchExecutor.start();
    }

    /**
     * Returns false when the path does not exist or when creating or checking the File throws.
     */
    public boolean isFileExists(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void startLoggedInSession() {
        // Defaults to an empty string when no accountId is stored, and that value is passed as the
        // push alias.
        String alias = (String) SpUtils.getInstance().get("accountId", "");
        BaseApplication.setPushAlias(alias, SplashActivity.this.getApplication());
        BaseApplication.loginChatAccount();
        // Decides the destination: the main screen via the router path, or the expert-type
        // selection screen started with isBack false.
        boolean isSelectExpert = (boolean) SpUtils.getInstance().get("isSelectExpert", false);
        if (isSelectExpert) {
            ARouter.getInstance().build("/main/mainView").navigation();
            finish();
        } else {//没有选择专家类型
            Intent intent = new Intent(SplashActivity.this, SelectExpertActivity.class);
            intent.putExtra("isBack", false);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shared by both guide buttons. A logged-in user gets the same session setup as the non-guide
     * path; otherwise the user goes to login.
     */
    public void jumpToNext() {
        if (isLogin) {
            startLoggedInSession();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }

    private void initPageListener() {
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The last page, index 2 for three images, shows next and hides skip; every other
                // page does the reverse.
                if ((imageIds.size() - 1) == position) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnJump.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    btnJump.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < dots.size(); i++) {
                    // The adapter count equals imageIds.size(), so position % size equals
                    // position. For example, page 1 highlights dot 1 and resets dots 0 and 2.
                    if (position % imageIds.size() == i) {
                        dots.get(position % imageIds.size()).setImageResource(R.drawable.dot_focuable);
                    } else {
                        dots.get(i).setImageResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_next, R.id.btn_jump})
    public void onViewClicked(View view) {
        // Both buttons lead to the same method.
        switch (view.getId()) {
            case R.id.btn_next:
                jumpToNext();
                break;
            case R.id.btn_jump:
                jumpToNext();
                break;
        }
    }

    /**
     * 引导界面小圆点设置
     */
    private void initDots() {
        dots = new ArrayList<ImageView>();
        if (dots != null) {
            dots.clear();
        }
        for (int i = 0; i < imageIds.size(); i++) {
            dotView = new ImageView(this);
            if (i == 0) {
                dotView.setImageResource(R.drawable.dot_focuable);
            } else {
                dotView.setImageResource(R.drawable.dot_normal);
            }
            // Each dot is 20x20 pixels with a 30 left and 10 right margin. The first dot starts
            // focused to match page 0.
            LinearLayout.LayoutParams lpLayoutParams = new LinearLayout.LayoutParams(20, 20);
            lpLayoutParams.setMargins(30, 0, 10, 0);
            llIv.addView(dotView, lpLayoutParams);
            dots.add(dotView);
        }
    }

    /**
     * Serves one page per entry in the outer activity's imageIds.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(SplashActivity.this, R.layout.splash_viewpager, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            img.setImageResource(imageIds.get(position));
            // The page must be added to the container here; destroyItem removes the same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the push library sees each resume and pause.
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Used as this activity's presenter through createPresenter.
     */
    public DataLoader createDataLoader() {
        return new DataLoader();
    }
}
