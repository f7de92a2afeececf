/*
 * Builds a new assistant label from a set of chosen members and a name. The add_people button
 * opens AddAssPeopleActivity with the current selection, and picked or removed members arrive as
 * sticky EventBus lists. Each change updates selectedAssistants (sorted by assistantComparator and
 * shown by the adapter), the parallel doctorIds list, the doctorIdArray sent to the server, and
 * the count text. Saving is refused when no member is chosen or when the name equals one in the
 * lableList extra. Otherwise saveAssistantTag runs, and accept(Object) passes the result to
 * onSaveLabelResult, which on success posts a sticky updateLabel event and closes the screen.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.AddressSortAdapter;
import com.melvanor.agent.doctor.studio.presenter.AssLabelDoctorComparator;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;
import com.melvanor.agent.doctor.studio.bean.AssLabelAssistantBean;
import com.melvanor.agent.doctor.studio.bean.SaveLabelBean;
import com.melvanor.agent.doctor.studio.bean.SelectAddBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsAssLableActivity extends BaseActivity implements Callbacks.UserCallback {

    @BindView(R.id.add_people)
    RelativeLayout addPeople;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_lable_count)
    TextView txtLabelCount;
    @BindView(R.id.et_lable_name)
    EditText etLabelName;
    @BindView(R.id.xrlv_albelass_list)
    XRecyclerView xrlvLabelList;
    private Dialog loadingDialog;
    private AddressSortAdapter adapter;
    private AssLabelDoctorComparator assistantComparator;
    /**
     * The same list is handed to the adapter and sent as an extra. Long-click removal indexes it
     * by adapter position, which matches because the list is re-sorted and re-set after every
     * change.
     */
    List<AssLabelAssistantBean.ResBean> selectedAssistants;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the ids as strings, kept in step with selectedAssistants; doctorIdArray is rebuilt
     * from it after each change so the save call gets a current array.
     */
    private List<String> doctorIds = new ArrayList<>();
    /**
     * A value of 1 allows saving, and 3 marks a name equal to an existing label. The click handler
     * sets 3, and only the text watcher added in messageEventBus sets it back to 1.
     */
    private int checkState = 1;
    private String[] doctorIdArray;
    private String[] selectedIds;
    /**
     * Holds the labels from the lableList extra and is used only for the duplicate-name check;
     * when it is null, that check is skipped.
     */
    private List<AssGetLableBean.ResBean> existingLabels;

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
        // Registering delivers any pending sticky ArrayList events at once, and later events on
        // the main thread.
        EventBus.getDefault().register(this);
        existingLabels= (List<AssGetLableBean.ResBean>) getIntent().getSerializableExtra("lableList");
        txtHeadLine.setText("");
        txt.setText("");
        txt.setTextColor(getResources().getColor(R.color.home_bg));
        assistantComparator = new AssLabelDoctorComparator();
        selectedAssistants = new ArrayList<>();
        sideBar.setTextView(tvDialog);
        //设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no member's section starts with that letter, so the list
                // stays where it is.
                if (position != -1) {
                    // The +1 skips the refresh header that XRecyclerView places before the
                    // adapter's rows, so the letter's first member lands at the top.
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        initAssistantList();
    }

    private void initAssistantList() {
        //创建线性布局
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //给RecyclerView设置布局管理器
        xrlvLabelList.setLayoutManager(layoutManager);

        xrlvLabelList.setRefreshProgressStyle(22);//设置刷新样式
        xrlvLabelList.setLoadingMoreProgressStyle(22);//设置加载更多样式
        xrlvLabelList.setArrowImageView(R.mipmap.iconfont_downgrey);//设置加载的图标
        xrlvLabelList.getDefaultFootView().setLoadingHint("");
        xrlvLabelList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvLabelList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (xrlvLabelList != null) {
                    // Refresh has nothing to reload; it only ends the pull animation.
                    xrlvLabelList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (xrlvLabelList != null) {
                    xrlvLabelList.setFootViewText(" ", " ");
                }
                // All members are already in memory, so load-more reports at once that there are
                // no more items.
                xrlvLabelList.setNoMore(true);
            }
        });
        adapter = new AddressSortAdapter(this, selectedAssistants);
        adapter.setSortListener(new AddressSortAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, final int position) {
                DialogUtils.showDialog(NewsAssLableActivity.this, "", "确认要移除此助手吗？", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确定后回调
                        AssLabelAssistantBean.ResBean removed = selectedAssistants.remove(position);
                        // The removed bean's id removes the first equal string from doctorIds,
                        // which keeps the two lists in step.
                        doctorIds.remove("" + removed.getDoctorId());
                        doctorIdArray = doctorIds.toArray(new String[doctorIds.size()]);
                        // The count text is the size followed by a closing parenthesis; for
                        // example, 3 members left gives 3).
                        txtLabelCount.setText("" + selectedAssistants.size() + ")");
                        Collections.sort(selectedAssistants, assistantComparator);
                        adapter.setDoctors(selectedAssistants);
                    }
                }, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消后回调

                    }
                });
            }
        });
        //给RecyclerView设置适配器
        xrlvLabelList.setAdapter(adapter);
        //设置item监听，主要监听侧滑删除功能的点击
        xrlvLabelList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        // Starts a refresh straight away, and onRefresh completes it at once.
        xrlvLabelList.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(ArrayList<SelectAddBean> eventPeopleList) {
        // the picked members and the removed ids are both an ArrayList: each handler takes its own
        if (!eventPeopleList.isEmpty() && !(((List<?>) eventPeopleList).get(0) instanceof SelectAddBean)) {
            return;
        }
        for (int i = 0; i < eventPeopleList.size(); i++) {
            AssLabelAssistantBean.ResBean doctorsBean = new AssLabelAssistantBean.ResBean();
            doctorsBean.setDoctorName(eventPeopleList.get(i).getDoctorName());
            doctorsBean.setDoctorPic(eventPeopleList.get(i).getDoctorPic());
            doctorsBean.setDoctorId(eventPeopleList.get(i).getDoctorId());
            // Nothing checks for duplicates here: a member sent twice is added twice, and its id
            // appears twice in doctorIds.
            selectedAssistants.add(doctorsBean);
            doctorIds.add(""+eventPeopleList.get(i).getDoctorId());
        }
        doctorIdArray = doctorIds.toArray(new String[doctorIds.size()]);
        txtLabelCount.setText("" + selectedAssistants.size() + ")");
        Collections.sort(selectedAssistants, assistantComparator);
        adapter.setDoctors(selectedAssistants);
        // Any edit to the name resets checkState to 1, so a renamed label passes the duplicate
        // gate until the next tap checks it again.
        etLabelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkState=1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void removeList(ArrayList<Integer> removeList) {
        if (!removeList.isEmpty() && !(((List<?>) removeList).get(0) instanceof Integer)) {
            return;
        }
        for (int i = 0; i < removeList.size(); i++) {
            for (int j = 0; j < selectedAssistants.size(); j++) {
                if (selectedAssistants.get(j).getDoctorId()==removeList.get(i)) {
                    selectedAssistants.remove(j);
                }
            }
            for (int j = 0; j < doctorIds.size(); j++) {
                // doctorIds holds strings, so the Integer is turned into text before equals; for
                // example, 42 matches the entry "42".
                if (doctorIds.get(j).equals(""+String.valueOf(removeList.get(i)))) {
                    doctorIds.remove(j);
                }
            }
        }
        // This is the same refresh sequence used after adding, so the array, the count and the
        // sorted list agree.
        doctorIdArray = doctorIds.toArray(new String[doctorIds.size()]);
        txtLabelCount.setText("" + selectedAssistants.size() + ")");
        Collections.sort(selectedAssistants, assistantComparator);
        adapter.setDoctors(selectedAssistants);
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
                Intent intent = new Intent(this, AddAssPeopleActivity.class);
                // The cast holds because initView creates selectedAssistants as an ArrayList; the
                // picker receives the current members.
                intent.putExtra("selectPeople", (Serializable) selectedAssistants);
                startActivity(intent);
                break;
            case R.id.txt://完成
                // The checks run in order: there must be members, then the name must not already
                // exist, then it must not be blank. Only then do the loader and the save request
                // start.
                if (selectedAssistants.size() > 0) {
                    if(existingLabels!=null){
                        for (int i = 0; i < existingLabels.size(); i++) {
                            // An exact, case-sensitive match against any existing tag name is
                            // enough to block the save.
                            if(existingLabels.get(i).getTagName().equals(etLabelName.getText().toString())){
                                checkState=3;
                            }
                        }
                    }
                    if(checkState==1){
                        Map<String, String> params = new HashMap<>();
                        params.put("tagName", etLabelName.getText().toString() );
                        params.put("status", "0");
                        if(etLabelName.getText().toString()!=null&& !etLabelName.getText().toString().equals("")){
                            // The loader is shown only when a request is actually sent, so the
                            // matching accept call always has a dialog to dismiss.
                            loadingDialog = com.dou361.dialogui.DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                            ((DataLoader) presenter).saveAssistantTag(this, params, doctorIdArray,selectedIds, SaveLabelBean.class);
                        }else{
                            ToastUtils.show(this,"");
                        }
                    }else if(checkState==3){
                        ToastUtils.show(this,"已有当前标签");
                    }
                } else {
                    ToastUtils.show(this,"标签成员不能为空");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onSaveLabelResult(SaveLabelBean saveLabelBean) {
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        if (saveLabelBean != null) {
            if (saveLabelBean.isValue()) {
                // Posted as a sticky event, so a subscriber that registers after this post still
                // receives updateLabel.
                EventBus.getDefault().postSticky("updateLabel");
                ToastUtils.show(this,"");
                finish();
            } else {
                ToastUtils.show(this,"");
            }
        }
    }

    @Override
    public void accept(String s) {
        // Only closes the loader; the selection and the name stay, so the save can be tried again.
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void accept(Object o) {
        // The cast relies on saveAssistantTag being the only request this screen sends, so the
        // object result is a SaveLabelBean.
        onSaveLabelResult((SaveLabelBean)o);
    }
}
