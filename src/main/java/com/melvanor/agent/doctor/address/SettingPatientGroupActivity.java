/*
 * Edits the set of labels attached to one user, starting from the tags passed in the launching
 * intent under "tagIdList". initView reads the intent, builds three RecyclerViews, then asks
 * DataLoader for group labels and system labels. The replies come back through the Callbacks
 * methods and fill the label lists, along with parallel Boolean lists that hold each entry's
 * checked state. Checking or unchecking a label, removing a selected chip, or typing a new name
 * edits selectedTags and the pending lists addedIds, removedIds and newLabelNames. Tapping txt
 * with an empty input sends those lists in one update; a reply with code 200 clears them, closes
 * the screen and posts two refresh events on EventBus.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.GroupLabelAdapter;
import com.melvanor.agent.doctor.address.adapter.SystemLabelAdapter;
import com.melvanor.agent.doctor.address.adapter.PeopleLabelAdapter;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;
import com.melvanor.agent.doctor.home.bean.GetUserInfoBean;
import com.melvanor.agent.doctor.address.bean.UpdataUserInfoBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.AutoLineFeedLayoutManager;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives DataLoader replies through three callback interfaces. Most methods open with a Robust
 * PatchProxy check: when the redirect supports that method, the patched code runs instead and the
 * body returns early.
 */
public class SettingPatientGroupActivity extends BaseActivity implements Callbacks.EventSorter, Callbacks.UserLoader, Callbacks.PageFilter {
    /**
     * Redirect consulted by this class's PatchProxy guards; each anonymous listener below declares
     * its own patchRedirect field for its own guards.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Chips shown as selected. The list starts as the intent's "tagIdList" and gains an entry for
     * each label that is checked or typed; typed labels carry only a name.
     */
    private List<GetUserInfoBean.TagListBean> selectedTags;
    /**
     * Group labels from getTagList; index i here matches index i of peopleLabelChecked.
     */
    private List<GetLabelBean.RecordsBean> groupLabels;
    /**
     * System labels from getServiceObjectList; index i here matches index i of systemLabelChecked.
     */
    private List<GetSystemLabelBean.RecordsBean> systemLabels;
    //人员标签复选框集合
    private ArrayList<Boolean> peopleLabelChecked = new ArrayList<>();
    //系统标签复选框集合
    private ArrayList<Boolean> systemLabelChecked = new ArrayList<>();
    /**
     * Drives rlvPeopleSettingLable from groupLabels and peopleLabelChecked, reading the same list
     * objects this class mutates.
     */
    private GroupLabelAdapter peopleLabelAdapter;
    /**
     * Drives rlvSettingLable, the chip list, from the same selectedTags reference.
     */
    private PeopleLabelAdapter selectedLabelAdapter;
    /**
     * Drives rlvSystemLabel from systemLabels and systemLabelChecked.
     */
    private SystemLabelAdapter systemLabelAdapter;
    /**
     * Read from the intent and sent with the save request under "userId".
     */
    private String userId;
    /**
     * Read from the intent and sent with the save request under "accountId".
     */
    private String accountId;
    /**
     * Grows when a list label is unchecked or a chip is removed. remove() on it drops one
     * occurrence only, and the list is emptied only after a successful save.
     */
    private List<String> removedIds;// ids of labels to remove
    /**
     * Grows when a list label is checked; unchecking it or removing its chip takes one occurrence
     * back out.
     */
    private List<String> addedIds;// ids of labels to add
    /**
     * Typed names that passed the duplicate check. They have no id, so the save sends them as
     * names.
     */
    private List<String> newLabelNames;// names of newly typed labels
    /**
     * Set by the duplicate check in onViewClicked. The second TextWatcher resets it on every edit,
     * so a new check starts from false once the text changes.
     */
    private boolean duplicateFound = false;
    /**
     * One handle shared by loading and saving. Each showLoading call replaces the reference, and
     * each callback path in this class dismisses whatever it holds.
     */
    private Dialog loadingDialog;
    /**
     * Text read from the input on the last tap of txt.
     */
    private String labelText;
    /**
     * Array copies of the pending lists, rebuilt on every save.
     */
    private String[] removedIdArray;
    private String[] addedIdArray;
    private String[] newLabelArray;
    /**
     * Group label list; the first TextWatcher hides it while the input holds text.
     */
    @BindView(R.id.rlv_people_setting_lable)
    RecyclerView rlvPeopleSettingLable;
    @BindView(R.id.rlv_system_lable)
    RecyclerView rlvSystemLabel;
    /**
     * Input for a new label name; its length decides whether tapping txt adds a label or saves.
     */
    @BindView(R.id.et_put_setting_lable)
    EditText etPutSettingLable;
    @BindView(R.id.rlv_setting_lable)
    RecyclerView rlvSettingLable;
    /**
     * Tapped to add the typed label or to save. The second TextWatcher rewrites its text as the
     * input changes.
     */
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    /**
     * Kept hidden by initView.
     */
    @BindView(R.id.rollback)
    RelativeLayout rollBack;

