/*
 * Shows the details of one expert lecture, identified by the "idUuid" intent extra. initView
 * stores that id and calls loadDetails, which opens a loading dialog and asks the DataLoader
 * presenter for the lecture. The result comes back through accept(Object), which fills the views
 * and remembers the video link and cover URL. The class button then reports a play count and
 * navigates with ARouter to a web route, passing that link and cover, so it depends on the details
 * having arrived first. accept(String) only closes the loading dialog.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.home.bean.ExpertClassDescBean;
import com.melvanor.agent.doctor.home.bean.RecordPlayCountBean;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailsActivity extends BaseActivity implements Callbacks.GroupFilter, Callbacks.CacheHandler {
    /**
     * Robust hot-patch hook. An installed patch that handles a call makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.btn_class)
    Button btnClass;
    /**
     * coverUrl and videoId start as null and are set only in onDataLoaded.
     */
    private String coverUrl;
    @BindView(R.id.img)
    ImageView img;
    private Dialog loadingDialog;
    private String lectureId;
    @BindView(R.id.study_count)
    TextView studyCount;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    private String videoId;

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public BasePresenter createPresenter() {
        // BaseActivity stores this as this.presenter, which loadDetails and onViewClicked cast
        // back to DataLoader.
        return createDataLoader();
    }

    @Override // com.melvanor.agent.doctor.common.base.BaseActivity
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.txtHeadline.setText("");
        this.lectureId = getIntent().getStringExtra("idUuid");
        loadDetails();
    }

    public DataLoader createDataLoader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1945, new Class[0], DataLoader.class);
        if (proxy.isSupported) {
            return (DataLoader) proxy.result;
        }
        return new DataLoader();
    }

    private void loadDetails() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> hashMap = new HashMap<>();
        // A missing extra leaves lectureId null, and the request is then sent without a lectureId
        // key.
        if (this.lectureId != null) {
            hashMap.put("lectureId", this.lectureId);
        }
        ((DataLoader) this.presenter).getExpertLectureDetail(this, hashMap, ExpertClassDescBean.class);
    }

    public void onRecordFailed(String message) {
    }

    @OnClick({R.id.rollback, R.id.btn_class})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1947, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                return;
            case R.id.btn_class:
                Map<String, String> hashMap = new HashMap<>();
                // Unlike loadDetails, this puts lectureId in the map even when it is null.
                hashMap.put("lectureId", this.lectureId);
                ((DataLoader) this.presenter).recordPlayCount(this, hashMap, RecordPlayCountBean.class);
                // Navigation starts right after the play-count request, without waiting for its
                // answer. A click before the details arrive passes null for VideoId and pic.
                ARouter.getInstance().build("/webservice/web").withString("url", "ExpertClass").withString("VideoId", this.videoId).withString("pic", this.coverUrl).navigation();
                return;
            default:
                return;
        }
    }

    @Override // com.melvanor.agent.doctor.common.http.Callbacks.CacheHandler
    public void accept(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1949, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(this.loadingDialog);
    }

    @Override
    public void accept(Object result) {
        // Any result that is not the lecture details is taken as the play-count answer.
        // onRecordSuccess casts it to RecordPlayCountBean, so any other type throws there.
        if (result instanceof ExpertClassDescBean) {
            onDataLoaded((ExpertClassDescBean) result);
        } else {
            onRecordSuccess(result);
        }
    }

    public void onDataLoaded(ExpertClassDescBean expertClassDescBean) {
        if (PatchProxy.proxy(new Object[]{expertClassDescBean}, this, changeQuickRedirect, false, 1948, new Class[]{ExpertClassDescBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(this.loadingDialog);
        // A null bean or a null res leaves the views, the stored link and the cover as they were.
        if (expertClassDescBean != null) {
            ExpertClassDescBean.ResBean res = expertClassDescBean.getRes();
            if (res != null) {
                Glide.with(this).load(res.getLctCoverImgUrl()).into(this.img);
                this.tvTitle.setText(res.getLctName());
                String lctDuration = res.getLctDuration();
                // Appending an empty string turns the duration and the count into text before
                // setText.
                this.tvTime.setText(lctDuration + "");
                this.studyCount.setText(res.getActualNumber() + "");
                this.tvAuthor.setText("" + res.getLctDoctorName());
                this.tvDesc.setText(res.getLctCover());
                this.videoId = res.getLctLinkUrl();
                this.coverUrl = res.getLctCoverImgUrl();
            }
        }
    }

    public void onRecordSuccess(Object obj) {
        onRecordCount((RecordPlayCountBean) obj);
    }

    public void onRecordCount(RecordPlayCountBean recordPlayCountBean) {
    }
}
