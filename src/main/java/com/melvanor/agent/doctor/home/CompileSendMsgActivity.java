/*
 * Shows a paged list of message templates of one type, taken from the "type" intent extra, and
 * lets the user open, create or delete a template. initView reads that type and the stored
 * employee type, then initMsgList wires the XRecyclerView, adapter and listeners and starts a
 * refresh, which loads page 1 through loadMsgList. Network replies come back through the accept
 * and handle overloads: list pages fill the shared msgList, and delete replies remove the row
 * recorded in deletePosition. Creating or editing is handed to CreatSendMsgActivity with request
 * code 1, and every return from it reloads page 1.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.adapter.MessageTemplateAdapter;
import com.melvanor.agent.doctor.home.bean.AddMsgBean;
import com.melvanor.agent.doctor.home.bean.GetMsgListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback for both kinds of request it sends: EventFilter for the list load and
 * GroupCallback for the delete.
 */
public class CompileSendMsgActivity extends BaseActivity implements Callbacks.EventFilter, Callbacks.GroupCallback{

    /**
     * Static hook handed to PatchProxy.proxy at the top of each method below.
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
    @BindView(R.id.creat_msg)
    RelativeLayout creatMsg;
    private Dialog loadingDialog;
    private MessageTemplateAdapter adapter;
    /**
     * Row data for the adapter; created once in initView and afterwards only cleared, appended to
     * or shortened in place, never reassigned.
     */
    private List<GetMsgListBean.ResBean> msgList;
    /**
     * One-based page index: reset to 1 by pull-to-refresh and by a return from the editor, and
     * raised by one on each load-more before the request is sent.
     */
    private int pageNum=1;
    private String emplType;
    /**
     * Row index saved when a deletion is confirmed and read back by onDeleteSuccess once the reply
     * arrives, because the reply itself carries no position.
     */
    private int deletePosition;
    private String msgType;

    /**
     * Routes a reply by its runtime type: an AddMsgBean is a delete result, and anything else is
     * treated as a list page.
     */
    @Override
    public void accept(Object data) {
        if (data instanceof AddMsgBean) {
            handle(data);
        } else {
            // The cast picks the GetMsgListBean overload at compile time; a reply of any other
            // type would throw ClassCastException here.
            accept((GetMsgListBean) data);
        }
    }

