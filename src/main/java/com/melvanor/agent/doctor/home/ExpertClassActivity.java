/*
 * Shows a paged list of expert lectures for the stored doctorId and opens a lecture's details when
 * a row is tapped. initView sets up the XRecyclerView and starts its refresh. Pull-to-refresh
 * resets pageNum to 1 and load-more increments it, and both then call loadExpertClasses, which
 * sends doctorId and pageNum to the DataLoader presenter. Results arrive through the two accept
 * callbacks: the typed one replaces resList on page 1 or appends to it otherwise, and the adapter
 * shows that list, while the String one only closes the loading dialog.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.adapter.ExpertClassAdapter;
import com.melvanor.agent.doctor.home.bean.ExpertClassBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertClassActivity extends BaseActivity implements Callbacks.CacheListener<ExpertClassBean> {
    public static ChangeQuickRedirect patchRedirect;
    private ExpertClassAdapter adapter;
    private Dialog loadingDialog;
    /**
     * This is the page to request. While it is 1, accept replaces the rows instead of appending to
     * them.
     */
    private int pageNum = 1;
    /**
     * The same list instance is given to the adapter, so accept changes it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<ExpertClassBean.ResBean> resList;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.xrlv_class_list)
    XRecyclerView xrlvClassList;

    @Override
    public BasePresenter createPresenter() {
        // loadExpertClasses casts presenter to DataLoader, and that cast holds only while this
        // method returns one.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_class;
    }

    @Override
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1738, new Class[0], Void.TYPE).isSupported) {
            this.txtHeadline.setText("");
            // The list must exist before initRecyclerView, which passes it to the adapter.
            this.resList = new ArrayList();
            initRecyclerView();
        }
    }

    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1739, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    // Shows the loading dialog and requests the current page of expert classes.
    private void loadExpertClasses() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1740, new Class[0], Void.TYPE).isSupported) {
            // The dialog is stored so that whichever accept callback fires can close it.
            this.loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
            Map<String, String> params = new HashMap<>();
            // Prefixing an empty string turns the stored value into text, and the default makes a
            // missing doctorId an empty string.
            params.put("doctorId", "" + SpUtils.getInstance().get("doctorId", ""));
            // For example, after two load-more calls pageNum is 3 and "3" is sent.
            params.put("pageNum", String.valueOf(this.pageNum));
            ((DataLoader) this.presenter).getExpertLectureList(this, params, ExpertClassBean.class);
        }
    }

    private void initRecyclerView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1741, new Class[0], Void.TYPE).isSupported) {
            // Orientation 1 is vertical, and false keeps the items in normal rather than reversed
            // order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            this.xrlvClassList.setLayoutManager(layoutManager);
            this.xrlvClassList.setRefreshProgressStyle(22);
            this.xrlvClassList.setLoadingMoreProgressStyle(22);
            this.xrlvClassList.setArrowImageView(R.mipmap.iconfont_downgrey);
            this.xrlvClassList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            this.xrlvClassList.getDefaultFootView().setLoadingHint("");
            this.xrlvClassList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
            this.xrlvClassList.setLimitNumberToCallLoadMore(2);
            this.xrlvClassList.setLoadingListener(new XRecyclerView.LoadingListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onRefresh() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1745, new Class[0], Void.TYPE).isSupported) {
                        // Resetting to 1 before loading makes accept clear the old rows when the
                        // first page arrives.
                        ExpertClassActivity.this.pageNum = 1;
                        ExpertClassActivity.this.loadExpertClasses();
                        if (ExpertClassActivity.this.xrlvClassList != null) {
                            ExpertClassActivity.this.xrlvClassList.refreshComplete();
                        }
                    }
                }

                @Override
                public void onLoadMore() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1746, new Class[0], Void.TYPE).isSupported) {
                        // pageNum is incremented before the request, so by the time accept runs it
                        // names the page just fetched. For example, 1 becomes 2, and accept
                        // appends.
                        ExpertClassActivity.this.pageNum=(ExpertClassActivity.this.pageNum + 1);
                        ExpertClassActivity.this.loadExpertClasses();
                    }
                }
            });
            this.adapter = new ExpertClassAdapter(this, this.resList);
            this.adapter.setItemClickListener(new ExpertClassAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onItemClick(View view, int position) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 1747, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        // The tapped position indexes resList directly to pick the lecture, and
                        // its idUuid is passed to VideoDetailsActivity under the key idUuid.
                        startActivity(new Intent(ExpertClassActivity.this, VideoDetailsActivity.class).putExtra("idUuid", ((ExpertClassBean.ResBean) ExpertClassActivity.this.resList.get(position)).getIdUuid()));
                    }
                }
            });
            this.xrlvClassList.setAdapter(this.adapter);
            // This calls the listener's onRefresh, which loads page 1, and it is the screen's
            // first request.
            this.xrlvClassList.refresh();
        }
    }

    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        // The id check makes the method do nothing for any other view passed in.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1742, new Class[]{View.class}, Void.TYPE).isSupported && view.getId() == R.id.rollback) {
            finish();
        }
    }

    @Override
    public void accept(ExpertClassBean data) {
        List<ExpertClassBean.ResBean> list;
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1743, new Class[]{ExpertClassBean.class}, Void.TYPE).isSupported) {
            // The dialog is closed first, so it goes away whether or not the response has rows.
            DialogUIUtils.dismiss(this.loadingDialog);
            // A null response, a null list or an empty list are all treated as the end of the data
            // and switch the footer to its no-more state.
            if (data != null && (list = data.getRes()) != null && list.size() > 0) {
                // Page 1 replaces the rows and later pages are added after them. For example, 10
                // rows plus a second page of 10 gives 20.
                if (this.pageNum == 1) {
                    this.resList.clear();
                }
                this.resList.addAll(list);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                this.xrlvClassList.refreshComplete();
            } else {
                this.xrlvClassList.setNoMore(true);
            }
        }
    }

    @Override
    public void accept(String string) {
        if (!PatchProxy.proxy(new Object[]{string}, this, patchRedirect, false, 1744, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Only the dialog is closed here. pageNum keeps its value and the list is left
            // unchanged.
            DialogUIUtils.dismiss(this.loadingDialog);
        }
    }
}
