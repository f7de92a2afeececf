/*
 * Creates a patient label group: the user types a group name, builds a member list, and submits
 * both to the server. Members arrive as sticky EventBus lists: messageEventBus adds them and
 * removeList deletes them. A member can also be dropped by long-pressing its row. Each change
 * keeps patientList, the string id list labelNameList and the array labelArray in step, then
 * re-sorts and redraws the adapter. Saving checks the name against the existing and system labels
 * passed in the Intent, then calls the DataLoader presenter, whose reply returns through
 * acceptValue or acceptText. Most methods first offer the call to PatchProxy and return early when
 * a redirect reports isSupported.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.AddressSortAdapter2;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;
import com.melvanor.agent.doctor.address.bean.SaveLabelBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.address.comparator.TagPatientRemarkComparator;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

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
 * Implementing Callbacks.UserFilter lets the DataLoader hand the save reply back through
 * acceptValue and a text message through acceptText.
 */
public class NewLabelActivity extends BaseActivity implements Callbacks.UserFilter {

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

    /**
     * Sorts patientList after every add or removal, just before the list is handed to the adapter.
     */
    private TagPatientRemarkComparator pinyinComparator;//这个是排序的一个方法
    private AddressSortAdapter2 adapter;
    private Intent intent;
    /**
     * labelArray is a snapshot of labelNameList, rebuilt after every member change and sent as the
     * member ids on save. extraLabelArray is passed alongside it in the same call.
     */
    private String[] labelArray, extraLabelArray;
    /**
     * Holds each member's userId as a decimal string. It must stay in step with patientList,
     * because the save sends these ids rather than the rows.
     */
    private List<String> labelNameList = new ArrayList<>();//已选成员的userId列表
    List<TagByPatientBean.ResBean.ListBean> patientList;
    /**
     * Read from the "lableList" extra. Only each entry's group name is used, to reject a duplicate
     * name.
     */
    private List<GetLabelBean.RecordsBean> existingLabels;//已有标签列表
    /**
     * Read from the "systemLabelList" extra. Each dictName is treated as a reserved name the same
     * way.
     */
    private ArrayList<GetSystemLabelBean.RecordsBean> systemLabels;//系统标签列表
    private Dialog loadingDialog;
    /**
     * A value of 1 lets the save proceed and 3 marks a name clash. A save click can set 3. Only
     * the text watcher added in messageEventBus sets it back to 1, when the name is edited.
     */
    private int checkState = 1;//验证状态 1验证通过
    /**
     * Used by the SideBar listener to scroll with an offset. It is created in setUpPatientList.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a fresh DataLoader, which onViewClicked casts back to call
        // saveCustomerGroupTag.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_label;
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect6, false, 297, new Class[0], void.class).isSupported) {
            return;
        }
        // Subscribes messageEventBus and removeList. Because both are sticky, the last ArrayList
        // posted is delivered at registration. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        intent = getIntent();
        // A missing extra leaves the field null, which the name check in onViewClicked tolerates.
        existingLabels = (List<GetLabelBean.RecordsBean>) intent.getSerializableExtra("lableList");
        systemLabels = intent.getParcelableArrayListExtra("systemLabelList");
        //初始化标题
        txtHeadLine.setText("");
        txt.setText("");
        txt.setTextColor(getResources().getColor(R.color.home_bg));
        pinyinComparator = new TagPatientRemarkComparator();
        patientList = new ArrayList<>();
        //初始化SideBar
        sideBar.setTextView(tvDialog);
        // Touching a letter shows it in tvDialog and jumps the list to the first member under that
        // letter.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTouchingLetterChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 306, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means the adapter found no position for the letter, so the list
                // does not move.
                if (position != -1) {
                    // One is added because XRecyclerView puts its refresh header at adapter
                    // position 0, so member i sits at list position i + 1. An offset of 0 puts
                    // that row at the top.
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        InputFilter filter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)},
                        this, changeQuickRedirect, false, 307, new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class);
                if (result.isSupported) {
                    return (CharSequence) result.result;
                }
                // Only an input chunk that is exactly one space is dropped, so pasted text with
                // spaces inside still passes. Returning null keeps the input as typed.
                if (source.equals(" ")) {
                    return ""; // 禁止输入空格
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the field, including a length limit set in
        // the layout.
        etLabelName.setFilters(new InputFilter[]{filter});
        setUpPatientList();
    }

    private void setUpPatientList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect6, false, 298, new Class[0], void.class).isSupported) {
            return;
        }
        //初始化列表数据
        layoutManager = new LinearLayoutManager(NewLabelActivity.this, LinearLayoutManager.VERTICAL, false);
        xrlvLabelList.setLayoutManager(layoutManager);
        xrlvLabelList.setRefreshProgressStyle(22);
        xrlvLabelList.setLoadingMoreProgressStyle(22);
        xrlvLabelList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvLabelList.getDefaultFootView().setLoadingHint("");
        xrlvLabelList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        // The list holds local data only. Pulling to refresh just ends the animation, and loading
        // more at once reports that there is nothing more.
        xrlvLabelList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], void.class).isSupported) {
                    return;
                }
                if (xrlvLabelList != null) {
                    xrlvLabelList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 309, new Class[0], void.class).isSupported) {
                    return;
                }
                if (xrlvLabelList != null) {
                    xrlvLabelList.setFootViewText(" ", " ");
                }
                // Marks the list as complete so the footer switches to its no-more state.
                xrlvLabelList.setNoMore(true);
            }
        });
        //设置适配器
        adapter = new AddressSortAdapter2(NewLabelActivity.this, patientList);
        adapter.setOnItemActionListener(new AddressSortAdapter2.OnItemActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 310,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                //跳转详情页
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                // The position indexes straight into patientList, in the sorted order last given
                // to the adapter.
                String accountId = String.valueOf(patientList.get(position).getAccountId());
                // accountId is attached only when its string form is non-empty.
                if (!TextUtils.isEmpty(accountId)) {
                    postcard.withString("accountId", accountId);
                }
                // Opens the patient detail web page through ARouter, with this activity as context
                // and request code 1.
                postcard.withString("userId", "" + patientList.get(position).getUserId())
                        .withString("url", "PatientList/detail").navigation(NewLabelActivity.this, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 311,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Long press asks for confirmation. Only the first listener changes anything; the
                // second does nothing.
                DialogUtils.showDialog(NewLabelActivity.this, "",
                        "", "", new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 312,
                                        new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                                    return;
                                }
                                // Removes the pressed row and its id, then rebuilds labelArray,
                                // the counter and the sort, the same sequence the event handlers
                                // use.
                                TagByPatientBean.ResBean.ListBean removedPatient = patientList.remove(position);
                                labelNameList.remove("" + removedPatient.getUserId());
                                labelArray = labelNameList.toArray(new String[labelNameList.size()]);
                                // The counter shows the size followed by a closing parenthesis: 3
                                // members gives "3)".
                                txtLabelCount.setText("" + patientList.size() + ")");
                                Collections.sort(patientList, pinyinComparator);
                                adapter.setData(patientList);
                            }
                        }, "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        });
        xrlvLabelList.setAdapter(adapter);
        xrlvLabelList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        // Triggers onRefresh once, which only ends the refresh indicator.
        xrlvLabelList.refresh();
    }

    //接收选择的成员，合并后去重并刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(ArrayList<SelectAddPatientBean> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect6, false, 299, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // the picked members and the removed ids are both an ArrayList: each handler takes its own
        if (!arrayList.isEmpty() && !(((List<?>) arrayList).get(0) instanceof SelectAddPatientBean)) {
            return;
        }
        // Each picked member is copied into a row bean with name, picture, userId and accountId.
        // Repeats are removed afterwards.
        for (int i = 0; i < arrayList.size(); i++) {
            TagByPatientBean.ResBean.ListBean patientBean = new TagByPatientBean.ResBean.ListBean();
            patientBean.setRemarkName(arrayList.get(i).getRemarkName());
            patientBean.setPictureUrl(arrayList.get(i).getPictureUrl());
            patientBean.setUserId(arrayList.get(i).getUserId());
            patientBean.setAccountId(arrayList.get(i).getAccountId());
            patientList.add(patientBean);
            labelNameList.add("" + arrayList.get(i).getUserId());
        }
        //去重复
        for (int i = 0; i < patientList.size() - 1; i++) {
            for (int j = patientList.size() - 1; j > i; j--) {
                if (patientList.get(j).getUserId() == patientList.get(i).getUserId()) {
                    patientList.remove(j);
                }
            }
        }
        // The same pass over the string ids, compared with equals.
        for (int i = 0; i < labelNameList.size() - 1; i++) {
            for (int j = labelNameList.size() - 1; j > i; j--) {
                if (labelNameList.get(j).equals(labelNameList.get(i))) {
                    labelNameList.remove(j);
                }
            }
        }
        // Rebuilt after removing repeats, so the save sends each id once.
        labelArray = labelNameList.toArray(new String[labelNameList.size()]);
        txtLabelCount.setText("" + patientList.size() + ")");
        Collections.sort(patientList, pinyinComparator);
        adapter.setData(patientList);
        // Editing the name clears an earlier clash by resetting checkState to 1, so the next save
        // click checks the new text afresh.
        etLabelName.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 313, new Class[]{Editable.class},
                        void.class).isSupported) {
                    return;
                }
                checkState = 1;
            }
        });
    }

    //删除成员
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void removeList(ArrayList<Integer> intList) {
        if (PatchProxy.proxy(new Object[]{intList}, this, changeQuickRedirect6, false, 300, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // The same element-type guard as in messageEventBus, so this handler ignores lists of
        // picked members.
        if (!intList.isEmpty() && !(((List<?>) intList).get(0) instanceof Integer)) {
            return;
        }
        // Each id is looked up in patientList by userId and in labelNameList by its decimal string
        // form.
        for (int i = 0; i < intList.size(); i++) {
            for (int j = 0; j < patientList.size(); j++) {
                if (patientList.get(j).getUserId() == intList.get(i)) {
                    patientList.remove(j);
                }
            }
            for (int j = 0; j < labelNameList.size(); j++) {
                if (labelNameList.get(j).equals("" + String.valueOf(intList.get(i)))) {
                    labelNameList.remove(j);
                }
            }
        }
        // The array, counter, order and adapter are refreshed exactly as after an add.
        labelArray = labelNameList.toArray(new String[labelNameList.size()]);
        txtLabelCount.setText("" + patientList.size() + ")");
        Collections.sort(patientList, pinyinComparator);
        adapter.setData(patientList);
    }

    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect6, false, 301, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new com.melvanor.agent.doctor.common.http.DataLoader();
    }

    /**
     * Clicks on the back area, the header text that saves, and the add-members area all arrive
     * here and branch on the view id.
     */
    @OnClick({R.id.rollback, R.id.txt, R.id.add_people})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect6, false, 302, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.rollback) {
            finish();
        } else if (viewId == R.id.add_people) {
            //选择标签添加成员
            Intent intent = new Intent(this, LabelAddPeopleActivity.class);
            // Hands the current members to LabelAddPeopleActivity as a Serializable extra. That
            // screen is started without a request code, so its changes reach this one only through
            // the EventBus handlers.
            if (patientList != null) {
                intent.putExtra("selectPeople", (Serializable) patientList);
            }
            startActivity(intent);
        } else if (viewId == R.id.txt) {
            //保存标签
            if (patientList.size() > 0) {
                //校验标签组名
                if (existingLabels != null && existingLabels.size() > 0) {
                    // A name equal to any existing group name marks a clash. The comparison is
                    // exact and case-sensitive.
                    for (int i = 0; i < existingLabels.size(); i++) {
                        if (existingLabels.get(i).getGroupName().equals(etLabelName.getText().toString())) {
                            checkState = 3;
                        }
                    }
                }
                // System label names are reserved in the same way.
                if (systemLabels != null && systemLabels.size() > 0) {
                    for (int i = 0; i < systemLabels.size(); i++) {
                        if (systemLabels.get(i).getDictName().equals(etLabelName.getText().toString())) {
                            checkState = 3;
                        }
                    }
                }
                // checkState is 1 unless the loops above, or an earlier click with no edit since,
                // set it to 3.
                if (checkState == 1) {
                    //验证通过
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("groupName", etLabelName.getText().toString());
                    params.put("status", "0");
                    // The "empltype" value in SpUtils picks the ids. Type "0" sends doctorId as
                    // expertId. Any other value sends the stored expertId, plus doctorId as
                    // assistantId. Both are turned into strings by concatenation.
                    if (((String)SpUtils.getInstance().get("empltype", "")).equals("0")){
                        params.put("expertId",""+ SpUtils.getInstance().get("doctorId", ""));
                    }else {
                        params.put("expertId",""+ SpUtils.getInstance().get("expertId", ""));
                        params.put("assistantId",""+ SpUtils.getInstance().get("doctorId", ""));

                    }
                    // An empty name gets a toast instead of a request.
                    if (etLabelName.getText().toString() != null && !etLabelName.getText().toString().equals("")) {
                        // The loading dialog stays up until handleSaveResult or acceptText
                        // dismisses it.
                        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                        //保存标签
                        ((DataLoader) presenter).saveCustomerGroupTag(this, (Map) params, labelArray, extraLabelArray, SaveLabelBean.class);
                    } else {
                        ToastUtils.show(this, "");
                    }
                } else if (checkState == 3) {
                    ToastUtils.show(this, "已有当前标签");
                }
            } else {
                ToastUtils.show(this, "标签成员不能为空");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect6, false, 303, new Class[0], void.class).isSupported) {
            return;
        }
        // Unregisters after the base teardown, so neither sticky handler fires on a destroyed
        // screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void acceptValue(Object o) {
        // The cast expects the save reply here; a value of any other type would throw
        // ClassCastException.
        handleSaveResult((SaveLabelBean) o);
    }

    //保存标签结果
    public void handleSaveResult(SaveLabelBean saveResultBean) {
        if (PatchProxy.proxy(new Object[]{saveResultBean}, this, changeQuickRedirect6, false, 304, new Class[]{SaveLabelBean.class}, void.class).isSupported) {
            return;
        }
        // The dialog is dismissed first, whatever the reply holds.
        DialogUIUtils.dismiss(loadingDialog);
        if (saveResultBean != null) {
            // On success it posts a sticky "updateLabel" string, so a subscriber that registers
            // later still receives it, then closes this screen. The server message is shown either
            // way; a null reply only closes the dialog.
            if (saveResultBean.isValue()) {
                EventBus.getDefault().postSticky("updateLabel");
                finish();
            }
            ToastUtils.show(this, saveResultBean.getMessage());
        }
    }

    @Override
    public void acceptText(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect6, false, 305, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Only the loading dialog is closed; the entered name and members stay for another try.
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * The redirect slot read by this class's own PatchProxy calls. Each anonymous listener reads
     * its own changeQuickRedirect field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect6;
}
