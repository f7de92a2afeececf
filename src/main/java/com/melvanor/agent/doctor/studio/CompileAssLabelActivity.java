/*
 * Edits an assistant tag: it loads the tag's current members from the server, shows them sorted in
 * a list with a letter side bar, and lets the user add members through AddAssPeopleActivity or
 * remove them by long press. Picked and removed members arrive back as sticky EventBus lists.
 * Added and removed doctor ids build up in separate lists and are sent with the edited name to
 * saveAssistantTag when the confirm view is tapped, after a duplicate-name check against the tag's
 * siblings. Both server replies come through accept(Object), which dispatches on the bean type; a
 * successful save posts "updateLabel" and finishes.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.AddressSortAdapter;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;
import com.melvanor.agent.doctor.studio.bean.AssLabelAssistantBean;
import com.melvanor.agent.doctor.studio.bean.SaveLabelBean;
import com.melvanor.agent.doctor.studio.bean.SelectAddBean;
import com.melvanor.agent.doctor.studio.presenter.AssLabelDoctorComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑助手标签
 */
public class CompileAssLabelActivity extends BaseActivity implements Callbacks.UserCallback,
        Callbacks.UserHandler {
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.et_lable_name)
    EditText etLabelName;
    @BindView(R.id.txt_lable_count)
    TextView txtLabelCount;
    @BindView(R.id.xrlv_albelass_list)
    XRecyclerView xrlvLabelList;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.add_people)
    RelativeLayout addPeople;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    /**
     * Members shown in the list, handed to the adapter and to the picker screen; re-sorted with
     * assistantComparator after every change so letter positions stay valid.
     */
    List<AssLabelAssistantBean.ResBean> labelAssistants;
    private Intent intent;
    private String tagId;
    private Dialog loadingDialog;
    private AddressSortAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AssLabelDoctorComparator assistantComparator;
    /**
     * The two id lists keep growing for the life of the screen; the matching arrays below are
     * snapshots rebuilt after each change and stay null until the first add or remove.
     */
    private List<String> addedDoctorIdList = new ArrayList<>();
    private List<String> removedDoctorIdList = new ArrayList<>();
    private String[] addedDoctorIds;
    private String[] removedDoctorIds;
    /**
     * 标签验证状态；1，验证正常；3，输入重复的标签名；
     */
    private int labelCheckState = 1;
    /**
     * The other tags passed in by the caller, with the tag being edited removed, used only for the
     * duplicate-name check.
     */
    private List<AssGetLableBean.ResBean> existingLabels;
    private int selectedPosition;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compile_ass_label;
    }

    @Override
    public void initView() {
        // Subscribes the two sticky list handlers below; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //使列表的数据进行隐藏，开始动画效果，同时显示，在获取完成，关闭动画，同时隐藏，数据显示
        xrlvLabelList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        intent = getIntent();
        tagId = intent.getStringExtra("tagId");
        String tagName = intent.getStringExtra("tagName");
        // "lableList" must be present, since size() is called on it directly. Removing the entry
        // at "position" means keeping the current name is not flagged as a duplicate: with three
        // tags and position 1, the name is compared against tags 0 and 2 only.
        existingLabels = (List<AssGetLableBean.ResBean>) getIntent().getSerializableExtra("lableList");
        selectedPosition = getIntent().getIntExtra("position", 0);
        if (existingLabels.size() > 0) {
            existingLabels.remove(selectedPosition);//删除编辑对象进行比对
        }

        txtHeadLine.setText("");
        txt.setText("");
        txt.setTextColor(getResources().getColor(R.color.home_bg));
        etLabelName.setText(tagName);
        requestLabelData();
        assistantComparator = new AssLabelDoctorComparator();
        labelAssistants = new ArrayList<AssLabelAssistantBean.ResBean>();
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        setupRecyclerView();
        /**
         * 添加等改变时 验证状态 设置为 初始状态（可提交）
         */
        etLabelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears an earlier duplicate flag, so the next confirm tap runs the
                // check again on the new text.
                labelCheckState = 1;
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvLabelList.setLayoutManager(layoutManager);
        xrlvLabelList.setRefreshProgressStyle(22);
        xrlvLabelList.setLoadingMoreProgressStyle(22);
        xrlvLabelList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvLabelList.getDefaultFootView().setLoadingHint("");
        xrlvLabelList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvLabelList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does not reload members; it only closes the refresh indicator.
                if (xrlvLabelList != null) {
                    xrlvLabelList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (xrlvLabelList != null) {
                    xrlvLabelList.setFootViewText(" ", " ");
                }
                // There is no paging, so a load-more request just marks the list as complete.
                xrlvLabelList.setNoMore(true);
            }
        });
        adapter = new AddressSortAdapter(this, labelAssistants);
        adapter.setSortListener(new AddressSortAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }

            @Override
            public void onItemLongClick(View v, int position) {
                DialogUtils.showDialog(CompileAssLabelActivity.this, "", "确认要移除此助手吗？",
                        "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is valid against labelAssistants because the list
                                // is re-sorted before every setDoctors call. After removal the
                                // removed-id snapshot, the count label and the sort are refreshed
                                // in the same order as in the event handlers.
                                removedDoctorIdList.add("" + labelAssistants.get(position).getDoctorId());
                                labelAssistants.remove(position);
                                removedDoctorIds = removedDoctorIdList.toArray(new String[removedDoctorIdList.size()]);
                                txtLabelCount.setText("" + labelAssistants.size() + ")");
                                Collections.sort(labelAssistants, assistantComparator);
                                adapter.setDoctors(labelAssistants);
                            }
                        },
                        "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        });
        xrlvLabelList.setAdapter(adapter);
        xrlvLabelList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        //设置向下拉动加载数据
        xrlvLabelList.refresh();
    }

    private void requestLabelData() {
        // The dialog is dismissed by onLabelsLoaded on success or accept(String) on failure.
        loadingDialog = DialogUIUtils.showLoading(this,
                "", true, false, false, true).show();
        Map<String, String> paras = new HashMap<>();
        paras.put("tagId", tagId);
        ((DataLoader) presenter).getTagByAssistant(this, paras, AssLabelAssistantBean.class);
    }

    /**
     * Because the event type is ArrayList, EventBus also delivers the removal lists here. An empty
     * list passes the filter and only re-sorts and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(ArrayList<SelectAddBean> addDoctorList) {
        // the picked members and the removed ids are both an ArrayList: each handler takes its own
        if (!addDoctorList.isEmpty() && !(((List<?>) addDoctorList).get(0) instanceof SelectAddBean)) {
            return;
        }
        // Each picked member is copied into a ResBean with only name, picture and id, so it can
        // sit in the same list as server-loaded members.
        for (int i = 0; i < addDoctorList.size(); i++) {
            AssLabelAssistantBean.ResBean resBean = new AssLabelAssistantBean.ResBean();
            resBean.setDoctorName(addDoctorList.get(i).getDoctorName());
            resBean.setDoctorPic(addDoctorList.get(i).getDoctorPic());
            resBean.setDoctorId(addDoctorList.get(i).getDoctorId());
            labelAssistants.add(resBean);
            addedDoctorIdList.add(addDoctorList.get(i).getDoctorId() + "");
        }
        // The count label is built from the in-memory list, not from the server.
        addedDoctorIds = addedDoctorIdList.toArray(new String[addedDoctorIdList.size()]);
        txtLabelCount.setText("" + labelAssistants.size() + ")");
        Collections.sort(labelAssistants, assistantComparator);
        adapter.setDoctors(labelAssistants);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void removeList(ArrayList<Integer> removeDoctorList) {
        // Same type filter as in messageEventBus, in the other direction, since the picked-member
        // lists arrive here too.
        if (!removeDoctorList.isEmpty() && !(((List<?>) removeDoctorList).get(0) instanceof Integer)) {
            return;
        }
        for (int i = 0; i < removeDoctorList.size(); i++) {
            for (int j = 0; j < labelAssistants.size(); j++) {
                if (labelAssistants.get(j).getDoctorId() == removeDoctorList.get(i)) {
                    removedDoctorIdList.add(removeDoctorList.get(i)+"");
                    labelAssistants.remove(j);
                }
            }
        }
        // The snapshot is rebuilt even when nothing matched, so it reflects every removal made so
        // far.
        removedDoctorIds = removedDoctorIdList.toArray(new String[removedDoctorIdList.size()]);
        txtLabelCount.setText("" + labelAssistants.size() + ")");
        Collections.sort(labelAssistants, assistantComparator);
        adapter.setDoctors(labelAssistants);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.rollback, R.id.add_people, R.id.txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.add_people:
                Intent intent = new Intent(CompileAssLabelActivity.this, AddAssPeopleActivity.class);
                if (labelAssistants != null) {
                    // The cast to Serializable works because labelAssistants is created as an
                    // ArrayList in initView.
                    intent.putExtra("selectPeople", (Serializable) labelAssistants);
                }
                startActivity(intent);
                break;
            case R.id.txt:
                // The save order is: at least one member, then no clash with a sibling tag name,
                // then a non-empty name, and only then the request.
                if (labelAssistants.size() > 0) {
                    //比较现有标签，如名字相同，labelCheckState赋值3,防重名
                    if (existingLabels != null && existingLabels.size() > 0) {
                        for (int i = 0; i < existingLabels.size(); i++) {
                            // This is an exact, case-sensitive match with the current text. If
                            // another tag is named "A" and the user types "A", the state becomes
                            // 3, the toast appears and nothing is sent until the text is edited.
                            if (existingLabels.get(i).getTagName().equals(etLabelName.getText().toString())) {
                                this.labelCheckState = 3;
                            }
                        }
                    }
                    if (labelCheckState == 1) {
                        Map<String, String> paras = new HashMap<>();
                        paras.put("tagId", tagId);
                        paras.put("tagName", etLabelName.getText().toString());
                        paras.put("status", "1");
                        if (etLabelName.getText().toString() != null && !etLabelName.getText().toString().equals("")) {
                            loadingDialog = DialogUIUtils.showLoading(this,
                                    "", true, false, false, true).show();
                            ((DataLoader) presenter).saveAssistantTag(this, paras, addedDoctorIds, removedDoctorIds, SaveLabelBean.class);
                        } else {
                            ToastUtils.show(this, "");
                        }
                    } else if (labelCheckState == 3) {
                        ToastUtils.show(this, "已有当前标签");
                    }
                } else {
                    ToastUtils.show(this, "标签成员不能为空");
                }
                break;
        }
    }

    /**
     * Server members replace the list only when the reply holds at least one member; an empty
     * reply keeps the current list and marks the footer as having no more items.
     */
    public void onLabelsLoaded(AssLabelAssistantBean assLabelBean) {
        //在结束时，隐藏shhiimer,显示recyclerview
        DialogUIUtils.dismiss(loadingDialog);
        xrlvLabelList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
        if (assLabelBean != null) {
            List<AssLabelAssistantBean.ResBean> doctorList = assLabelBean.getRes();
            if (doctorList != null && doctorList.size() > 0) {
                labelAssistants.clear();
                this.labelAssistants.addAll(doctorList);
                Collections.sort(this.labelAssistants, assistantComparator);
                adapter.setDoctors(this.labelAssistants);
                txtLabelCount.setText("" + doctorList.size() + ")");
                if (labelAssistants != null) {
                    xrlvLabelList.refreshComplete();
                    xrlvLabelList.setFootViewText("", "");
                }
            } else {
                xrlvLabelList.setFootViewText(" ", " ");
                xrlvLabelList.setNoMore(true);
            }
        }
    }

    @Override
    public void accept(String throwable) {
        DialogUIUtils.dismiss(loadingDialog);
        xrlvLabelList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void accept(Object saveLabelBean) {
        // Both DataLoader calls report here, so the bean type decides the route; any other type is
        // assumed to be a SaveLabelBean.
        if (saveLabelBean instanceof AssLabelAssistantBean) { onLabelsLoaded((AssLabelAssistantBean) saveLabelBean); return; }
        onSaveLabelResult((SaveLabelBean) saveLabelBean);
    }

    public void onSaveLabelResult(SaveLabelBean saveLabelBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (saveLabelBean != null) {
            if (saveLabelBean.isValue()) {
                // Other screens listening for the "updateLabel" string can refresh their tag lists
                // before this screen closes.
                EventBus.getDefault().post("updateLabel");
                ToastUtils.show(this, "");
                finish();
            } else {
                ToastUtils.show(this, "");
            }
        }
    }

    /**
     * Only closes the loading dialog; member lists and the check state stay as they were, so the
     * user can tap confirm again.
     */
    public void onSaveFailed(String throwable) {
        DialogUIUtils.dismiss(loadingDialog);
    }
}
