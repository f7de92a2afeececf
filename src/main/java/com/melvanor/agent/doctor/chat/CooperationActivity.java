/*
 * Loads the studios linked to the logged-in doctor and lists them with AssistantAdapter. initView
 * sets the title, the back button and the list, then asks DataLoader once for
 * getRegisterAssistantInfo with the stored doctorId. The presenter answers through the PageChecker
 * callbacks: one accept gets the parsed MyStudioBean, the other a failure message. The adapter and
 * the click handler share the records list, which the success callback refills in place.
 */
package com.melvanor.agent.doctor.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvanor.agent.doctor.chat.adapter.AssistantAdapter;
import com.melvanor.agent.doctor.chat.bean.MyStudioBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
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
 * "/chat/cooperation": the studios the doctor works with, each with its doctors' pictures; a tap
 * opens the studio's page.
 */
public class CooperationActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.PageChecker<MyStudioBean> {
    /**
     * Final and handed to the adapter, so it is cleared and refilled rather than replaced; a new
     * list would leave the adapter showing the old one.
     */
    private final List<MyStudioBean.RecordsBean> records = new ArrayList<>();
    private AssistantAdapter adapter;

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
        ((TextView) findViewById(R.id.txt_headline)).setText(R.string.chat_cooperation);
        findViewById(R.id.rollback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rlv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssistantAdapter(this, records);
        // Reads records at tap time, so the position indexes the list as last refilled.
        adapter.setListener(new AssistantAdapter.AssistantItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CooperationActivity.this, MyStudioDescActivity.class);
                intent.putExtra("", records.get(position).getSdId());
                intent.putExtra("introduce", records.get(position).getIntroduce());
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // SpUtils returns an Object, and concatenating "" turns it into text for the request.
        params.put("doctorId", SpUtils.getInstance().get("doctorId", "") + "");
        presenter.getRegisterAssistantInfo(this, params, MyStudioBean.class);
    }

    @Override
    public void accept(MyStudioBean bean) {
        // Clearing first makes a repeat answer replace the rows rather than append to them, and a
        // null records field leaves the list empty.
        records.clear();
        if (bean.getRecords() != null) {
            records.addAll(bean.getRecords());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void accept(String msg) {
        ToastUtils.show(this, msg);
    }
}
