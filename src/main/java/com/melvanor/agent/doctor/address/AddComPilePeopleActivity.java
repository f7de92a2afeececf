/*
 * Lets the user pick patients from a searchable, letter-indexed list and hands the picks to
 * whoever listens on EventBus. initView wires up the side bar, the search field and the list. The
 * list's refresh starts loadPatients, and its response lands in accept, which rebuilds the sorted
 * records and re-checks anyone already in the selection passed in the intent. Row clicks toggle a
 * parallel checkStates list and keep selectedPatients, selectedTags and removedUserIds in step.
 * The confirm button posts selectedPatients and then removedUserIds before closing.
 */
package com.melvanor.agent.doctor.address;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.address.adapter.PatientAdapter2;
import com.melvanor.agent.doctor.address.comparator.PatientRemarkComparator;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddComPilePeopleActivity extends BaseActivity implements Callbacks.UserSaver<MyPantentBean> {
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
    private PatientAdapter2 adapter;
    /**
     * Comparator used to order the loaded records before they are shown.
     */
    private PatientRemarkComparator presenter2;
    /**
     * Loaded patients in display order; checkStates holds one entry per record at the same index.
     */
    private List<MyPantentBean.RecordsBean> records;

    private Intent intent;
    private Dialog loadingDialog;
    /**
     * One flag per row of records: 1 means the row is checked and its patient is in the selection,
     * 2 means unchecked; accept resets every entry to 2 on each non-empty load.
     */
    private ArrayList<Integer> checkStates = new ArrayList<>();
    /**
     * Patients checked on this screen, each built from the record's account id, picture, remark
     * name and user id; posted to EventBus on confirm.
     */
    private List<SelectAddPatientBean> selectedPatients = new ArrayList<>();
    /**
     * People already selected before this screen opened, read from the "selectPeople" extra; null
     * when the extra is absent, and edited in place as rows are toggled.
     */
    private List<TagByPatientBean.ResBean.ListBean> selectedTags;
    /**
     * User ids that were in selectedTags and have been unchecked here; re-checking that user takes
     * the id back out.
     */
    private List<Integer> removedUserIds = new ArrayList<>();
    private LinearLayoutManager layoutManager;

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
        intent = getIntent();
        etPatientName.setHint("");
        selectedTags = (List<TagByPatientBean.ResBean.ListBean>) getIntent().getSerializableExtra("selectPeople");
        txtHeadLine.setText("");
        tvBack.setText("");
        txt.setText("");
        rollback.setVisibility(View.GONE);
        presenter2 = new PatientRemarkComparator();
        records = new ArrayList<>();
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives the first adapter position for the touched letter,
                // or -1 when no row starts with it, in which case the list does not scroll.
                int index = adapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    // For example, a letter whose first row is at adapter position 3 scrolls the
                    // list to position 4.
                    layoutManager.scrollToPositionWithOffset(index + 1, 0);//需要增加header数量
                }
            }
        });
        initRecyclerView();
        etPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats send, next, done or an Enter press as a search request; only the key-down
                // event of Enter counts, so one press searches once, and returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // A search reloads the whole list filtered by the typed name; an empty field
                    // drops the filter.
                    loadPatients(etPatientName.getText().toString(), null);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvAssistantList.setLayoutManager(layoutManager);
        xrlvAssistantList.setRefreshProgressStyle(22);
        xrlvAssistantList.setLoadingMoreProgressStyle(22);
        xrlvAssistantList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvAssistantList.getDefaultFootView().setLoadingHint("");
        xrlvAssistantList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvAssistantList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the same search; the refresh indicator is closed here
                // right away and again in accept.
                loadPatients(etPatientName.getText().toString(), null);
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more also reloads the full list rather than a next page, because accept
                // replaces records outright.
                loadPatients(etPatientName.getText().toString(), null);
            }
        });
        // The adapter is built over records and checkStates, which the click handler and accept
        // keep at equal length and in the same order.
        adapter = new PatientAdapter2(this, records, checkStates);
        adapter.setItemClickListener(new PatientAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggle by state: a checked row (1) becomes unchecked and its user is dropped
                // from selectedPatients and selectedTags, with the id noted in removedUserIds; an
                // unchecked row (2) becomes checked, is added to selectedPatients and
                // selectedTags, and its id is cleared from removedUserIds.
                if (checkStates.get(position) == 1) {
                    checkStates.set(position, 2);
                    for (int i = 0; i < selectedPatients.size(); i++) {
                        if (selectedPatients.size() > 0 && selectedPatients.get(i).getUserId() == records.get(position).getUserId()) {
                            selectedPatients.remove(i);
                        }
                    }
                    if (selectedTags != null) {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            if (selectedTags.size() > 0 && selectedTags.get(i).getUserId() == records.get(position).getUserId()) {
                                // The id is recorded only when the user came from the preselected
                                // list, so the listener learns which earlier picks were withdrawn.
                                removedUserIds.add(records.get(position).getUserId());
                                selectedTags.remove(i);
                            }
                        }
                    }
                } else if (checkStates.get(position) == 2) {
                    checkStates.set(position, 1);
                    selectedPatients.add(new SelectAddPatientBean(records.get(position).getAccountId(), records.get(position).getPictureUrl(), records.get(position).getRemarkName(), records.get(position).getUserId()));
                    if (selectedTags != null) {
                        // A tag-list entry carries only the picture, remark name and user id,
                        // copied from the clicked record.
                        TagByPatientBean.ResBean.ListBean bean = new TagByPatientBean.ResBean.ListBean();
                        bean.setPictureUrl(records.get(position).getPictureUrl());
                        bean.setRemarkName(records.get(position).getRemarkName());
                        bean.setUserId(records.get(position).getUserId());
                        selectedTags.add(bean);
                    }
                    for (int i = 0; i < removedUserIds.size(); i++) {
                        if (removedUserIds.size() > 0 && removedUserIds.get(i) == records.get(position).getUserId()) {
                            removedUserIds.remove(i);
                        }
                    }
                }
                // Redraws all rows so the changed check mark shows.
                adapter.notifyDataSetChanged();
            }
        });
        xrlvAssistantList.setAdapter(adapter);
        // Starts the first load through the refresh listener set above.
        xrlvAssistantList.refresh();
    }

    private void loadPatients(String name, String[] patientAccountIds) {
        // Shows a loading dialog that both accept callbacks dismiss.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map map = new HashMap<>();
        // The name filter is sent only when non-empty, so a blank search fetches the unfiltered
        // list.
        if (!TextUtils.isEmpty(name)) {
            map.put("patientName", name);
        }
        // When the stored "empltype" is "0", the stored doctorId is sent as expertId; otherwise
        // the stored expertId is used.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getPatientListByTags(this, map, MyPantentBean.class, patientAccountIds);
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @OnClick({R.id.tv_back, R.id.txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.txt) {
            // Posts the patients checked here, then the ids of preselected users that were
            // unchecked, and closes.
            EventBus.getDefault().post(selectedPatients);
            EventBus.getDefault().post(removedUserIds);
            finish();
        }
    }

    @Override
    public void accept(MyPantentBean bean) {

        DialogUIUtils.dismiss(loadingDialog);
        if (bean != null) {
            // This local list shadows the field only inside this block; the check-restoring loop
            // below reads the field.
            List<MyPantentBean.RecordsBean> records = bean.getRecords();
            if (records != null && records.size() > 0) {
                this.records.clear();
                // Every row starts unchecked (2), so sorting records alone keeps the two lists
                // aligned.
                checkStates.clear();
                for (MyPantentBean.RecordsBean s : records) {
                    checkStates.add(2);
                    this.records.add(s);
                }
                // Check marks are applied after this sort, by index into the sorted list.
                Collections.sort(this.records, presenter2);
                adapter.setRecords(this.records);
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                    xrlvAssistantList.setFootViewText("", "");
                }
            } else {
                // An empty result clears the list and shows the no-more footer.
                this.records.clear();
                adapter.notifyDataSetChanged();
                xrlvAssistantList.setFootViewText(" ", " ");
                xrlvAssistantList.setNoMore(true);
            }
        }
        // Re-checks each row whose user id matches someone in selectedTags, so earlier picks stay
        // checked across reloads; for example, if selectedTags holds user 7 and user 7 sorts to
        // position 2, checkStates[2] becomes 1.
        if (selectedTags != null && selectedTags.size() > 0) {
            for (int i = 0; i < selectedTags.size(); i++) {
                for (int j = 0; j < records.size(); j++) {
                    if (selectedTags.get(i).getUserId() == records.get(j).getUserId()) {
                        checkStates.set(j, 1);
                    }
                }
            }
        }
    }

    @Override
    public void accept(String s) {
        // On a failed request only the loading dialog is closed; the list keeps its previous
        // contents.
        DialogUIUtils.dismiss(loadingDialog);
    }
}