    /**
     * Read from the intent in initView.
     */
    private String assistantId;

    /**
     * Entry point for system labels and the save reply. The instanceof test must come first,
     * because the fallthrough casts any other object to UpdataUserInfoBean.
     */
    @Override
    public void accept(Object object) {
        if (object instanceof GetSystemLabelBean) {
            onSystemLabelLoaded(object);
            return;
        }
        UpdataUserInfoBean updataUserInfoBean = (UpdataUserInfoBean) object;
        handleUpdateResult(updataUserInfoBean);
    }

    /**
     * The group-label reply arrives here and is cast straight to GetLabelBean; an object of
     * another type would throw ClassCastException.
     */
    @Override
    public void acceptAll(Object object) {
        GetLabelBean getLabelBean = (GetLabelBean) object;
        showGroupLabels(getLabelBean);
    }

    /**
     * Casts the system-label reply and hands it to showSystemLabels; accept(Object) is its caller.
     */
    public void onSystemLabelLoaded(Object object) {
        GetSystemLabelBean getSystemLabelBean = (GetSystemLabelBean) object;
        showSystemLabels(getSystemLabelBean);
    }

    /**
     * The casts of presenter in loadLabels and saveLabelChanges require a DataLoader, so this must
     * return one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_patient_group;
    }

    /**
     * Order matters here: the lists are created before setupLabelLists so the adapters hold those
     * exact objects, and the adapters exist before loadLabels so that replies can notify them.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 407,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 初始化数据列表
        selectedTags = new ArrayList<>();
        // Replaces the empty list with the intent extra. getSerializableExtra returns null when
        // the extra is absent, which is why the show methods test selectedTags for null before
        // matching.
        selectedTags = (List<GetUserInfoBean.TagListBean>) getIntent().getSerializableExtra("tagIdList");
        assistantId = getIntent().getStringExtra("assistantId");
        userId = getIntent().getStringExtra("userId");
        accountId = getIntent().getStringExtra("accountId");

        // These objects are handed to the adapters below. Reassigning any of them later would
        // leave its adapter showing the old list.
        groupLabels = new ArrayList<>();
        systemLabels = new ArrayList<>();
        removedIds = new ArrayList<>();
        addedIds = new ArrayList<>();
        newLabelNames = new ArrayList<>();

        // 设置标题栏
        txtHeadLine.setText("");
        txt.setText("");
        tvBack.setText("");
        // The rollback view stays hidden on this screen.
        rollBack.setVisibility(View.GONE);

        // 设置RecyclerView
        setupLabelLists();

        // 加载标签数据
        loadLabels();

        // 设置已选标签
        setupSelectedLabelList();

        // 设置编辑框监听器
        etPutSettingLable.addTextChangedListener(new TextWatcher() {
            // First watcher: toggles the group label list with the input's length.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s},
                        this, patchRedirect, false, 420,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Typing hides the group list; clearing the input, as after a successful add,
                // shows the list again.
                if (s.length() > 0) {
                    rlvPeopleSettingLable.setVisibility(View.GONE);
                } else if (s.length() <= 0) {
                    rlvPeopleSettingLable.setVisibility(View.VISIBLE);
                }
            }
        });

        // Second watcher: keeps duplicateFound false while the text is edited and updates txt
        // depending on whether the input is empty.
        etPutSettingLable.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence,
                                Integer.valueOf(i), Integer.valueOf(i1), Integer
                                        .valueOf(i2)}, this, patchRedirect,
                        false, 421, new Class[]{CharSequence.class, int
                                .class, int.class, int.class}, Void
                                .TYPE).isSupported) {
                    return;
                }

                // Any edit makes an earlier duplicate result stale.
                duplicateFound = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence,
                                Integer.valueOf(i), Integer.valueOf(i1), Integer
                                        .valueOf(i2)}, this, patchRedirect,
                        false, 422, new Class[]{CharSequence.class, int
                                .class, int.class, int.class}, Void
                                .TYPE).isSupported) {
                    return;
                }

                duplicateFound = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable},
                        this, patchRedirect, false, 423,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // txt follows the mode: non-empty input means the next tap adds a label, empty
                // input means it saves.
                if (editable.length() > 0) {
                    txt.setText("");
                } else if (editable.length() <= 0) {
                    txt.setText("");
                    duplicateFound = false;
                }
            }
        });
    }

    /**
     * 加载标签（人员标签和系统标签）
     */
    private void loadLabels() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 显示加载动画
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

