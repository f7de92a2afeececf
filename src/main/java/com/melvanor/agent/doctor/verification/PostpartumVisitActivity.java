/*
 * Shows a form of text inputs, single-choice picker rows, two multi-select dialogs and a date
 * picker, then turns their state into a string map and sends it through the presenter's
 * saveInterviewRecord, together with the voucher code from the launching Intent. initView reads
 * the Intent extras and stored preferences, fills the option lists, and then wires every row, so
 * initOptionLists must run before initCustomViews. showOptionDialog toggles per-option flags kept
 * in lists the activity shares, and its confirm button turns those flags into the byResult and
 * opinionResult strings. The save button reads all of this state at once, and the two accept
 * callbacks close the loading dialog and finish the screen on success. Every method first asks
 * PatchProxy whether the call is handled elsewhere and returns early if so.
 */
package com.melvanor.agent.doctor.verification;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.verification.adapter.OrgListAdapter;
import com.melvanor.agent.doctor.verification.bean.VoucherCancleBean;
import com.melvanor.agent.doctor.verification.custom.CustomVisitView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter callback: implementing UpdateSetter<VoucherCancleBean> lets the reply
 * to the save request come back through the two accept methods at the end of the class.
 */
public class PostpartumVisitActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.UpdateSetter<VoucherCancleBean> {


    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns (with the proxy's result where it has one) instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain inputs bound by ButterKnife; their text is read with getText() only when saving, and
     * an empty input is simply left out of the request map.
     */
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.ed_department)
    EditText edDepartMent;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.ed_celsius)
    EditText edCelsius;
    @BindView(R.id.ed_health)
    EditText edHealth;
    @BindView(R.id.ed_psychological)
    EditText edPsychological;
    @BindView(R.id.ed_kzy)
    EditText edKzy;
    @BindView(R.id.ed_ssy)
    EditText edSsy;
    @BindView(R.id.ed_pulse)
    EditText edPulse;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Rows that either get a single-choice picker in initCustomViews or a custom click handler
     * (customTurn, customNextTime, customBy, customOpinion); on save their right-hand text and
     * optional extra input are read back.
     */
    @BindView(R.id.custom_rz)
    CustomVisitView customRz;
    @BindView(R.id.custom_rf)
    CustomVisitView customRf;
    @BindView(R.id.custom_el)
    CustomVisitView customEl;
    @BindView(R.id.custom_els)
    CustomVisitView customEls;
    @BindView(R.id.custom_ell)
    CustomVisitView customEll;
    @BindView(R.id.custom_elw)
    CustomVisitView customElw;
    @BindView(R.id.custom_zg)
    CustomVisitView customZg;
    @BindView(R.id.custom_hy)
    CustomVisitView customHy;
    @BindView(R.id.custom_fb)
    CustomVisitView customFb;
    @BindView(R.id.custom_hight)
    CustomVisitView customHight;
    @BindView(R.id.custom_other)
    CustomVisitView customOther;
    @BindView(R.id.custom_pg)
    CustomVisitView customPg;
    @BindView(R.id.custom_rfpl)
    CustomVisitView customRfpl;
    @BindView(R.id.custom_rfhz)
    CustomVisitView customRfhz;
    @BindView(R.id.custom_opinion)
    CustomVisitView customOpinion;
    @BindView(R.id.custom_by)
    CustomVisitView customBy;
    @BindView(R.id.custom_turn)
    CustomVisitView customTurn;
    @BindView(R.id.custom_next_time)
    CustomVisitView customNextTime;

    /**
     * Two containers that the customTurn picker always shows or hides together.
     */
    @BindView(R.id.is_turn)
    RelativeLayout isTurn;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;

    /**
     * Option labels per picker; initOptionLists fixes the sizes at two entries for rz, common, rf,
     * height and turn, four for els, nine for by and thirteen for opinion. rfOptions backs two
     * rows and commonOptions backs nine rows.
     */
    private List<String> rzOptions;
    private List<String> commonOptions;
    private List<String> rfOptions;
    private List<String> elsOptions;
    private List<String> heightOptions;
    private List<String> byOptions;
    private List<String> turnOptions;
    private List<String> opinionOptions;
    /**
     * Kept as a field so the confirm and cancel handlers can dismiss it and so showOptionDialog
     * can avoid opening a second sheet while one is showing.
     */
    private ActionSheetDialog selectDialog;
    /**
     * Rebuilt on each showOptionDialog call; the item click handler redraws through this field.
     */
    private OrgListAdapter optionAdapter;
    /**
     * Flags parallel to byOptions and opinionOptions by index, 1 meaning selected and 2 not
     * selected. They live for the whole activity, so reopening a dialog shows the flags as last
     * left.
     */
    private ArrayList<Integer> bySelections;
    private ArrayList<Integer> opinionSelections;
    /**
     * Comma-joined 1-based indexes of confirmed options, e.g. flags set at indexes 0 and 5 give
     * "1,6". opinionResult starts as "1" to match index 0 being preselected, so zdCode is sent
     * even if that dialog is never opened.
     */
    private String byResult = "";
    private String opinionResult = "1";
    /**
     * Shown when saving starts and dismissed in both accept callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Read in initView from SpUtils; the value "0" makes save send the organisation id and
     * employee name, and any other value sends the expert id and name.
     */
    private String empType;
    /**
     * Taken from the Intent extra "code"; getStringExtra gives null when the extra is absent, and
     * save puts it under "voucherCode" either way.
     */
    private String voucherCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_postpartum_visit;
    }

    @Override
    public DataLoader createPresenter() {
        return createDataLoader();
    }

    /**
     * Sets the patient name from the "name" extra, keeps the voucher code and employee type, then
     * builds the option lists before the rows that read them.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2632, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadLine.setText("");
        empType = (String) SpUtils.getInstance().get("empltype", "");
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        voucherCode = intent.getStringExtra("code");
        tvName.setText(name);

        // Must precede initCustomViews: setupPicker and the click handlers take these lists, which
        // would still be null otherwise.
        initOptionLists(); // 初始化数据源

        initCustomViews(); // 初始化自定义视图组件
    }

    private void initOptionLists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2633, new Class[0], void.class).isSupported) {
            return;
        }
        // Each list gets a fixed number of entries; a picker's selected index maps straight into
        // its list, so the order here fixes which index means what.
        rzOptions = new ArrayList<>();
        rzOptions.add("");
        rzOptions.add("");

        commonOptions = new ArrayList<>();
        commonOptions.add("");
        commonOptions.add("");
        rfOptions = new ArrayList<>();
        rfOptions.add("");
        rfOptions.add("");

        elsOptions = new ArrayList<>();
        elsOptions.add("");
        elsOptions.add("");
        elsOptions.add("");
        elsOptions.add("");

        heightOptions = new ArrayList<>();
        heightOptions.add("");
        heightOptions.add("");

        byOptions = new ArrayList<>();
        byOptions.add("");
        byOptions.add("");
        byOptions.add("");
        byOptions.add("");
        byOptions.add("");
        byOptions.add("外用避孕工具");
        byOptions.add("");
        byOptions.add("");
        byOptions.add("");


        turnOptions = new ArrayList<>();
        turnOptions.add("");
        turnOptions.add("");

        opinionOptions = new ArrayList<>();
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");
        opinionOptions.add("");


        // One flag per by option, all starting at 2 (unselected), so flag indexes line up with
        // option indexes.
        bySelections = new ArrayList<>();
        for (int i = 0; i < byOptions.size(); i++) {
            bySelections.add(2);
        }

        // All opinion flags start unselected except index 0, which is set to 1 so the dialog
        // agrees with opinionResult's initial "1".
        opinionSelections = new ArrayList<>();
        for (int i = 0; i < opinionOptions.size(); i++) {
            opinionSelections.add(2);
        }
        opinionSelections.set(0, 1);

    }

    /**
     * Attaches option lists to the plain picker rows and installs click handlers for the four rows
     * with special behaviour; the handlers capture the activity fields, not copies of them.
     */
    private void initCustomViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2634, new Class[0], void.class).isSupported) {
            return;
        }
        // 初始化自定义视图组件
        customRz.setupPicker(this, rzOptions);
        customRf.setupPicker(this, commonOptions);
        customRfhz.setupPicker(this, rfOptions);
        customRfpl.setupPicker(this, rfOptions);
        customEl.setupPicker(this, commonOptions);
        customEls.setupPicker(this, elsOptions);
        customEll.setupPicker(this, rzOptions);
        customElw.setupPicker(this, commonOptions);
        customZg.setupPicker(this, commonOptions);
        customHy.setupPicker(this, commonOptions);
        customFb.setupPicker(this, commonOptions);
        customHight.setupPicker(this, heightOptions);
        customOther.setupPicker(this, commonOptions);
        customPg.setupPicker(this, commonOptions);

        // 设置"是否转诊"的点击事件
        customTurn.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2641, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Builds a new options picker on every tap rather than reusing one.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(PostpartumVisitActivity.this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(option2), new Integer(options3), v}, this, changeQuickRedirect, false, 2642, new Class[]{int.class, int.class, int.class, View.class}, void.class).isSupported) {
                                    return;
                                }
                                // options1 indexes turnOptions because that list is what setPicker
                                // receives below; the picked text goes into the row and then
                                // decides whether both referral containers are shown or hidden.
                                customTurn.setRightTxt(turnOptions.get(options1));
                                if (turnOptions.get(options1).equals("")) {
                                    isTurn.setVisibility(View.VISIBLE);
                                    rlReason.setVisibility(View.VISIBLE);
                                } else {
                                    isTurn.setVisibility(View.GONE);
                                    rlReason.setVisibility(View.GONE);
                                }
                            }
                        }).build();
                pvOptions.setPicker(turnOptions);
                pvOptions.show();
            }
        });
        customNextTime.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2643, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Only the first three columns (year, month, day) are enabled by setType; the
                // picked Date is formatted by formatDate before being shown in the row.
                new TimePickerBuilder(PostpartumVisitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 2644, new Class[]{Date.class, View.class}, void.class).isSupported) {
                            return;
                        }
                        customNextTime.setRightTxt(formatDate(date));
                    }
                }).setTitleText("")
                        .setTitleColor(-7829368)
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setContentTextSize(15)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .build().show();
            }
        });
        customBy.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2645, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Type 1 makes the shared dialog write its result into customBy and byResult.
                showOptionDialog(byOptions, bySelections, 1);
            }
        });
        customOpinion.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2646, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Type 2 makes the shared dialog write its result into customOpinion and
                // opinionResult.
                showOptionDialog(opinionOptions, opinionSelections, 2);
            }
        });

    }

    /**
     * Formats with a new SimpleDateFormat each call in the device's default locale and time zone,
     * giving a four-digit year and zero-padded month and day separated by dashes.
     */
    private String formatDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 2635, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    //选择弹窗
    public void showOptionDialog(final List<String> selectOptions, final ArrayList<Integer> selections, final int type) {
        if (PatchProxy.proxy(new Object[]{selectOptions, selections, new Integer(type)}, this, changeQuickRedirect, false, 2636, new Class[]{List.class, ArrayList.class, int.class}, void.class).isSupported) {
            return;
        }

        // Inflates a fresh dialog_select view on each call and binds a new adapter over the lists
        // passed in; type picks which row and result field the confirm button updates (1 for by, 2
        // for opinion).
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select, null);
        RecyclerView wv1 = (RecyclerView) view.findViewById(R.id.wv1);
        wv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        optionAdapter = new OrgListAdapter(this, selectOptions, selections);
        optionAdapter.setItemClickListener(new OrgListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 2647, new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Toggles the tapped flag in place between 1 and 2; any other value is left alone.
                // Because the list is shared, the toggle persists after the dialog closes even
                // without confirming.
                if (selections.get(position) == 1) {
                    selections.set(position, 2);
                } else if (selections.get(position) == 2) {
                    selections.set(position, 1);
                }
                // Redraws every row so the tapped item shows its new state.
                optionAdapter.notifyDataSetChanged();
            }
        });
        wv1.setAdapter(optionAdapter);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2648, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // After dismissing, joins the labels of all flagged options with commas, e.g.
                // flags at indexes 0 and 2 give label0 + "," + label2.
                selectDialog.dismiss();
                //确认的点击事件
                String selectItem = "";
                for (int i = 0; i < selections.size(); i++) {
                    if (selections.get(i) == 1) {
                        selectItem = selectItem + selectOptions.get(i) + ",";
                    }
                }
                if (!selectItem.equals("")) {
                    // Drops the trailing comma; with nothing flagged the string stays empty and
                    // the row's text is cleared.
                    selectItem = selectItem.substring(0, selectItem.length() - 1);
                }
                if (type == 1) {
                    // Reads bySelections directly rather than the selections parameter; these are
                    // the same list when the dialog was opened from customBy. The result is reset
                    // first so options deselected since the last confirm drop out.
                    byResult = "";
                    customBy.setRightTxt(selectItem);
                    for (int i = 0; i < bySelections.size(); i++) {
                        if (bySelections.get(i) == 1) {
                            byResult = byResult + (i + 1) + ",";
                        }
                    }
                    if (!byResult.equals("")) {
                        byResult = byResult.substring(0, byResult.length() - 1);
                    }
                } else if (type == 2) {
                    // Same rebuild for opinion; clearing every flag leaves opinionResult empty,
                    // and save then omits zdCode.
                    opinionResult = "";
                    customOpinion.setRightTxt(selectItem);
                    for (int i = 0; i < opinionSelections.size(); i++) {
                        if (opinionSelections.get(i) == 1) {
                            opinionResult = opinionResult + (i + 1) + ",";
                        }
                    }
                    if (!opinionResult.equals("")) {
                        opinionResult = opinionResult.substring(0, opinionResult.length() - 1);
                    }
                }

                //判断如果选择了最后一个其他
                if (selections.get(selections.size() - 1) == 1) {
                    //显示其他输入框, 否则隐藏
                    if (type == 1) {
                        // The check uses the selections parameter, so the last option of whichever
                        // list is open controls the extra input of the matching row.
                        customBy.showOtherLayout();
                    } else if (type == 2) {
                        customOpinion.showOtherLayout();
                    }
                } else {
                    if (type == 1) {
                        customBy.hideOtherLayout();
                    } else if (type == 2) {
                        customOpinion.hideOtherLayout();
                    }
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2649, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Cancel resets every flag to 2, including ones confirmed earlier, while byResult,
                // opinionResult and the row text keep their last confirmed values until the next
                // confirm.
                selectDialog.dismiss();
                for (int i = 0; i < selections.size(); i++) {
                    selections.set(i, 2);
                }
            }
        });
        // A new sheet is created and shown only when none is currently showing.
        if (selectDialog == null || !selectDialog.isShowing()) {
            selectDialog = new ActionSheetDialog(this, R.style.ActionSheetDialogStyle);
            selectDialog.setContentView(view);
            WindowManager.LayoutParams lp = selectDialog.getWindow().getAttributes();
            // Assigning flags replaces the window's existing flags with FLAG_DIM_BEHIND alone;
            // dimAmount 0.5 darkens the content behind the sheet by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            selectDialog.getWindow().setAttributes(lp);
            selectDialog.show();
        }
    }

    /**
     * Called from createPresenter; returns a new DataLoader unless the proxy supplies the result.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * rollback closes the screen; btn_save collects every field into one map and sends it.
     */
    @OnClick({R.id.rollback, R.id.btn_save})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2638, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_save:
                // Shown before the map is built and closed only when one of the accept callbacks
                // runs.
                loadingDialog = DialogUIUtils
                        .showLoading(this, "", true, false, false, true).show();
                Map<String, String> map = new HashMap<>();
                // The multi-select index strings are sent only when non-empty, so an unconfirmed
                // by dialog adds nothing.
                if (!byResult.equals("")) {
                    map.put("", byResult);
                }
                // getOtherVisibility() == 0 corresponds to View.VISIBLE; the extra text is sent
                // only while its input is visible and filled in.
                if (customBy.getOtherVisibility() == 0 && !customBy.getEdOther().equals("")) {
                    map.put("", customBy.getEdOther());
                }

                if (!opinionResult.equals("")) {
                    map.put("zdCode", opinionResult);
                }
                if (customOpinion.getOtherVisibility() == 0 && !customOpinion.getEdOther().equals("")) {
                    map.put("", customOpinion.getEdOther());
                }

                //判断机构
                if (empType.equals("0")) {
                    // Both values come from SpUtils with "" as the default, so a missing
                    // preference is sent as an empty string rather than skipped.
                    map.put("cancelDeptCode", (String) SpUtils.getInstance().get("orgId", ""));
                    map.put("cancelDoctorName", (String) SpUtils.getInstance().get("emplName", ""));
                } else {
                    map.put("cancelDeptCode", (String) SpUtils.getInstance().get("expertOrgId", ""));
                    map.put("cancelDoctorName", (String) SpUtils.getInstance().get("expertName", ""));
                }

                //判断是否转诊
                String istTurnTxt = customTurn.getRightTxt();
                // The referral row's text picks the flag; in the first branch, department and
                // reason are added only when both inputs are filled, and nothing is added if
                // either is empty.
                if (istTurnTxt.equals("")) {
                    map.put("", "2");
                    if (edDepartMent.getText().toString().equals("") || edReason.getText().toString().equals("")) {

                    } else {
                        map.put("", edDepartMent.getText().toString());
                        map.put("", edReason.getText().toString());
                    }
                } else if (istTurnTxt.equals("")) {
                    map.put("", "1");
                }

                // Two-way rows follow one pattern: text matching the compared value sends "1",
                // while any other text sends "2" and, if present, the row's visible extra input.
                if (customEl.getRightTxt().equals("")) {
                    map.put("elCode", "1");
                } else {
                    map.put("elCode", "2");
                    if (customEl.getOtherVisibility() == 0 && !customEl.getEdOther().equals("")) {
                        map.put("", customEl.getEdOther());
                    }
                }
                // Four-way mapping for customEls, "1" to "4" in the order compared; only the
                // fourth branch adds elSeqt from the extra input, and text matching no branch
                // sends nothing for this row.
                String elZhou = customEls.getRightTxt();
                if (elZhou.equals("")) {
                    map.put("", "1");
                } else if (elZhou.equals("")) {
                    map.put("", "2");
                } else if (elZhou.equals("")) {
                    map.put("", "3");
                } else if (elZhou.equals("")) {
                    map.put("", "4");
                    if (customEls.getOtherVisibility() == 0 && !customEls.getEdOther().equals("")) {
                        map.put("elSeqt", customEls.getEdOther());
                    }
                }
                // Has no fallback else, so a row whose text matches neither branch sends no
                // elLiang entry.
                String elNian = customEll.getRightTxt();
                if (elNian.equals("")) {
                    map.put("elLiang", "1");
                } else if (elNian.equals("")) {
                    map.put("elLiang", "2");
                }
                if (customElw.getRightTxt().equals("")) {
                    map.put("", "1");
                } else {
                    map.put("", "2");
                    if (customElw.getOtherVisibility() == 0 && !customElw.getEdOther().equals("")) {
                        map.put("", customElw.getEdOther());
                    }
                }
                if (customFb.getRightTxt().equals("")) {
                    map.put("", "1");
                } else {
                    map.put("", "2");
                    if (customFb.getOtherVisibility() == 0 && !customFb.getEdOther().equals("")) {
                        map.put("", customFb.getEdOther());
                    }
                }
                String height = customHight.getRightTxt();
                if (height.equals("")) {
                    map.put("", "1");
                } else if (height.equals("")) {
                    map.put("", "2");
                }
                if (customHy.getRightTxt().equals("")) {
                    map.put("hysk", "1");
                } else {
                    map.put("hysk", "2");
                    if (customHy.getOtherVisibility() == 0 && !customHy.getEdOther().equals("")) {
                        map.put("", customHy.getEdOther());
                    }
                }
                // Free-text values are sent exactly as typed, with no numeric parsing or range
                // check.
                if (!edKzy.getText().toString().equals("")) {
                    map.put("", edKzy.getText().toString());
                }
                if (!edSsy.getText().toString().equals("")) {
                    map.put("", edSsy.getText().toString());
                }
                if (!edPulse.getText().toString().equals("")) {
                    map.put("mbCode", edPulse.getText().toString());
                }
                if (customPg.getRightTxt().equals("")) {
                    map.put("", "1");
                } else {
                    map.put("", "2");
                    if (customPg.getOtherVisibility() == 0 && !customPg.getEdOther().equals("")) {
                        map.put("", customPg.getEdOther());
                    }
                }

                if (customOther.getRightTxt().equals("")) {
                    map.put("qita", "1");
                } else {
                    map.put("qita", "2");
                    if (customOther.getOtherVisibility() == 0 && !customOther.getEdOther().equals("")) {
                        map.put("", customOther.getEdOther());
                    }
                }

                if (customRf.getRightTxt().equals("")) {
                    map.put("rfCode", "1");
                } else {
                    map.put("rfCode", "2");
                    if (customRf.getOtherVisibility() == 0 && !customRf.getEdOther().equals("")) {
                        map.put("", customRf.getEdOther());
                    }
                }

                String hyCode = customRfhz.getRightTxt();
                if (hyCode.equals("")) {
                    map.put("", "1");
                } else if (hyCode.equals("")) {
                    map.put("", "2");
                }
                String plCode = customRfpl.getRightTxt();
                if (plCode.equals("")) {
                    map.put("", "1");
                } else if (plCode.equals("")) {
                    map.put("", "2");
                }
                String rzCode = customRz.getRightTxt();
                if (rzCode.equals("")) {
                    map.put("", "1");
                } else if (rzCode.equals("")) {
                    map.put("", "2");
                }

                if (!edCelsius.getText().toString().equals("")) {
                    map.put("", edCelsius.getText().toString());
                }
                // Added unconditionally, unlike the optional fields above.
                map.put("voucherCode", voucherCode);

                String nextTime = customNextTime.getRightTxt();
                // The date is skipped while the row still shows its prompt text, meaning no date
                // was picked.
                if (!nextTime.equals("请选择下次随访日期")) {
                    map.put("", nextTime);
                }
                // The patient name shown in tvName is sent back as well.
                map.put("", tvName.getText().toString());

                if (!edHealth.getText().toString().equals("")) {
                    map.put("", edHealth.getText().toString());
                }
                if (!edPsychological.getText().toString().equals("")) {
                    map.put("", edPsychological.getText().toString());
                }
                if (customZg.getRightTxt().equals("")) {
                    map.put("", "1");
                } else {
                    map.put("", "2");
                    if (customZg.getOtherVisibility() == 0 && !customZg.getEdOther().equals("")) {
                        map.put("", customZg.getEdOther());
                    }
                }
                // Sends the finished map through the presenter; the reply comes back to this
                // activity's accept methods as a VoucherCancleBean or as an error string.
                presenter.saveInterviewRecord(this, map, VoucherCancleBean.class);
                break;
        }
    }

    /**
     * Closes the loading dialog, shows the server message and finishes only when the type is
     * exactly "Success"; any other type leaves the form open, and a null bean just closes the
     * loading dialog.
     */
    @Override
    public void accept(VoucherCancleBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2639, new Class[]{VoucherCancleBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            ToastUtils.show(this, data.getMsg());
            if (data.getType().equals("Success")) {
                finish();
            }
        }
    }

    /**
     * Error path: closes the loading dialog only, with no message, leaving the form and its state
     * unchanged for another try.
     */
    @Override
    public void accept(String throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 2640, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
