/*
 * Shows the doctor's assistant groups (labels) in a swipeable vertical list and lets the user
 * open, delete or create one. initView registers with EventBus, requests the labels through
 * DataLoader, then builds the RecyclerView over labelList. Replies come back through
 * accept(Object), which sends DelAssLabelBean to showDeleteResult and casts anything else to
 * AssGetLableBean for showLabels. The same labelList instance feeds the adapter and the intent
 * extras, so it is refilled in place rather than replaced. A sticky "updateLabel" string event
 * triggers a reload until onDestroy unregisters the activity.
 */
package com.melvanor.agent.doctor.studio;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.LabelAdapter;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;
import com.melvanor.agent.doctor.studio.bean.DelAssLabelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAssistantGroupActivity extends BaseActivity implements Callbacks.MediaFilter , Callbacks.UserListener{

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.rlv_label)
    RecyclerView rlvLabel;
    @BindView(R.id.new_label)
    RelativeLayout newLabel;

    private LabelAdapter adapter;

    /**
     * Created once in initView and never reassigned, because the adapter holds this same instance.
     * Declared as ArrayList so it can be passed as an intent extra as is.
     */
    private ArrayList<AssGetLableBean.ResBean> labelList;

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter to DataLoader elsewhere in this class rely on this method
        // returning a DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assistant_group;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        // The list must exist before setupRecyclerView hands it to the adapter. Because the
        // subscriber is sticky, registering delivers any stored sticky String at once, which may
        // call loadLabels immediately.
        labelList = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Loading starts before the adapter exists; showLabels checks adapter for null, so an
        // early reply only fills the list and the adapter shows it when created.
        loadLabels();
        setupRecyclerView();
    }

    /**
     * 获取网络数据
     */
    private void loadLabels() {
        // The request carries an empty parameter map, and its AssGetLableBean reply arrives in
        // accept(Object).
        HashMap<String, String> map = new HashMap<>();
        ((DataLoader) presenter).getAstTag(this, map, AssGetLableBean.class);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvLabel.setLayoutManager(layoutManager);
        adapter = new LabelAdapter(this, labelList);
        adapter.setLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(View view, int position) {
                Intent intent = new Intent(MyAssistantGroupActivity.this, CompileAssLabelActivity.class);
                // The editor receives the clicked row's name and id, the whole list and the row's
                // position.
                intent.putExtra("tagName", labelList.get(position).getTagName());
                intent.putExtra("tagId", labelList.get(position).getTagId());
                intent.putExtra("lableList", labelList);
                intent.putExtra("position", position);

                startActivity(intent);
            }
        });
        adapter.setLabelDeleteListener(new LabelAdapter.OnLabelDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                // The row is removed locally right after the delete request is sent, without
                // waiting for the DelAssLabelBean reply, which only drives a toast.
                map.put("tagId", labelList.get(position).getTagId());
                ((DataLoader) presenter).deleteByTag(MyAssistantGroupActivity.this, map, DelAssLabelBean.class);
                //默认删除一个
                labelList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rlvLabel.setAdapter(adapter);
        rlvLabel.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
    }

    @OnClick({R.id.rollback, R.id.new_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.new_label:
                //新建助理分组
                Intent intent = new Intent(this, NewsAssLableActivity.class);
                intent.putExtra("lableList",labelList);
                startActivity(intent);
                break;
        }
    }

    //展示助理分组
    public void showLabels(AssGetLableBean bean) {
        // A null bean is ignored. A null or empty res keeps the current rows: with 3 labels shown
        // and a reply of 0 items, the 3 stay and the adapter is just notified again.
        if (bean != null) {
            List<AssGetLableBean.ResBean> res = bean.getRes();
            if (res != null && res.size() > 0) {
                labelList.clear();
                labelList.addAll(res);
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(String msg) {
        // Delivered on the main thread; any string other than "updateLabel" is ignored.
        if(msg.equals("updateLabel")) {
            loadLabels();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void accept(String s) {

    }

    public void acceptMessage(String s) {

    }

    @Override
    public void accept(Object object) {
        // Delete replies are matched by type, and any other object is assumed to be a label list.
        if (object instanceof DelAssLabelBean) { showDeleteResult((DelAssLabelBean) object); return; }
        AssGetLableBean result = (AssGetLableBean)object;
        showLabels(result);
    }

    public void showDeleteResult(DelAssLabelBean bean){
        if(bean != null){
            // isValue chooses between the two toasts; a null bean shows nothing.
            if(bean.isValue()){
                ToastUtils.show(this,"");
            }else{
                ToastUtils.show(this,"");
            }
        }

    }
}