        // One map feeds both requests.
        Map<String, String> manMap = new HashMap<>();
        // expertId comes from the stored doctorId when empltype is "0" and from the stored
        // expertId otherwise; the "" + turns the stored value into a String.
        if (SpUtils.getInstance().get("empltype", "").equals("0")) {
            manMap.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            manMap.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }

        // 加载人员标签
        ((DataLoader) presenter).getTagList(this, manMap, GetLabelBean.class);

        // 加载系统标签
        ((DataLoader) presenter).getServiceObjectList(this, manMap, GetSystemLabelBean.class);
    }

    /**
     * 隐藏加载动画
     */
    public void onLabelLoadFailed(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this,
                patchRedirect, false, 415,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dismisses the shared loading dialog and changes nothing else.
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void accept(String s) {
        // Only dismisses the dialog, leaving the lists and pending ids unchanged. The loading
        // dialog covers both label requests, so the first reply of any kind hides it while the
        // other may still be pending.
        if (PatchProxy.proxy(new Object[]{s}, this,
                patchRedirect, false, 417,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void acceptAll(String s) {
        // Same as accept(String): the dialog is dismissed and no state is reset.
        if (PatchProxy.proxy(new Object[]{s}, this,
                patchRedirect, false, 419,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogUIUtils.dismiss(loadingDialog);

    }

    /**
     * 设置已选标签
     */
    private void setupSelectedLabelList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 409, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // setAutoMeasureEnabled lets the RecyclerView measure itself from its children.
        AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager();
        manager.setAutoMeasureEnabled(true);
        rlvSettingLable.setLayoutManager(manager);
        // The adapter reads selectedTags directly, so every add or remove below must be followed
        // by notifyDataSetChanged.
        selectedLabelAdapter = new PeopleLabelAdapter(this, selectedTags);
        selectedLabelAdapter.setOnCheckListener(new PeopleLabelAdapter.OnCheckListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onCheckChanged(boolean isChecked, int position) {
                if (PatchProxy.proxy(new Object[]{Byte
                                .valueOf(isChecked ? (byte) 1 : (byte) 0),
                                Integer.valueOf(position)}, this, patchRedirect,
                        false, 424, new Class[]{boolean.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                // Matching is by name, not id. Each group label whose name equals the chip's is
                // unchecked, and the chip's id is appended to removedIds once per match: a name
                // shared by two entries queues the id twice, and a name matching none queues
                // nothing.
                for (int i = 0; i < groupLabels.size(); i++) {
                    if (groupLabels.get(i).getGroupName().equals(selectedTags.get(position).getGroup_name())) {
                        peopleLabelChecked.set(i, false);
                        removedIds.add("" + selectedTags.get(position).getId_uuid());
                    }
                }

                // 查找并重置系统标签复选框状态
                for (int i = 0; i < systemLabels.size(); i++) {
                    // System labels are matched on dictName the same way; the id queued is still
                    // the chip's own id.
                    if (systemLabels.get(i).getDictName().equals(selectedTags.get(position).getGroup_name())) {
                        systemLabelChecked.set(i, false);
                        removedIds.add("" + selectedTags.get(position).getId_uuid());
                    }
                }

                // 从已选标签集合中移除
                addedIds.remove(selectedTags.get(position).getId_uuid());
                // remove(Object) drops the first equal name. Example: a typed label "VIP" sits
                // only in newLabelNames, so removing its chip keeps "VIP" out of the save.
                newLabelNames.remove(selectedTags.get(position).getGroup_name());
                // Must come last: the lines above read selectedTags.get(position), which would
                // point at the next chip once this removal shifts the list.
                selectedTags.remove(position);

                // 通知适配器
                if (selectedLabelAdapter != null) {
                    selectedLabelAdapter.notifyDataSetChanged();
                }

                // Both label lists are refreshed because the checked states of either may have
                // changed.
                if (peopleLabelAdapter != null) {
                    peopleLabelAdapter.notifyDataSetChanged();
                }

                if (systemLabelAdapter != null) {
                    systemLabelAdapter.notifyDataSetChanged();
                }
            }
        });

        rlvSettingLable.setAdapter(selectedLabelAdapter);
    }

    /**
     * 设置标签列表
     */
    private void setupLabelLists() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 410, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 设置人员标签列表
        AutoLineFeedLayoutManager peopleManager = new AutoLineFeedLayoutManager();
        peopleManager.setAutoMeasureEnabled(true);
        rlvPeopleSettingLable.setLayoutManager(peopleManager);
        // Shares groupLabels and peopleLabelChecked with this class; clicks come back through the
        // listener below.
        peopleLabelAdapter = new GroupLabelAdapter(this, groupLabels, peopleLabelChecked);
        peopleLabelAdapter.setOnItemCheckedListener(new GroupLabelAdapter.OnItemCheckedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemChecked(boolean isChecked, int position) {
                if (PatchProxy.proxy(new Object[]{Byte
                                .valueOf(isChecked ? (byte) 1 : (byte) 0),
                                Integer.valueOf(position)}, this, patchRedirect,
                        false, 425, new Class[]{boolean.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                // Checking adds a chip and queues the id for adding. Unchecking clears the checked
                // state, queues the id for removal and drops chips with the same name.
                if (isChecked) {
                    // 查找并更新复选框状态
                    for (int i = 0; i < groupLabels.size(); i++) {
                        // Every entry sharing the clicked entry's name is checked, so entries with
                        // equal names stay in step. Example: if positions 0 and 3 are both named
                        // "A", clicking 3 sets both to true.
                        if (groupLabels.get(i).getGroupName().equals(groupLabels.get(position).getGroupName())) {
                            peopleLabelChecked.set(i, true);
                        }
                    }

                    // 添加到已选标签集合
                    GetUserInfoBean.TagListBean tagListBean = new GetUserInfoBean.TagListBean();
                    tagListBean.setId_uuid(groupLabels.get(position).getIdUuid());
                    tagListBean.setGroup_name(groupLabels.get(position).getGroupName());
                    selectedTags.add(tagListBean);

                    // 更新待添加ID列表
                    addedIds.add(groupLabels.get(position).getIdUuid());
                    // Takes back one earlier removal. Example: a preselected label g1 that is
                    // unchecked and then rechecked goes removedIds [g1] then [], and ends with
                    // addedIds [g1].
                    removedIds.remove(groupLabels.get(position).getIdUuid());
                } else {
                    // 查找并重置复选框状态
                    for (int i = 0; i < groupLabels.size(); i++) {
                        if (groupLabels.get(i).getGroupName().equals(groupLabels.get(position).getGroupName())) {
                            peopleLabelChecked.set(i, false);
                            // The id of the clicked entry is queued once for each entry matching
                            // its name, and one occurrence is taken out of addedIds each time.
                            removedIds.add("" + groupLabels.get(position).getIdUuid());
                            addedIds.remove(groupLabels.get(position).getIdUuid());
                        }

                        // 从已选标签集合中移除
                        for (int j = 0; j < selectedTags.size(); j++) {
                            // This loop is nested in the outer one, so it runs once per group
                            // label; each pass removes chips whose name equals the clicked
                            // label's.
                            if (groupLabels.get(position).getGroupName().equals(selectedTags.get(j).getGroup_name())) {
                                selectedTags.remove(j);
                            }
                        }
                    }
                }

                // 通知已选标签适配器
                if (selectedLabelAdapter != null) {
                    // Only the chip list is notified here; peopleLabelAdapter is not.
                    selectedLabelAdapter.notifyDataSetChanged();
                }
            }
        });

        rlvPeopleSettingLable.setAdapter(peopleLabelAdapter);

        // 设置系统标签列表
        AutoLineFeedLayoutManager systemManager = new AutoLineFeedLayoutManager();
        systemManager.setAutoMeasureEnabled(true);
        rlvSystemLabel.setLayoutManager(systemManager);

        // Same wiring as the group list, over systemLabels and systemLabelChecked.
        systemLabelAdapter = new SystemLabelAdapter(this, systemLabels, systemLabelChecked);
        systemLabelAdapter.setOnItemCheckedListener(new SystemLabelAdapter.OnItemCheckedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemChecked(boolean isChecked, int position) {
                if (PatchProxy.proxy(new Object[]{Byte
                                .valueOf(isChecked ? (byte) 1 : (byte) 0),
                                Integer.valueOf(position)}, this, patchRedirect,
                        false, 426, new Class[]{boolean.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                if (isChecked) {
                    // 查找并更新复选框状态
                    for (int i = 0; i < systemLabels.size(); i++) {
                        // Every system label with the same dictName is checked together.
                        if (systemLabels.get(i).getDictName().equals(systemLabels.get(position).getDictName())) {
                            systemLabelChecked.set(i, true);
                        }
                    }

                    // 添加到已选标签集合
                    GetUserInfoBean.TagListBean tagListBean = new GetUserInfoBean.TagListBean();
                    // For system labels, dictValue serves as the tag id and dictName as its name,
                    // so chips from both lists have the same shape.
                    tagListBean.setId_uuid(systemLabels.get(position).getDictValue());
                    tagListBean.setGroup_name(systemLabels.get(position).getDictName());
                    selectedTags.add(tagListBean);

                    // 更新待添加ID列表
                    addedIds.add(systemLabels.get(position).getDictValue());
                    // Example: checking an entry with dictValue s7 puts s7 in addedIds. Unchecking
                    // it later removes one s7 there and appends s7 to removedIds, so the save
                    // sends it as removed.
                    removedIds.remove(systemLabels.get(position).getDictValue());
                } else {
                    // 查找并重置复选框状态
                    for (int i = 0; i < systemLabels.size(); i++) {
                        if (systemLabels.get(i).getDictName().equals(systemLabels.get(position).getDictName())) {
                            systemLabelChecked.set(i, false);
                            // Appended once per entry sharing the clicked dictName, as in the
                            // group branch.
                            removedIds.add(systemLabels.get(position).getDictValue());
                            addedIds.remove(systemLabels.get(position).getDictValue());
                        }

                        // 从已选标签集合中移除
                        for (int j = 0; j < selectedTags.size(); j++) {
                            // Drops chips named like the clicked system label, once per pass of
                            // the outer loop.
                            if (systemLabels.get(position).getDictName().equals(selectedTags.get(j).getGroup_name())) {
                                selectedTags.remove(j);
                            }
                        }
                    }
                }

                // 通知已选标签适配器
                if (selectedLabelAdapter != null) {
                    // Only the chip list is notified; systemLabelAdapter is not.
                    selectedLabelAdapter.notifyDataSetChanged();
                }
            }
        });

        rlvSystemLabel.setAdapter(systemLabelAdapter);
    }

    /**
     * Builds the presenter. A supported patch supplies its own DataLoader through result.result
     * instead.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 411, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }

        return new DataLoader();
    }

    /**
     * tv_back closes the screen without saving; txt either adds the typed label or saves,
     * depending on the input.
     */
    @OnClick({R.id.tv_back, R.id.txt})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect,
                false, 412, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.txt) {
            // Captured before the checks so the same text is compared and stored.
            labelText = etPutSettingLable.getText().toString();
            if (etPutSettingLable.length() > 0) { // the button label that told "add" from "save" is hidden; the input decides as it did
                // 添加新标签
                if (!TextUtils.isEmpty(labelText)) {
                    // 检查新标签是否与现有标签重复
                    for (int i = 0; i < groupLabels.size(); i++) {
                        // The typed text is compared with group label names and with current chip
                        // names; system label names are not compared.
                        if (labelText.equals(groupLabels.get(i).getGroupName())) {
                            duplicateFound = true;
                        }
                    }
                    // Chip names include labels typed earlier, so the same new name cannot be
                    // added twice.
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (labelText.equals(selectedTags.get(i).getGroup_name())) {
                            duplicateFound = true;
                        }
                    }

                    // Example: typing "A" while a chip "A" exists sets the flag and shows the
                    // toast. The text stays in the input, and editing it resets the flag.
                    if (duplicateFound) {
                        ToastUtils.show(SettingPatientGroupActivity.this, "已有当前标签");
                    } else {
                        // 添加到已选标签集合
                        GetUserInfoBean.TagListBean tagListBean = new GetUserInfoBean.TagListBean();
                        // A typed label gets a name but no id; the server receives it through
                        // newLabelNames.
                        tagListBean.setGroup_name(labelText);
                        selectedTags.add(tagListBean);

                        // 通知适配器
                        selectedLabelAdapter.notifyDataSetChanged();

                        // 清空输入框
                        etPutSettingLable.setText("");

                        // 记录新标签名
                        newLabelNames.add(labelText);
                    }
                }
            } else {
                // 保存标签更改
                saveLabelChanges();
            }
        }
    }

    /**
     * 保存标签更改
     */
    public void saveLabelChanges() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                false, 413, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 显示加载动画
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        // 更新标签
        Map<String, String> map = new HashMap<>();
        // Same expertId rule as loadLabels.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        // getStringExtra gives null for a missing extra, so null can go into the map here.
        map.put("userId", userId);
        map.put("accountId", accountId);


        // The lists themselves stay intact until a 200 reply clears them, so after a failed save
        // the same pending changes are sent again on the next tap.
        removedIdArray = removedIds.toArray(new String[removedIds.size()]);
        addedIdArray = addedIds.toArray(new String[addedIds.size()]);
        newLabelArray = newLabelNames.toArray(new String[newLabelNames.size()]);


        ((DataLoader) presenter).updateWelcomeUserInfo(this, map, addedIdArray, removedIdArray, newLabelArray, UpdataUserInfoBean.class);
    }

    /**
     * 显示人员标签
     */
    public void showGroupLabels(GetLabelBean getLabelBean) {
        if (PatchProxy.proxy(new Object[]{getLabelBean},
                this, patchRedirect, false, 414,
                new Class[]{GetLabelBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dismissed first, so the dialog closes even when the reply holds no records.
        DialogUIUtils.dismiss(loadingDialog);

        if (getLabelBean != null) {
            List<GetLabelBean.RecordsBean> records = getLabelBean.getRecords();
            // A null bean or an empty or missing records list leaves the group list and checked
            // states untouched.
            if (records != null && records.size() > 0) {
                // Records are appended to groupLabels rather than replacing it.
                groupLabels.addAll(records);
                for (int i = 0; i < groupLabels.size(); i++) {
                    // One false is appended per entry, then set to true when any selected tag has
                    // the same name. Example: records [A, B] with selectedTags [B] give checked
                    // [false, true].
                    peopleLabelChecked.add(false);
                    if (selectedTags != null && selectedTags.size() > 0) {
                        for (int j = 0; j < selectedTags.size(); j++) {
                            if (groupLabels.get(i).getGroupName().equals(selectedTags.get(j).getGroup_name())) {
                                peopleLabelChecked.set(i, true);
                            }
                        }
                    }
                }

                // Refreshes the group list after its data and checked states change.
                if (peopleLabelAdapter != null) {
                    peopleLabelAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 显示系统标签
     */
    public void showSystemLabels(GetSystemLabelBean getSystemLabelBean) {
        if (PatchProxy.proxy(new Object[]{getSystemLabelBean},
                this, patchRedirect, false, 418,
                new Class[]{GetSystemLabelBean.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Dismissed first, as in showGroupLabels.
        DialogUIUtils.dismiss(loadingDialog);

        if (getSystemLabelBean != null) {
            List<GetSystemLabelBean.RecordsBean> records = getSystemLabelBean.getRecords();
            if (records != null && records.size() > 0) {
                // systemLabels is cleared and refilled in record order, so index i of records is
                // index i of systemLabels.
                systemLabels.clear();
                for (int i = 0; i < records.size(); i++) {
                    // Example: records [X, Y, Z] with a selected tag named Z append false, false,
                    // then false set to true at index 2.
                    systemLabelChecked.add(false);
                    systemLabels.add(records.get(i));
                    if (selectedTags != null && selectedTags.size() > 0) {
                        for (int j = 0; j < selectedTags.size(); j++) {
                            if (records.get(i).getDictName().equals(selectedTags.get(j).getGroup_name())) {
                                systemLabelChecked.set(i, true);
                            }
                        }
                    }
                }
                // Called without a null check; the adapter is created in setupLabelLists, which
                // initView runs before loadLabels.
                systemLabelAdapter.notifyDataSetChanged();
            }
        }
    }

    public void handleUpdateResult(UpdataUserInfoBean upDataBean) {
        if (PatchProxy.proxy(new Object[]{upDataBean},
                this, patchRedirect, false, 416,
                new Class[]{UpdataUserInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogUIUtils.dismiss(loadingDialog);
        // A null reply only dismisses the dialog.
        if (upDataBean != null) {
            // 200 is the only code treated as success. Any other code keeps the pending lists so
            // the same changes can be sent again.
            if (upDataBean.getCode() == 200) {
                // 清空临时数据
                addedIds.clear();
                removedIds.clear();
                newLabelNames.clear();

                // finish() only schedules the close, so the event posts and toast below still run.
                finish();

                // Both strings are posted on the default EventBus for any subscribers listening
                // for String events.
                EventBus.getDefault().post("setUserInfoLabel");
                EventBus.getDefault().post("setRemarkRefresh");
                ToastUtils.show(this, "");
            } else {
                // 更新失败
                ToastUtils.show(this, "");
            }
        }
    }

}
