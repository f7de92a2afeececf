/*
 * Lists the doctor's quick-reply templates and lets the user pick, add or delete one. initView
 * builds the list and its two item handlers. onResume calls load, so the list is fetched on first
 * show and again on return from AddQuickReplyActivity. Answers come back through the presenter's
 * callbacks: a QuickReplyBean replaces the list, any other result triggers load again, and a
 * failure message shows as a toast. The templates list is shared by the adapter, the handlers and
 * accept.
 */
package com.melvanor.agent.doctor.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvanor.agent.doctor.chat.adapter.QuickReplyAdapter;
import com.melvanor.agent.doctor.chat.bean.QuickReplyBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BaseBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's quick replies (reached from the chat's menu): "+" adds one, a tap answers the chat
 * with result code 100 and the text as "msg", the button deletes one.
 */
public class QuickReplyActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.ImageCallback, Callbacks.ImageListener {
    /**
     * Final and handed to the adapter, so it is refilled in place, and the handlers index it by
     * the tapped position.
     */
    private final List<QuickReplyBean.ResBean> templates = new ArrayList<>();
    private QuickReplyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_headline)).setText(R.string.chat_quick_reply);
        findViewById(R.id.rollback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View add = findViewById(R.id.btn_add);
        // The shared layout's add button is made visible here; CooperationActivity, which uses the
        // same layout, leaves it as it is.
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuickReplyActivity.this, AddQuickReplyActivity.class));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rlv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickReplyAdapter(this, templates);
        adapter.setContentListener(new QuickReplyAdapter.ContentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller must check for code 100, since a back press finishes with the default
                // canceled result and no data.
                setResult(100, new Intent().putExtra("msg", templates.get(position).getTemplateContent()));
                finish();
            }
        });
        adapter.setDeleteListener(new QuickReplyAdapter.DeleteClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> params = new HashMap<>();
                // Only the template id is sent; the list is not changed locally but reloaded once
                // the delete answer reaches accept.
                params.put("id", templates.get(position).getId());
                presenter.deleteGroupMessageTemplate(QuickReplyActivity.this, params, BaseBean.class);
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initView picks up a template added in AddQuickReplyActivity
        // when the user comes back.
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        // SpUtils returns an Object, and concatenating "" turns it into text.
        params.put("doctorId", SpUtils.getInstance().get("doctorId", "") + "");
        presenter.getGroupMsgTempList(this, params, QuickReplyBean.class);
    }

    /** The list, or the answer to a delete: then the list again. */
    @Override
    public void accept(Object result) {
        // Both requests share this callback, so the type check is what tells the list apart from a
        // delete answer, and each delete answer costs one more list request.
        if (result instanceof QuickReplyBean) {
            templates.clear();
            if (((QuickReplyBean) result).getRes() != null) {
                templates.addAll(((QuickReplyBean) result).getRes());
            }
            adapter.notifyDataSetChanged();
        } else {
            load();
        }
    }

    @Override
    public void accept(String msg) {
        ToastUtils.show(this, msg);
    }
}
