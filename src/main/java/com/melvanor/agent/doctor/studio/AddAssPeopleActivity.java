/*
 * Lets the user tick assistants in a fetched, sorted list and sends the picks back through
 * EventBus. initView shows a shimmer placeholder and reads the people already chosen from the
 * "selectPeople" extra. initAssistantList then sets up the XRecyclerView, whose refresh and
 * load-more both call searchAssistants. The DataLoader presenter answers through
 * accept(GetAssistantBean) or accept(String). assistants and checkStates run in parallel by index,
 * and each load re-ticks the rows found in selectedPeople and selectedAssistants. Row clicks keep
 * selectedAssistants, selectedPeople and removedDoctorIds in step, and pressing txt posts the
 * picks and removed ids, then closes the screen.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.studio.adapter.AssistantSelectAdapter;
import com.melvanor.agent.doctor.studio.bean.AssLabelAssistantBean;
import com.melvanor.agent.doctor.studio.bean.GetAssistantBean;
import com.melvanor.agent.doctor.studio.bean.SelectAddBean;
import com.melvanor.agent.doctor.studio.presenter.GetAssistantDoctorComparator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAssPeopleActivity extends BaseActivity implements Callbacks.UserSetter<GetAssistantBean> {
    public static ChangeQuickRedirect quickRedirect;

    @BindView(R.id.xrlv_assistant_list)
    XRecyclerView xrlvAssistantList;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    /**
     * Kept so that both accept callbacks can dismiss the dialog a search opened.
     */
    private Dialog loadingDialog;

    private GetAssistantDoctorComparator assistantModel;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<GetAssistantBean.RecordsBean> assistants;
    private LinearLayoutManager layoutManager;
    private AssistantSelectAdapter adapter;
    //设置被标识为被邀请人的状态
    //1：已选中，2：未选中
    private ArrayList<Integer> checkStates = new ArrayList<>();

    private Intent intent;

    /**
     * Assistants newly ticked on this screen; this list is posted when txt is pressed.
     */
    private List<SelectAddBean> selectedAssistants = new ArrayList<>();

    /**
     * Ids of people passed in through the intent and then unticked here; this list is posted after
     * selectedAssistants.
     */
    private List<Integer> removedDoctorIds = new ArrayList<>();

    /**
     * Comes from the intent and is changed in place by row clicks. It is null when the extra is
     * absent, so every use checks for null first.
     */
    private List<AssLabelAssistantBean.ResBean> selectedPeople;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_people;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2378, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The list stays hidden until the first answer arrives; both accept methods swap the
        // shimmer back out for the list.
        xrlvAssistantList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();

        intent = getIntent();
        selectedPeople = (List<AssLabelAssistantBean.ResBean>) getIntent().getSerializableExtra("selectPeople");
        txtHeadLine.setText("");
        tvBack.setText("");
        txt.setText("");
        rollback.setVisibility(View.GONE);

        assistantModel = new GetAssistantDoctorComparator();
        assistants = new ArrayList<>();

        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 2385, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no row starts with that letter, so the list does not move.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });

        initAssistantList();
        //点击搜索
        etPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, quickRedirect, false, 2386, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The search runs for the send, next or done IME actions, or for an Enter
                // key-down. The event can be null for IME actions, so it is checked before it is
                // read. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchAssistants(etPatientName.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void initAssistantList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvAssistantList.setLayoutManager(layoutManager);
        xrlvAssistantList.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xrlvAssistantList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xrlvAssistantList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvAssistantList.getDefaultFootView().setLoadingHint("");
        //没有更多数据时提示
        xrlvAssistantList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

        xrlvAssistantList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2387, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The search runs again with the current text. refreshComplete is called at once,
                // before the answer arrives, and accept calls it again when rows come back.
                searchAssistants(etPatientName.getText().toString());
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2388, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                searchAssistants(etPatientName.getText().toString());
            }
        });

        // The adapter shares assistants and checkStates, so changes made to them here appear after
        // notifyDataSetChanged.
        adapter = new AssistantSelectAdapter(this, assistants, checkStates);

        adapter.setItemClickListener(new AssistantSelectAdapter.OnAssistantClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 2389, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // State 1 means ticked and 2 means unticked; a click flips the row and then brings
                // the selection lists into step.
                if (checkStates.get(position) == 1) {
                    checkStates.set(position, 2);
                    // The size is taken before removal to tell where the person came from. For
                    // example, if id 7 was passed in and ticked on load, selectedAssistants holds
                    // no 7, its size is unchanged after the loop, and 7 is added to
                    // removedDoctorIds.
                    int picked = selectedAssistants.size();
                    //取消已选择的人员，在selectedAssistants中移除
                    for (int i = 0; i < selectedAssistants.size(); i++) {
                        if (selectedAssistants.size() > 0 && selectedAssistants.get(i).getDoctorId() == assistants.get(position).getDoctorId()) {
                            selectedAssistants.remove(i);
                        }
                    }
                    //取消已选择的人员，在selectedPeople中移除
                    if (selectedPeople != null) {
                        for (int i = 0; i < selectedPeople.size(); i++) {
                            if (selectedPeople.size() > 0 && selectedPeople.get(i).getDoctorId() == assistants.get(position).getDoctorId()) {
                                // only one handed in is removed: one ticked here is just no longer picked
                                if (picked == selectedAssistants.size()) {
                                    removedDoctorIds.add(assistants.get(position).getDoctorId());
                                }
                                selectedPeople.remove(i);
                            }
                        }
                    }

                } else if (checkStates.get(position) == 2) {
                    checkStates.set(position, 1);
                    //添加所选助手
                    // one handed in, unticked and ticked again is no longer removed, and not added a second time
                    if (!removedDoctorIds.remove(Integer.valueOf(assistants.get(position).getDoctorId()))) {
                        // The SelectAddBean copies the row's picture, name and id, which is all
                        // the posted pick carries.
                        selectedAssistants.add(new SelectAddBean(assistants.get(position).getDoctorPic(), assistants.get(position).getDoctorName(), assistants.get(position).getDoctorId()));
                    }

                    // Adding the person to selectedPeople as well keeps the row ticked when accept
                    // reloads the list.
                    if (selectedPeople != null && selectedPeople != null) {
                        AssLabelAssistantBean.ResBean resBean = new AssLabelAssistantBean.ResBean();
                        resBean.setDoctorPic(assistants.get(position).getDoctorPic());
                        resBean.setDoctorName(assistants.get(position).getDoctorName());
                        resBean.setDoctorId(assistants.get(position).getDoctorId());
                        selectedPeople.add(resBean);
                    }

                }
                // All rows are redrawn so the ticks match checkStates.
                adapter.notifyDataSetChanged();
            }
        });
        xrlvAssistantList.setAdapter(adapter);
        // Starts the first load through the refresh listener above.
        xrlvAssistantList.refresh();
    }

    private void searchAssistants(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, quickRedirect, false, 2380, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 显示加载提示
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        // An empty name sends no doctorName key, so the whole list is requested.
        if (!TextUtils.isEmpty(name)) {
            map.put("doctorName", name);
        }
        //查询条件
        ((DataLoader) presenter).getAssistantList(this, map, GetAssistantBean.class);
    }

    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2381, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @OnClick({R.id.tv_back, R.id.txt})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2382, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.txt) {
            // The two lists are posted as separate events, picks first and removed ids second. The
            // screen then closes without setting a result intent.
            EventBus.getDefault().post(selectedAssistants);
            EventBus.getDefault().post(removedDoctorIds);
            finish();
        }
    }

    public void accept(GetAssistantBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 2383, new Class[]{GetAssistantBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each answer dismisses the dialog and swaps the shimmer for the list, so later loads end
        // the same way.
        DialogUIUtils.dismiss(loadingDialog);

        xrlvAssistantList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();

        if (bean != null) {
            List<GetAssistantBean.RecordsBean> records = bean.getRecords();
            // A non-empty answer replaces the rows and resets every state to 2. Since all states
            // are equal, sorting only assistants does not break the index pairing before the
            // re-ticks below.
            if (records != null && records.size() > 0) {
                assistants.clear();
                checkStates.clear();
                for (GetAssistantBean.RecordsBean distributeAssistantBean : records) {
                    checkStates.add(2);
                    assistants.add(distributeAssistantBean);
                }
                //得到排序后的数据源
                Collections.sort(assistants, assistantModel);
                adapter.setAssistants(assistants);
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                    xrlvAssistantList.setFootViewText("", "");
                }
            } else {
                // With null or empty records the rows are emptied and the footer reports that
                // nothing more can be loaded.
                assistants.clear();
                adapter.notifyDataSetChanged();
                xrlvAssistantList.setFootViewText(" ", " ");
                xrlvAssistantList.setNoMore(true);
            }
        }


        // Rows are re-ticked by matching doctorId. For example, if passed-in id 7 lands at sorted
        // index 3, checkStates[3] becomes 1.
        if (selectedPeople != null && selectedPeople.size() > 0) {
            for (int i = 0; i < selectedPeople.size(); i++) {
                for (int j = 0; j < assistants.size(); j++) {
                    if (selectedPeople.get(i).getDoctorId() == assistants.get(j).getDoctorId()) {
                        checkStates.set(j, 1);
                    }
                }
            }
        }
        // the ones ticked here stay ticked when the list is read again
        for (int i = 0; i < selectedAssistants.size(); i++) {
            for (int j = 0; j < assistants.size(); j++) {
                if (selectedAssistants.get(i).getDoctorId() == assistants.get(j).getDoctorId()) {
                    checkStates.set(j, 1);
                }
            }
        }
    }

    @Override
    public void accept(String cause) {
        if (PatchProxy.proxy(new Object[]{cause}, this, quickRedirect, false, 2384, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);

        xrlvAssistantList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }
}
