/*
 * Shows a paged list of notification history records for the logged-in user. initView reads the
 * user type and builds the list; the list's pull-to-refresh and load-more callbacks set pageNum
 * and call requestHistory, which shows a loading dialog and asks the DataLoader presenter for one
 * page. The loader answers through accept: the bean overload clears the list when pageNum is 1,
 * appends the page and notifies the adapter, while the String overload only closes the dialog.
 * Tapping a row opens a web route with that record's id.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.melvanor.agent.doctor.home.adapter.ReminderHistoryAdapter;
import com.melvanor.agent.doctor.home.bean.GetGroupMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 通知历史记录
 */

public class ReminderHistoryActivity extends BaseActivity implements Callbacks
    .EventHandler<GetGroupMessageBean> {
  /**
   * Static patch hook consulted by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect patchRedirect;


  @BindView(R.id.txt_headline)
  TextView txtHeadLine;
  @BindView(R.id.history_list)
  XRecyclerView xrlvHistoryList;

  /**
   * accept appends each page here and then notifies the adapter that was built with this list, so
   * it must exist before initHistoryList runs.
   */
  private List<GetGroupMessageBean.ResBean.DataBean> dataList;

  private ReminderHistoryAdapter adapter;

  /**
   * "0" makes requests send the stored doctorId as expertId; any other value sends the stored
   * expertId.
   */
  private String userType;// 登录用户类型

  private Dialog loadingDialog;

  /**
   * One-based page counter; 1 makes the next non-null response replace the list. Example: a
   * refresh sets 1, two load-mores then request 2 and 3.
   */
  private int pageNum = 1;


  @Override
  public BasePresenter createPresenter() {
    // The returned loader becomes the presenter that requestHistory casts to DataLoader.
    return createDataLoader();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_reminder_history;
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1869, new Class[0], void
        .class).isSupported) {
      return;
    }

    txtHeadLine.setText("");

    dataList = new ArrayList<>();

    // Falls back to "" when nothing was stored, which requestHistory treats like any non-"0" type.
    userType = (String) SpUtils.getInstance().get("empltype", "");
    initHistoryList();
  }

  /**
   * 初始化列表
   */
  public void initHistoryList() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1870, new Class[0], void
        .class).isSupported) {
      return;
    }

    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    xrlvHistoryList.setLayoutManager(manager);

    xrlvHistoryList.setRefreshProgressStyle(22);
    xrlvHistoryList.setLoadingMoreProgressStyle(22);
    xrlvHistoryList.setArrowImageView(R.mipmap.iconfont_downgrey);
    xrlvHistoryList.getDefaultFootView().setLoadingHint("");
    xrlvHistoryList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
    xrlvHistoryList.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1876, new Class[0],
            void.class).isSupported) {
          return;
        }

        // Back to the first page so accept replaces the rows instead of appending.
        pageNum = 1;
        requestHistory();

        if (xrlvHistoryList != null) {
          // Ends the refresh header right after the request is sent; accept calls refreshComplete
          // again when a non-empty page arrives.
          xrlvHistoryList.refreshComplete();
        }
      }

      @Override
      public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1877, new Class[0],
            void.class).isSupported) {
          return;
        }

        // Advanced before the request so accept sees the new value; after page 1, the first
        // load-more asks for page 2 and appends it.
        pageNum++;
        requestHistory();
      }
    });

    adapter = new ReminderHistoryAdapter(this, dataList);
    adapter.setOnItemClickListener(new ReminderHistoryAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect,
            false, 1878, new Class[]{View.class, int.class}, void.class).isSupported) {
          return;
        }

        // position indexes dataList directly, so adapter positions must match list order; the
        // record id is turned into text by concatenation.
        ARouter.getInstance().build("/webservice/web").withString("recordId", "" + dataList.get(position)
            .getRecordId()).withString("url", "msgDetailVoucher").navigation();
      }
    });
    xrlvHistoryList.setAdapter(adapter);

    // Starts the first load through the onRefresh callback above, so page 1 is fetched without a
    // separate call.
    xrlvHistoryList.refresh();
  }

  /**
   * 获取数据
   */
  private void requestHistory() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1871, new Class[0], void
        .class).isSupported) {
      return;
    }

    // Kept in a field so either accept overload can dismiss it; each request replaces the previous
    // reference.
    loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

    Map<String, String> map = new HashMap<>();
    if (userType.equals("0")) {
      map.put("expertId", (String) SpUtils.getInstance().get("doctorId", ""));
    } else {
      map.put("expertId", (String) SpUtils.getInstance().get("expertId", ""));
    }
    map.put("type", "2");
    // Sent as decimal text, for example "2" after one load-more.
    map.put("pageNum", "" + pageNum);

    ((DataLoader) presenter).getGroupMessageList(this, map, GetGroupMessageBean.class);
  }


  @OnClick(R.id.rollback)
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1872, new Class[]{View
        .class}, void.class).isSupported) {
      return;
    }

    // Only the back view is routed here, and the id check keeps any other view from closing the
    // screen.
    if (view.getId() == R.id.rollback) {
      finish();
    }
  }

  /**
   * 创建数据加载器
   */
  public DataLoader createDataLoader() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1873,
        new Class[0], DataLoader.class);
    if (result.isSupported) {
      // A patch may supply the loader instead of a new instance.
      return (DataLoader) result.result;
    }

    return new DataLoader();
  }

  @Override
  public void accept(GetGroupMessageBean bean) {
    if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 1874, new
        Class[]{GetGroupMessageBean.class}, void.class).isSupported) {
      return;
    }
    // Dismissed first, so the dialog closes even when bean is null.
    DialogUIUtils.dismiss(loadingDialog);


    if (bean != null) {
      // Clearing comes before the emptiness check, so an empty first page empties the list.
      if (pageNum == 1) {
        dataList.clear();
      }
      List<GetGroupMessageBean.ResBean.DataBean> data = bean.getRes().getData();
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          dataList.add(data.get(i));
        }
        if (xrlvHistoryList != null) {
          xrlvHistoryList.refreshComplete();
          xrlvHistoryList.setFootViewText("", "");
        }
      } else {
        // An empty page marks the list as exhausted and stops further load-more calls.
        xrlvHistoryList.setFootViewText(" ", "");
        xrlvHistoryList.setNoMore(true);
      }

      if (adapter != null) {
        // One notification covers both the clearing and the appended rows.
        adapter.notifyDataSetChanged();
      }

    }
  }

  @Override
  public void accept(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 1875, new Class[]{String
        .class}, void.class).isSupported) {
      return;
    }

    // List contents and pageNum are left as they are, so after a load-more the page counter stays
    // advanced.
    DialogUIUtils.dismiss(loadingDialog);
  }

}
