/*
 * Lets the user edit the set of tags attached to one assistant. The current tags arrive through
 * the intent, the full tag catalogue is fetched from the server, and both are shown as two
 * wrapping lists. Checking or unchecking a catalogue entry, removing a chosen tag, or typing a new
 * name each update selectedLabels together with the parallel checkedStates flags and the
 * bookkeeping lists removedTagIds and newTagNames. Pressing the txt view while the input has text
 * adds a new name; pressing it while the input is empty sends the kept ids, removed ids and new
 * names in one save request. Server replies come back through accept, which routes them by result
 * type.
 */
package com.melvanor.agent.doctor.studio;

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
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.AutoLineFeedLayoutManager;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.CheckLabelAdapter;
import com.melvanor.agent.doctor.studio.adapter.LabelAdapter2;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;
import com.melvanor.agent.doctor.studio.bean.GetAssistantInfoBean;
import com.melvanor.agent.doctor.studio.bean.SaveManyTagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置分组
 */

public class SettingAssistantGroupActivity extends BaseActivity implements Callbacks.ImageSetter, Callbacks.UserListener {
    /**
     * Hook checked at the start of most methods: when PatchProxy reports the call as supported,
     * the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    @BindView(R.id.rollback)
    RelativeLayout rollBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rlv_people_setting_lable)
    RecyclerView rlvPeopleSettingLable;
    @BindView(R.id.et_put_setting_lable)
    EditText etPutSettingLable;
    @BindView(R.id.rlv_setting_lable)
    RecyclerView rlvSettingLable;
    /**
     * Catalogue of tags from the server, filled by bindLabels; index i here matches index i in
     * checkedStates.
     */
    private List<AssGetLableBean.ResBean> peopleLabels;
    /**
     * Tags currently attached, shown in the lower list; it starts as the list passed in the intent
     * extra and is edited in place by the listeners and the add path.
     */
    private List<GetAssistantInfoBean.RecordsBean.List2Bean> selectedLabels;
    private CheckLabelAdapter peopleLabelAdapter;
    private LabelAdapter2 settingLabelAdapter;
    /**
     * Checked flag per catalogue entry, shared with CheckLabelAdapter; it grows only in
     * bindLabels, one flag per catalogue entry.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();
    private String inputLabel;
    /**
     * Set by the duplicate scan in onViewClicked and cleared by the second text watcher whenever
     * the input changes, so a rejected name does not block the next attempt.
     */
    private boolean duplicateFound = false;//是否有重复的标签
    private String assistantId;
    /**
     * Scratch list rebuilt from selectedLabels on each save and cleared right after the request is
     * handed off.
     */
    private List<String> selectedTagIds;
    /**
     * Ids of tags taken off since the last successful save; checking a catalogue entry again drops
     * its id from here.
     */
    private List<String> removedTagIds;
    /**
     * Names typed by the user that matched neither list; these tags carry no id yet, and the list
     * is cleared only when a save succeeds.
     */
    private List<String> newTagNames;
    private String[] newTagNameArray;
    private String[] removedTagIdArray;
    private String[] tagIdArray;
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_assistant;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedLabels = new ArrayList<>();
        selectedLabels = (List<GetAssistantInfoBean.RecordsBean.List2Bean>) getIntent().getSerializableExtra("tagIdList");
        assistantId = getIntent().getStringExtra("assistantId");
        peopleLabels = new ArrayList<>();
        removedTagIds = new ArrayList<>();
        selectedTagIds = new ArrayList<>();
        newTagNames = new ArrayList<>();