    public void handle(Object data) {
        onDeleteSuccess((AddMsgBean) data);
    }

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
        // When PatchProxy reports the call as supported, a patched body has already handled it and
        // the original body is skipped; every method here starts with the same guard under its own
        // index.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1703, new Class[0], void.class).isSupported) {
            return;
        }
        // Must be set before initMsgList, because the refresh it starts sends this type with the
        // first page request.
        msgType=getIntent().getStringExtra("type");

        txtHeadLine.setText("");
        creatMsg.setVisibility(View.VISIBLE);
        msgList=new ArrayList<>();
        // "0" makes every request send the stored doctorId as doctorId; any other value sends the
        // stored expertId under that key instead.
        emplType= (String) SpUtils.getInstance().get("empltype","");

        initMsgList();
    }

    @Override
    public void accept(String errorMessage) {
        // On a failed request only the loading dialog is closed; the list stays as it was and
        // pageNum keeps the value the triggering call gave it.
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, patchRedirect, false, 1711, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    @OnClick({R.id.rollback,R.id.creat_msg})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1705, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;

            case R.id.creat_msg:
                // Tag "1" opens the editor in create mode; request code 1 makes onActivityResult
                // reload the list afterwards.
                Intent intent=new Intent(CompileSendMsgActivity.this, CreatSendMsgActivity.class);
                intent.putExtra("tag","1");
                intent.putExtra("type",msgType);
                startActivityForResult(intent,1);
                break;


        }
    }

    /**
     * Returns the patched result when one is supplied, otherwise a fresh DataLoader; the request
     * methods later cast presenter back to DataLoader.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1706, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }
    private void initMsgList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1707, new Class[0], void.class).isSupported) {
            return;
        }

        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        xrlvMsgList.setLayoutManager(llm);

        xrlvMsgList.setRefreshProgressStyle(22);
        xrlvMsgList.setLoadingMoreProgressStyle(22);
        xrlvMsgList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvMsgList.getDefaultFootView().setLoadingHint("");
        xrlvMsgList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");                   //设置"没有更多"的文字

        //下拉刷新从第一页重新加载，上拉加载下一页
        xrlvMsgList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1714, new Class[0], void.class).isSupported) {
                    return;
                }
                // Restarts at page 1 so that accept clears the old rows before adding the new
                // ones. refreshComplete runs right after the request is issued, without waiting
                // for the reply.
                pageNum=1;
                loadMsgList(pageNum);
                if (xrlvMsgList != null) {
                    xrlvMsgList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1715, new Class[0], void.class).isSupported) {
                    return;
                }
                // Raises the page before requesting it, e.g. after page 1 this asks for page 2.
                // The footer is set to "no more" right away, without waiting for the reply.
                pageNum++;
                loadMsgList(pageNum);
                if (xrlvMsgList != null) {
                    xrlvMsgList.setFootViewText(" ", " ");
                }
                xrlvMsgList.setNoMore(true);
            }
        });

        adapter=new MessageTemplateAdapter(this,msgList);
        adapter.setListener(new MessageTemplateAdapter.MessageTemplateListener() {

            @Override
            public void onItemClicked(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 1716,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }

                Intent intent=new Intent(CompileSendMsgActivity.this,CreatSendMsgActivity.class);
                intent.putExtra("tag","2");
                // The position indexes msgList directly. Tag "2" opens the editor on an existing
                // template, passing its id and current text.
                intent.putExtra("msgId",msgList.get(position).getId());
                intent.putExtra("content",msgList.get(position).getTemplateContent());
                intent.putExtra("type",msgType);
                startActivityForResult(intent,1);

            }

            @Override
            public void onDeleteClicked(View view, final int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 1717,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                DialogUtils.showDialog(CompileSendMsgActivity.this, "", "删除后模板将无法找回，确认删除这条模板吗？", "",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 1718,
                                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                            return;
                        }
                        // Saved before the request so the row can be found again when the
                        // asynchronous reply arrives.
                        deletePosition=position;
                        deleteMsg(position);
                    }
                }, "", new DialogInterface.OnClickListener() {

                    // The cancel button does nothing, so the list and deletePosition stay
                    // unchanged.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


            }
        });
        xrlvMsgList.setAdapter(adapter);
        xrlvMsgList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        // Starts the first load through the refresh listener above, which requests page 1.
        xrlvMsgList.refresh();

    }

    public void deleteMsg(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, patchRedirect, false, 1708, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The new dialog replaces the one held in loadingDialog; a reply or an error dismisses it.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String,String> map = new HashMap<>();
        if (emplType.equals("0")){
            map.put("doctorId", (String) SpUtils.getInstance().get("doctorId",""));
        }else {
            map.put("doctorId", (String) SpUtils.getInstance().get("expertId",""));
        }
        // Takes the id from the row being deleted and turns it into text by string concatenation,
        // e.g. 42 becomes "42".
        map.put("msgId",msgList.get(pos).getId()+"");
        ((DataLoader) presenter).deleteMessageTemplate((Callbacks.GroupCallback) this, map, AddMsgBean.class);
    }
    /**
     * Sends one page request with the owner id, the page number and the template type; the reply
     * goes to accept(GetMsgListBean) through accept(Object).
     */
    private void loadMsgList(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, patchRedirect, false, 1704, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map=new HashMap<>();
        if (emplType.equals("0")){
            map.put("doctorId", (String) SpUtils.getInstance().get("doctorId",""));
        }else {
            map.put("doctorId", (String) SpUtils.getInstance().get("expertId",""));
        }
        // The server receives the page as text, e.g. page 2 is sent as "2".
        map.put("pageNum",page+"");
        map.put("type",msgType);
        ((DataLoader) presenter).getMessageTemplateList((Callbacks.EventFilter) this, map, GetMsgListBean.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 1709,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and page 1 is reloaded whatever resultCode is, so
        // backing out of the editor reloads as well.
        switch (requestCode) {
            case 1:
                pageNum = 1;
                loadMsgList(pageNum);
                break;
        }
    }


    /**
     * Merges one page into msgList. Page 1 replaces the current rows and later pages append, e.g.
     * 10 rows from page 1 followed by 5 from page 2 give 15 rows.
     */
    public void accept(GetMsgListBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1710, new Class[]{GetMsgListBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (data!= null) {
            List<GetMsgListBean.ResBean> msgList1 = data.getRes();
           // A null or empty page lands in the else branch below, which adds nothing.
           if (msgList1!=null&& msgList1.size()>0){
                if (pageNum == 1) {
                    msgList.clear();
                }
               msgList.addAll(msgList1);
                adapter.notifyDataSetChanged();
                if (xrlvMsgList!=null) {
                    xrlvMsgList.refreshComplete();
                    xrlvMsgList.setFootViewText("", "");
                }
            } else {
               // An empty first page still clears the old rows; for later pages the existing rows
               // stay and the footer switches to "no more".
               if (pageNum == 1) {
                   msgList.clear();
               }
               if (xrlvMsgList != null) {
                   xrlvMsgList.setFootViewText(" ", " ");
                   xrlvMsgList.setNoMore(true);
               }
           }

        }
    }

    /**
     * Reached through accept(Object) when a delete reply comes back.
     */
    public void onDeleteSuccess(AddMsgBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1712, new Class[]{AddMsgBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            // Only code "200" removes the row; the server message is shown as a toast whether or
            // not the delete succeeded.
            if (data.getCode().equals("200")) {
                // Removes by index, e.g. deletePosition 3 removes the fourth row.
                msgList.remove(deletePosition);
                adapter.notifyDataSetChanged();

            }
            ToastUtils.show(this, data.getMessage());
        }
    }

    /**
     * Error path for the delete callback; like accept(String), it only closes the loading dialog.
     */
    public void handle(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, patchRedirect, false, 1713, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
