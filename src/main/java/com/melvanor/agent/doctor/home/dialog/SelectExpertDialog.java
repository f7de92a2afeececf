/*
 * Shows a dialog that lists experts and saves the tapped one into preferences through SpUtils.
 * onCreate inflates the layout, starts a load through DataLoader behind a loading spinner, and
 * then builds the RecyclerView around the same expertList that the accept callback later refills.
 * A tap whose id is empty stores the expert's details and posts "refreshExpertInfo" on EventBus;
 * every tap closes the dialog.
 */
package com.melvanor.agent.doctor.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.adapter.ExpertAdapter;
import com.melvanor.agent.doctor.home.bean.SelectExpertBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectExpertDialog extends Dialog implements View.OnClickListener, Callbacks.MediaChecker<SelectExpertBean> {
    private Context context;
    private ImageView closeButton;
    private RecyclerView expertRecyclerView;

    private ExpertAdapter expertAdapter;

    private List<SelectExpertBean.ResBean> expertList;
    /**
     * Passed unchanged to ExpertAdapter; the constructor always overwrites this default with its
     * argument.
     */
    private String selectFlag = "";

    /**
     * Kept as a field so that both accept overloads can hide the spinner, whether the load
     * succeeds or fails.
     */
    private Dialog loadingDialog;

    public SelectExpertDialog(@NonNull Context context, String selectFlag) {
        super(context);
        this.context = context;
        this.selectFlag = selectFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_expert_dialog);
        expertRecyclerView = (RecyclerView) findViewById(R.id.my_expert);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        expertList = new ArrayList<>();

        // The request starts before the adapter exists, which is why accept checks for a null
        // adapter before notifying it.
        requestExperts();

        initRecyclerView();
    }

    /**
     * 请求专家
     */
    private void requestExperts() {
        loadingDialog = com.dou361.dialogui.DialogUIUtils.showLoading(context, "", true, false, false, true).show();

        // The request is sent with an empty parameter map.
        HashMap<String, String> postMap = new HashMap<>();

        // The dialog itself is the callback: results come back through accept(SelectExpertBean)
        // and failures through accept(String).
        new DataLoader().getExpertList(SelectExpertDialog.this, postMap, SelectExpertBean.class);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        expertRecyclerView.setLayoutManager(layoutManager);

        expertAdapter = new ExpertAdapter(context, expertList, selectFlag);
        expertAdapter.setOnItemClickListener(new ExpertAdapter.ExpertItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Only an empty id causes the selection to be saved; any other id skips straight
                // to dismiss.
                if (id.equals("")) {
                    SpUtils.getInstance().put("isSelectExpert", true);
                    SpUtils.getInstance().put("expertId", expertList.get(position).getExpertId() + "");
                    SpUtils.getInstance().put("expertName", expertList.get(position).getExpertName());
                    SpUtils.getInstance().put("expertOrgId", expertList.get(position).getOrgId() + "");
                    SpUtils.getInstance().put("expertPic", expertList.get(position).getDoctorPic());
                    SpUtils.getInstance().put("", expertList.get(position).getSdId());

                    String doctorId = (String) SpUtils.getInstance().get("doctorId", "");
                    // Compares the saved doctorId text with the expert id turned into text. For
                    // example, "42" and 42 produce empltype "0"; any other pair produces "1".
                    if (doctorId.equals(expertList.get(position).getExpertId() + "")) {
                        SpUtils.getInstance().put("empltype", "0");
                    } else {
                        SpUtils.getInstance().put("empltype", "1");
                    }

                    // studioType is written only when typeX is 1 or 2; any other value leaves the
                    // previously stored studioType unchanged.
                    if (expertList.get(position).getTypeX() == 1) {
                        SpUtils.getInstance().put("studioType", "1");
                    } else if (expertList.get(position).getTypeX() == 2) {
                        SpUtils.getInstance().put("studioType", "2");
                    }

                    // Posted after all preference writes, so subscribers that read those keys see
                    // the new selection.
                    EventBus.getDefault().post("refreshExpertInfo");
                }
                dismiss();
            }
        });

        expertRecyclerView.setAdapter(expertAdapter);
    }

    @Override
    public void accept(SelectExpertBean bean) {
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        // A null bean or an empty list leaves expertList as it was, so an empty response does not
        // clear a list that is already shown.
        if (null != bean) {
            List<SelectExpertBean.ResBean> list = bean.getRes();
            if (null != list && list.size() > 0) {

                // Refilled in place instead of reassigned, so the list object given to
                // ExpertAdapter in initRecyclerView is the one that changes.
                expertList.clear();
                expertList.addAll(list);
                // Null while accept runs before initRecyclerView; in that case the filled list is
                // picked up when the adapter is created from it.
                if (expertAdapter != null) {
                    expertAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void accept(String s) {
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this listener, so this check routes that view to dismiss.
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
