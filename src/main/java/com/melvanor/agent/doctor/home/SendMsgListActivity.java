/*
 * Lists message templates of the type given by the launching intent's "type" extra and hands the
 * chosen template back to the caller. initView keeps the intent and reads the type and user type,
 * then initMsgList sets up the list, whose refresh and load-more callbacks call requestMsgList
 * with pageNum. The DataLoader presenter replies through accept, which replaces or extends msgList
 * and notifies the adapter. Tapping a row puts the template text on the same intent and finishes
 * with result code 2.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.melvanor.agent.doctor.home.adapter.MessageTemplateAdapter;
import com.melvanor.agent.doctor.home.bean.GetMsgListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe:短信列表
 */

public class SendMsgListActivity extends BaseActivity implements Callbacks.EventFilter<GetMsgListBean> {
  /**
   * Static patch hook consulted by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect patchRedirect;


  @BindView(R.id.rollback)
  RelativeLayout rollback;
  @BindView(R.id.txt_headline)
  TextView txtHeadLine;
  @BindView(R.id.txt)
  TextView txt;
  @BindView(R.id.xrlv_msg_list)
  XRecyclerView xrlvMsgList;


  private MessageTemplateAdapter adapter;

  private String userType;//登录用户类型

  /**
   * accept adds each page here before notifying the adapter built with this list in initMsgList.
   */
  private List<GetMsgListBean.ResBean> msgList;

  /**
   * One-based page counter: onRefresh sets 1 and onLoadMore increments it before requesting.
   */
  private int pageNum = 1;

  private Dialog loadingDialog;

  /**
   * The launching intent is reused as the result intent, so its original extras, including "type",
   * go back to the caller with "content".
   */
  private Intent intent;

  /**
   * Sent unchanged as the "type" parameter; null when the launching intent has no such extra.
   */
  private String msgType;//消息类型


  @Override
  public BasePresenter createPresenter() {
    return createDataLoader();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_send_msg_list;
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1881, new Class[0], void
        .class).isSupported) {
      return;
    }

    txtHeadLine.setText("");
    intent = getIntent();
    msgType = intent.getStringExtra("type");
    msgList = new ArrayList<>();

    userType = (String) SpUtils.getInstance().get("empltype", "");

    initMsgList();
  }

  /**
   * 获取短信列表
   */
  private void requestMsgList(int pageNo) {
    if (PatchProxy.proxy(new Object[]{new Integer(pageNo)}, this, patchRedirect, false, 1882,
        new Class[]{int.class}, void.class).isSupported) {
      return;
    }

    // Stored so either accept overload can dismiss it.
    loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

    Map<String, String> map = new HashMap<>();
    // "0" sends the stored doctorId; other values send the stored expertId, both under the key
    // doctorId.
    if (userType.equals("0")) {
      map.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
    } else {
      map.put("doctorId", (String) SpUtils.getInstance().get("expertId", ""));
    }
    // Uses the argument, not the field; both callbacks pass pageNum.
    map.put("pageNum", "" + pageNo);
    map.put("type", msgType);

    ((DataLoader) presenter).getMessageTemplateList(this, map, GetMsgListBean.class);
  }


  @OnClick(R.id.rollback)
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1883, new Class[]{View
        .class}, void.class).isSupported) {
      return;
    }

    // Only the back view is routed here; the id check keeps other views from closing the screen.
    if (view.getId() == R.id.rollback) {
      finish();
    }
  }

  /**
   * 初始化列表
   */
  private void initMsgList() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1884, new Class[0], void
        .class).isSupported) {
      return;
    }

    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    xrlvMsgList.setLayoutManager(manager);

    xrlvMsgList.setRefreshProgressStyle(22);
    xrlvMsgList.setLoadingMoreProgressStyle(22);
    xrlvMsgList.setArrowImageView(R.mipmap.iconfont_downgrey);
    xrlvMsgList.getDefaultFootView().setLoadingHint("");
    xrlvMsgList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
    xrlvMsgList.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1888, new Class[0],
            void.class).isSupported) {
          return;
        }

        // Back to page 1 so a non-empty response replaces the rows.
        pageNum = 1;
        requestMsgList(pageNum);
        if (xrlvMsgList != null) {
          // Ends the refresh header as soon as the request is sent, before accept runs.
          xrlvMsgList.refreshComplete();
        }
      }

      @Override
      public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1889, new Class[0],
            void.class).isSupported) {
          return;
        }

        // Advanced before requesting, so accept sees the new page and appends rather than clears.
        pageNum++;
        requestMsgList(pageNum);
        if (xrlvMsgList != null) {
          // Footer text and the no-more state are set right after the request is sent, whatever
          // that page returns.
          xrlvMsgList.setFootViewText(" ", " ");
        }
        xrlvMsgList.setNoMore(true);
      }
    });

    adapter = new MessageTemplateAdapter(this, msgList);
    adapter.setListener(new MessageTemplateAdapter.MessageTemplateListener() {
      @Override
      public void onItemClicked(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect,
            false, 1890, new Class[]{View.class, int.class}, void.class).isSupported) {
          return;
        }

        // Returns the tapped template's content under "content" with result code 2, then closes
        // the screen.
        intent.putExtra("content", msgList.get(position).getTemplateContent());
        setResult(2, intent);
        finish();
      }

      @Override
      public void onDeleteClicked(View view, int position) {

      }
    });
    xrlvMsgList.setAdapter(adapter);

    // Starts the first load through onRefresh, so page 1 is fetched without a separate call.
    xrlvMsgList.refresh();

  }

  /**
   * 创建数据加载器
   */
  public DataLoader createDataLoader() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1885,
        new Class[0], DataLoader.class);
    if (result.isSupported) {
      // A patch may supply the loader instead of a new instance.
      return (DataLoader) result.result;
    }

    return new DataLoader();
  }

  @Override
  public void accept(GetMsgListBean bean) {
    if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 1886, new
        Class[]{GetMsgListBean.class}, void.class).isSupported) {
      return;
    }
    // Dismissed first, so the dialog closes even for a null bean.
    DialogUIUtils.dismiss(loadingDialog);

    if (bean != null) {
      List<GetMsgListBean.ResBean> res = bean.getRes();
      // Clearing waits for a non-empty result, so an empty first page leaves the previous rows in
      // place.
      if (res != null && res.size() > 0) {
        if (pageNum == 1) {
          msgList.clear();
        }
        msgList.addAll(res);

        // Relies on initMsgList having built the adapter before any response arrives.
        adapter.notifyDataSetChanged();

        if (xrlvMsgList != null) {
          xrlvMsgList.refreshComplete();
          xrlvMsgList.setFootViewText("", "");
        }
      } else {
        if (xrlvMsgList != null) {
          // An empty page marks the list as exhausted and stops further load-more calls.
          xrlvMsgList.setFootViewText(" ", " ");
          xrlvMsgList.setNoMore(true);
        }
      }

    }
  }

  @Override
  public void accept(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 1887, new Class[]{String
        .class}, void.class).isSupported) {
      return;
    }

    // List and pageNum are left unchanged, so a failed load-more keeps the advanced page number.
    DialogUIUtils.dismiss(loadingDialog);
  }

}