        txtHeadLine.setText("");
        txt.setText("");
        tvBack.setText("");
        rollBack.setVisibility(View.GONE);
        // The catalogue adapter is created before the request so that bindLabels can notify it
        // when data arrives; the chosen-tags adapter is built from selectedLabels, which must
        // already hold the intent extra.
        initPeopleLabelList();
        requestLabels();
        initSettingLabelList();
        // Hides the catalogue list while anything is typed and shows it again once the input is
        // emptied.
        etPutSettingLable.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 2567, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    rlvPeopleSettingLable.setVisibility(View.GONE);
                } else {
                    rlvPeopleSettingLable.setVisibility(View.VISIBLE);
                }

            }
        });
        // Clears duplicateFound on every edit, so the flag only describes the text that was last
        // checked on click.
        etPutSettingLable.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, quickRedirect, false, 2568, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                duplicateFound = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 2569, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                duplicateFound = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 2570, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (s.length() > 0) {
                    txt.setText("");
                } else {
                    txt.setText("");
                    duplicateFound = false;
                }

            }
        });
    }

    /**
     * Asks the server for the full tag catalogue with no parameters; the reply reaches accept,
     * which passes it to bindLabels.
     */
    private void requestLabels() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> args = new HashMap<>();
        ((DataLoader) presenter).getAstTag(this, args, AssGetLableBean.class);
    }

    /**
     * The adapter holds selectedLabels itself, so edits made to that list show only after
     * notifyDataSetChanged.
     */
    private void initSettingLabelList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rlvSettingLable.setLayoutManager(layoutManager);
        settingLabelAdapter = new LabelAdapter2(this, selectedLabels);
        settingLabelAdapter.setOnLabelCheckedListener(new LabelAdapter2.OnLabelCheckedListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onLabelChecked(boolean isChecked, int position) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position)}, this, quickRedirect, false, 2571, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing a chosen tag unchecks every catalogue entry with the same name and
                // records its id as removed; a hand-typed tag matches no entry, so no id is
                // recorded for it.
                for (int i = 0; i < peopleLabels.size(); i++) {
                    if (peopleLabels.get(i).getTagName().equals(selectedLabels.get(position).getTagName())) {
                        checkedStates.set(i, false);
                        removedTagIds.add(selectedLabels.get(position).getTagId() + "");
                    }
                }
                // A hand-typed name is also dropped from newTagNames so it is not created on save;
                // the name is read before the list removal, which would otherwise shift the
                // position.
                newTagNames.remove(selectedLabels.get(position).getTagName());
                selectedLabels.remove(position);
                // Both lists are refreshed because the removal changes the chosen list and the
                // catalogue check marks.
                if (settingLabelAdapter != null) {
                    settingLabelAdapter.notifyDataSetChanged();
                }
                if (peopleLabelAdapter != null) {
                    peopleLabelAdapter.notifyDataSetChanged();
                }
            }
        });
        rlvSettingLable.setAdapter(settingLabelAdapter);
    }

    /**
     * Its adapter reads peopleLabels and checkedStates directly; both stay empty until bindLabels
     * fills them.
     */
    private void initPeopleLabelList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rlvPeopleSettingLable.setLayoutManager(layoutManager);
        peopleLabelAdapter = new CheckLabelAdapter(this, peopleLabels, checkedStates);
        peopleLabelAdapter.setCheckChangeListener(new CheckLabelAdapter.OnCheckChangedListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onCheckChanged(boolean isChecked, int position) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position)}, this, quickRedirect, false, 2572, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checking marks every entry with the same name, appends a chosen tag copied from
                // the entry, and takes its id back out of removedTagIds, so a tag removed and
                // re-added before saving is not sent as removed.
                if (isChecked) {
                    for (int i = 0; i < peopleLabels.size(); i++) {
                        if (peopleLabels.get(i).getTagName().equals(peopleLabels.get(position).getTagName())) {
                            checkedStates.set(i, true);
                        }
                    }
                    GetAssistantInfoBean.RecordsBean.List2Bean bean = new GetAssistantInfoBean.RecordsBean.List2Bean();
                    bean.setTagId(peopleLabels.get(position).getTagId());
                    bean.setTagName(peopleLabels.get(position).getTagName());
                    selectedLabels.add(bean);
                    removedTagIds.remove(peopleLabels.get(position).getTagId() + "");
                    if (settingLabelAdapter != null) {
                        settingLabelAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Unchecking mirrors removal from the chosen list: same-named entries are
                    // cleared and the id is recorded as removed.
                    for (int i = 0; i < peopleLabels.size(); i++) {
                        if (peopleLabels.get(i).getTagName().equals(peopleLabels.get(position).getTagName())) {
                            checkedStates.set(i, false);
                            removedTagIds.add(peopleLabels.get(position).getTagId() + "");
                        }
                    }
                    // Chosen tags are matched by name against the unchecked entry and taken out of
                    // selectedLabels.
                    for (int i = 0; i < peopleLabels.size(); i++) {
                        for (int j = 0; j < selectedLabels.size(); j++) {
                            if (peopleLabels.get(position).getTagName().equals(selectedLabels.get(j).getTagName())) {
                                selectedLabels.remove(j);
                            }
                        }
                    }
                    if (settingLabelAdapter != null) {
                        settingLabelAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rlvPeopleSettingLable.setAdapter(peopleLabelAdapter);
    }

    /**
     * Returns the DataLoader used as this screen's presenter; requestLabels and saveLabels cast
     * presenter back to it.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2561, new Class[0], DataLoader.class);
        return result.isSupported ? (DataLoader) result.result : new DataLoader();
    }

    /**
     * tv_back closes the screen; txt adds a tag when the input has text and saves when the input
     * is empty.
     */
    @OnClick({R.id.tv_back, R.id.txt})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2562, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.txt) {
            inputLabel = etPutSettingLable.getText().toString();
            if (etPutSettingLable.getText().length() > 0) {
                //添加标签
                //遍历peopleLabels,如果一样就不予添加

                if (!TextUtils.isEmpty(inputLabel)) {
                    // A name is rejected if it exactly equals any catalogue entry or any chosen
                    // tag; for example, typing a name already in the catalogue shows a toast
                    // instead of adding it, and that entry must be checked instead.
                    for (int i = 0; i < peopleLabels.size(); i++) {
                        if (inputLabel.equals(peopleLabels.get(i).getTagName())) {
                            duplicateFound = true;
                        }
                    }
                    for (int i = 0; i < selectedLabels.size(); i++) {
                        if (inputLabel.equals(selectedLabels.get(i).getTagName())) {
                            duplicateFound = true;
                        }
                    }
                    if (duplicateFound) {
                        ToastUtils.show(SettingAssistantGroupActivity.this, "已有当前标签");
                    } else {
                        //添加一下
                        GetAssistantInfoBean.RecordsBean.List2Bean bean = new GetAssistantInfoBean.RecordsBean.List2Bean();
                        // The new tag gets only a name; newTagNames is how the save request
                        // carries names that have no id yet.
                        bean.setTagName(inputLabel);
                        selectedLabels.add(bean);
                        settingLabelAdapter.notifyDataSetChanged();
                        // Clearing the input also brings the catalogue list back through the first
                        // watcher.
                        etPutSettingLable.setText("");
                        newTagNames.add(inputLabel);//新增的
                    }

                }

            } else {
                //提交标签到后台,网络请求
                saveLabels();
            }
        }
    }

    /**
     * Shows a loading dialog, then sends the assistant id with three arrays: names to create, ids
     * to remove and ids of every chosen tag. The dialog is closed by onSaveResult or by the string
     * accept.
     */
    public void saveLabels() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> args = new HashMap<>();
        args.put("assistantId", assistantId);
        //  需要操作的标签id集合（保留分组剩余标签）
        for (int i = 0; i < selectedLabels.size(); i++) {
            selectedTagIds.add(selectedLabels.get(i).getTagId());
        }
        newTagNameArray = newTagNames.toArray(new String[newTagNames.size()]);
        removedTagIdArray = removedTagIds.toArray(new String[removedTagIds.size()]);
        tagIdArray = selectedTagIds.toArray(new String[selectedTagIds.size()]);
        ((DataLoader) presenter).saveAssistantTags(this, args, newTagNameArray, removedTagIdArray, tagIdArray, SaveManyTagBean.class);
        // selectedTagIds is rebuilt on every save, so clearing it keeps a second press from
        // sending the ids twice; the other two lists are kept until a save succeeds.
        selectedTagIds.clear();

    }

    @Override
    public void accept(Object baseRes) {
        // A save result goes to onSaveResult, and any other object is cast to the catalogue reply.
        if (baseRes instanceof SaveManyTagBean) onSaveResult((SaveManyTagBean) baseRes); else
        bindLabels((AssGetLableBean) baseRes);
    }

    /**
     * Appends the fetched catalogue and adds one flag per entry, set when a chosen tag has the
     * same name; for example, with catalogue A, B, C and chosen tag B, checkedStates becomes
     * false, true, false.
     */
    public void bindLabels(AssGetLableBean baseBean) {
        if (PatchProxy.proxy(new Object[]{baseBean}, this, quickRedirect, false, 2564, new Class[]{AssGetLableBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseBean != null) {
            List<AssGetLableBean.ResBean> labelList = baseBean.getRes();
            // An empty or missing list leaves both lists untouched, and the adapter is not
            // refreshed.
            if (labelList != null && labelList.size() > 0) {
                peopleLabels.addAll(labelList);
                //初始化选中状态
                for (int i = 0; i < peopleLabels.size(); i++) {
                    checkedStates.add(false);
                    if (selectedLabels != null && selectedLabels.size() > 0) {
                        for (int j = 0; j < selectedLabels.size(); j++) {
                            if (peopleLabels.get(i).getTagName().equals(selectedLabels.get(j).getTagName())) {
                                checkedStates.set(i, true);
                            }
                        }
                    }
                }
                if (peopleLabelAdapter != null) {
                    peopleLabelAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The loading dialog is closed first, whatever the outcome. On success the pending removed ids
     * and new names are cleared and the screen finishes; otherwise the edits stay in place for
     * another attempt. A null reply only closes the dialog.
     */
    public void onSaveResult(SaveManyTagBean baseRes) {
        if (PatchProxy.proxy(new Object[]{baseRes}, this, quickRedirect, false, 2565, new Class[]{SaveManyTagBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (baseRes != null) {
            if (baseRes.isValue()) {
                removedTagIds.clear();
                newTagNames.clear();
                finish();
                ToastUtils.show(SettingAssistantGroupActivity.this, "");
            } else {
                ToastUtils.show(SettingAssistantGroupActivity.this, "");
            }
        }
    }

    @Override
    public void accept(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 2566, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onMessage(String message) {
    }
}
