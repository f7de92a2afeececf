/*
 * Shows one order's details and lets the user act on it: contact the service person, pick a
 * service time, add a service record, open an evaluation dialog, or open the package page.
 * initView reads the order id from the launching intent and calls loadOrderDesc, whose result
 * reaches onOrderDescSuccess. That method fills the views, stores fields such as recordId,
 * accountId, dataUrl and receivePersonId, and calls updateButtons to decide which actions are
 * visible and enabled. Each action sends a request through the DataLoader presenter behind a
 * loading dialog held in loadingDialog, and a successful save or contact calls loadOrderDesc again
 * so the screen reflects the new state. Requests that pass this activity as the callback share
 * accept(Object), which tells detail results from save results by their type.
 */
package com.melvanor.agent.doctor.health;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.wheelView.WheelView;
import com.melvanor.agent.doctor.health.adapter.ServiceRecordAdapter;
import com.melvanor.agent.doctor.health.bean.GetOrderDescBean;
import com.melvanor.agent.doctor.health.bean.SaveManyTagBean;
import com.melvanor.agent.doctor.health.dialog.EvaluationQueryDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单详情
 */
public class MyOrderDescActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements Callbacks.ItemChecker,
        Callbacks.ValueSender,Callbacks.ValueWriter,Callbacks.ValueReader {
    /**
     * ButterKnife injects these views by resource id, which is why the fields cannot be private;
     * updateButtons toggles rlBtn together with the contact, time and add-service buttons.
     */
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_price)
    TextView titlePrice;
    @BindView(R.id.title_quantity)
    TextView titleQuantity;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.actual_price)
    TextView actualPrice;
    @BindView(R.id.complete_time)
    TextView completeTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.service_status)
    TextView serviceStatus;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.rlv_my_service)
    RecyclerView rlvMyService;
    @BindView(R.id.service_record)
    RelativeLayout serviceRecord;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.btn_select_time)
    Button btnSelectTime;
    @BindView(R.id.btn_add_service)
    Button btnAddService;
    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;
    @BindView(R.id.rl_btn)
    LinearLayout rlBtn;
    @BindView(R.id.service_txt)
    TextView serviceTxt;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;

    private Intent intent;
    /**
     * orderId comes from the launching intent and keys every request; receivePersonId, dataUrl and
     * packageName are copied from the latest detail response, so they stay null until a load
     * succeeds.
     */
    private String orderId, receivePersonId, dataUrl, packageName;
    /**
     * Only the most recently shown loading dialog is referenced; each request overwrites it, and
     * every result or failure handler dismisses whatever it points to at that moment.
     */
    private Dialog loadingDialog;
    /**
     * The same list instance is handed to ServiceRecordAdapter, so refreshes must change its
     * contents in place rather than assign a new list to this field.
     */
    private List<GetOrderDescBean.ResBean.ServiceRecordsBean> serviceRecords;
    private ServiceRecordAdapter serviceAdapter;
    /**
     * Record id from the last detail load, 0 until one succeeds, and sent with each new service
     * record.
     */
    private int recordId;
    private GetOrderDescBean.ResBean orderRes;
    private ActionSheetDialog addServiceDialog;
    private TimePickerView timePicker;
    /**
     * Two-digit hour taken from the picker's custom wheel; it is written before returnData so
     * submitServiceTime can read it.
     */
    private String selectedHour;
    /**
     * Sent as accountId when saving a service time; it stays 0 until a detail load sets it.
     */
    private int accountId;

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_desc;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        intent = getIntent();
        // A missing extra leaves orderId null, and that null is put as is into every request map.
        orderId = intent.getStringExtra("orderId");
        serviceRecords = new ArrayList<>();
        // The adapter must exist before loadOrderDesc runs, because the detail callback calls
        // notifyDataSetChanged on it.
        initServiceRecordList();
        //获取详情数据
        loadOrderDesc();
    }

    /**
     * 获取订单详情数据
     */
    public void loadOrderDesc() {
        // The response comes back to this activity through accept(Object), and the loading dialog
        // is closed there or in accept(String) on failure.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        presenter.getOrderDetails(this, map, GetOrderDescBean.class);
    }

    /**
     * 初始化服务记录列表
     */
    public void initServiceRecordList() {
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rlvMyService.setLayoutManager(manager);
        serviceAdapter = new ServiceRecordAdapter(this, serviceRecords);
        //设置item点击监听
        serviceAdapter.setListener(new ServiceRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
            }
        });
        rlvMyService.setAdapter(serviceAdapter);
    }

    @OnClick({R.id.rollback, R.id.btn_contact, R.id.btn_select_time,
            R.id.btn_add_service,R.id.btn_evaluation,R.id.rl_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.btn_contact:  //联系服务人员
                loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                // A dedicated callback is used instead of this activity, so the grab-order result
                // goes to onContactResult rather than through accept(Object), which would handle
                // it as a service-record result.
                presenter.grabOrder(new Callbacks.ValueSender() {
                    public void accept(Object data) { onContactSuccess(data); }
                    public void accept(String s) { onContactFailed(s); }
                }, map, SaveManyTagBean.class);
                break;
            case R.id.btn_select_time:    //指定服务时间
                // receivePersonId is refreshed only for type-5 orders in updateButtons, so for
                // other types, or before the first load, the picker stays closed and a toast is
                // shown.
                if(receivePersonId!=null && !receivePersonId.equals("")){
                    showTimePicker();
                }else{
                    ToastUtils.show(MyOrderDescActivity.this, "");
                }
                break;
            case R.id.btn_add_service:  //添加服务记录
                showAddServiceDialog();
                break;
            case R.id.btn_evaluation:
                showEvaluationDialog();
                break;
            case R.id.rl_head:  //跳转到服务包详情页面
                if (orderRes == null) { // the order has not loaded (yet)
                    break;
                }
                Intent intent = new Intent(this, HealthyServiceDetailActivity.class);
                // The package id is sent as a string, and type is 1 for order type 5 and 0 for any
                // other type.
                intent.putExtra("packageId", ""+orderRes.getPackageId());
                intent.putExtra("type", orderRes.getOrderType()==5?1:0);
                startActivity(intent);
                break;
        }
    }

    /**
     * 展示评估弹窗
     */
    public void showEvaluationDialog() {
        // dataUrl and packageName come from the last detail load and are null if none has
        // succeeded.
        EvaluationQueryDialog evaluationQueryDialog = new EvaluationQueryDialog(MyOrderDescActivity.this,
                dataUrl, packageName);
        evaluationQueryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog's own layout visible.
        evaluationQueryDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)); //最外层边框颜色
        evaluationQueryDialog.show();
        evaluationQueryDialog.setCancelable(true);
    }

    /**
     * 添加服务记录
     */
    public void showAddServiceDialog(){
        // A new view and save listener are built on every call, but if the previous sheet is still
        // showing, the new view is discarded and the open sheet keeps its own listener.
        View view = LayoutInflater.from(this).inflate(R.layout.add_service_record, null);
        final EditText recordInfo = (EditText) view.findViewById(R.id.ed_txt);
        final Button btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is sent; the result reaches accept(Object),
                // which routes it to onServiceAddResult and, on success, reloads the details.
                addServiceDialog.dismiss();
                loadingDialog = DialogUIUtils.showLoading(MyOrderDescActivity.this, "", true, false, false, true).show();
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                // recordId is whatever the last detail load stored, so the text is attached to
                // that record; the text is sent even when it is empty.
                map.put("recordId", ""+recordId);
                map.put("recordInfo", recordInfo.getText().toString());
                presenter.saveProductRecord(MyOrderDescActivity.this, map, SaveManyTagBean.class);
            }
        });
        // A sheet that is already showing is left as is, so repeated taps do not stack dialogs.
        if (addServiceDialog != null && addServiceDialog.isShowing()) {
        } else {
            addServiceDialog = new ActionSheetDialog(this, R.style.ActionSheetDialogStyle);
            addServiceDialog.setContentView(view);
            Window dialogWindow = addServiceDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Assigning flags replaces all existing window flags with FLAG_DIM_BEHIND alone, and
            // the 0.5 dim amount darkens the screen behind the sheet by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
            addServiceDialog.show();
        }
    }

    /**
     * 选择设置务时间
     */
    public void showTimePicker() {
        // Only the year, month and day columns are enabled; the hour comes from the custom wheel.
        // onTimeSelect fires when returnData is called from the custom OK button and passes the
        // picked day to submitServiceTime.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {   //选中事件回调
                submitServiceTime(date);
            }
        }).setLayoutRes(R.layout.select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                final WheelView hourWheel = (WheelView) v.findViewById(R.id.wv4);
                List<String> hoursList = new ArrayList<>();
                // Builds the 11 hours 08 through 18, zero-padding single digits, so 8 becomes 08
                // while 12 stays 12; this keeps every item two characters long for the substring
                // below.
                for (int i = 8; i < 19; i++) {
                    if (i < 10) {
                        hoursList.add("0" + i + "");
                    } else {
                        hoursList.add(i + "");
                    }
                }
                hourWheel.setItems(hoursList, 0);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selectedItem = hourWheel.getSelectedItem(); //已选中item值
                        // This must come before returnData, since returnData runs onTimeSelect and
                        // submitServiceTime reads selectedHour right away.
                        selectedHour = selectedItem.substring(0, 2);
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setTitleText("")
                .setTitleColor(Color.GRAY)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(19)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        timePicker.show();
    }

    public void submitServiceTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The picked day and the wheel's hour form a timestamp at the start of that hour; for
        // example, picking 09 gives a string ending in 09:00:00. This exact string is both checked
        // and sent as serverTime.
        String strTime = formatter.format(date) + " "+selectedHour+":00:00";
        //判断时间是否大于当前时间
        if(isTimeValid(strTime)){
            // The result comes back to this activity, and accept(Object) routes it to
            // onServiceAddResult, which reloads the details on success.
            loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
            Map<String, String> map = new HashMap<>();
            // accountId is sent as 0 if no detail load has set it yet.
            map.put("accountId", ""+accountId);
            map.put("serverTime", strTime);
            map.put("orderId", orderId);
            presenter.saveProductTime(MyOrderDescActivity.this, map, SaveManyTagBean.class);
        }else{
            ToastUtils.show(MyOrderDescActivity.this, "选择的时间需要大于当前时间");
        }
    }

    public boolean isTimeValid(String timeStr){
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and then parsed back with the same pattern, so both sides are compared
        // at whole-second precision.
        String nowTime = format.format(new Date());
        try {
            Date setTime = format.parse(timeStr);
            Date curTime = format.parse(nowTime);
            // A time equal to now counts as valid. Because the string sits at minute zero, the
            // current hour fails once it has begun: at 10:30, hour 10 gives 10:00:00, which is
            // earlier, while hour 11 passes.
            if (setTime.getTime() < curTime.getTime()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // A parse failure returns true, so the request is still sent.
            return true;
        }
    }

    /**
     * 通过OrderType和OrderStatus来控制按钮的显示
     */
    private void updateButtons(GetOrderDescBean.ResBean orderRes) {
        // Only order types 5 and 6 change the buttons. For type 5, evaluation is hidden and the
        // three action buttons are first made visible, then each status hides what it does not
        // offer.
        if (orderRes.getOrderType() == 5) {
             btnEvaluation.setVisibility(View.GONE);
            // a reload after the status changed shows again what the last status hid
            btnContact.setVisibility(View.VISIBLE);
            btnSelectTime.setVisibility(View.VISIBLE);
            btnAddService.setVisibility(View.VISIBLE);
            // Status 00 leaves only contact, 11 leaves contact and time, and 12 leaves time and
            // add service; any other type-5 status hides the whole bar.
            if (orderRes.getOrderStatus().equals("00")) {
                rlBtn.setVisibility(View.VISIBLE);
                btnSelectTime.setVisibility(View.GONE);
                btnAddService.setVisibility(View.GONE);
            } else if (orderRes.getOrderStatus().equals("11")) {
                rlBtn.setVisibility(View.VISIBLE);
                btnAddService.setVisibility(View.GONE);
            } else if (orderRes.getOrderStatus().equals("12")) {
                rlBtn.setVisibility(View.VISIBLE);
                btnContact.setVisibility(View.GONE);
                btnSelectTime.setBackgroundColor(getResources().getColor(R.color.c_8095ff));
            }else{
                rlBtn.setVisibility(View.GONE);
            }

            //接单人id，若不为空，则默认当前订单已经联系过服务人员
            receivePersonId = orderRes.getReceivePersonId();
            // receivePersonId is kept for the time button's check in onViewClicked, and only
            // type-5 loads update it.
            int currentRecordId = orderRes.getRecordId();
            int nextRemindTime = orderRes.getIsNextRemindTime();
            // Contact stays enabled only while nobody has taken the order.
            if(receivePersonId==null || receivePersonId.equals("")){
                //还未联系服务人员
                btnContact.setEnabled(true);
                btnContact.setBackgroundColor(getResources().getColor(R.color.c_8095ff));
            }else{
                btnContact.setEnabled(false);
                btnContact.setBackgroundColor(getResources().getColor(R.color.c_3b9b9b));
            }
            // A time can be set only when the server allows it and no record exists yet, while add
            // service below needs a nonzero record id. For example, recordId 7 with nextRemindTime
            // 0 disables time and enables add service.
            if(nextRemindTime==1 || currentRecordId!=0){     //1：不可设置；0：可设置
                btnSelectTime.setEnabled(false);
                btnSelectTime.setBackgroundColor(getResources().getColor(R.color.c_3b9b9b));
            }else{
                btnSelectTime.setEnabled(true);
                // An enabled time button gets a status color only for 11 and 12; other statuses
                // keep its current background.
                if(orderRes.getOrderStatus().equals("11")){
                    btnSelectTime.setBackgroundColor(getResources().getColor(R.color.c_ff9d46));
                }else if(orderRes.getOrderStatus().equals("12")){
                    btnSelectTime.setBackgroundColor(getResources().getColor(R.color.c_8095ff));
                }
            }
            if(currentRecordId==0){
                btnAddService.setEnabled(false);
                btnAddService.setBackgroundColor(getResources().getColor(R.color.c_3b9b9b));
            }else{
                btnAddService.setEnabled(true);
                btnAddService.setBackgroundColor(getResources().getColor(R.color.c_ff9d46));
            }
        } else if (orderRes.getOrderType() == 6) {
            // Type 6 acts only on status 03, showing the bar with the three action buttons hidden;
            // other statuses leave visibilities as they were.
            if (orderRes.getOrderStatus().equals("03")) {
                rlBtn.setVisibility(View.VISIBLE);
                btnContact.setVisibility(View.GONE);
                btnSelectTime.setVisibility(View.GONE);
                btnAddService.setVisibility(View.GONE);
            }
        }

        String serviceText = orderRes.getOrderService();
        // The service description section is shown only for non-empty text; empty text leaves its
        // visibility unchanged.
        if(serviceText!=null && !serviceText.equals("")){
            rlDesc.setVisibility(View.VISIBLE);
            serviceTxt.setText(serviceText);
        }
    }

    public void onOrderDescSuccess(GetOrderDescBean getOrderDescBean) {
        // The dialog is dismissed first, so the spinner closes even when the body is null.
        DialogUIUtils.dismiss(loadingDialog);
        if (getOrderDescBean != null) {
            orderRes = getOrderDescBean.getRes();
            if (orderRes != null) {
                // These fields feed later actions: recordId goes into the add-service request, and
                // dataUrl and packageName go to the evaluation dialog.
                recordId = orderRes.getRecordId();
                dataUrl = orderRes.getDataUrl();
                packageName = orderRes.getPackageName();
                //根据获取的对应的OrderType和OrderStatus值，对按钮进行相应的显示
                updateButtons(orderRes);
                List<GetOrderDescBean.ResBean.ServiceRecordsBean> serviceRecordsList = orderRes.getServiceRecords();
                // The image loads only when a URL is present; otherwise the icon keeps what it
                // already showed.
                if (orderRes.getImgUrl() != null) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH);
                    Glide.with(this).load(orderRes.getImgUrl()).into(imgIcon);
                }
                //accountId
                accountId = orderRes.getAccountId();
                titleName.setText(orderRes.getPackageName());//服务包名字
                titlePrice.setText(orderRes.getPackageActualPrice() + "");
                titleQuantity.setText(orderRes.getQuantity() + "");//数量
                titleCount.setText(orderRes.getCountPeople() + "");//人次
                actualPrice.setText(orderRes.getPayPrice() + "");//实价
                tvName.setText(orderRes.getUserName());//用户名
                tvPhone.setText(orderRes.getUserPhone());//电话号码
                tvAge.setText(orderRes.getAge());//年龄
                String remarks = orderRes.getRemark();  //备注
                if(remarks!=null && !remarks.equals("")){
                    tvRemarks.setText(remarks);
                }else{
                    tvRemarks.setText("");
                }
                tvOrderPrice.setText(orderRes.getPayPrice() + "");//订单价
                tvCode.setText(orderRes.getOrderCode());//订单号
                tvCreatTime.setText(orderRes.getCreateTime());//创建订单时间
                String payTimeStr =  orderRes.getPaymentTime();   //付款时间
                // Statuses 00 and 99 hide the payment time row; every other status writes the
                // payment time text.
                if (orderRes.getOrderStatus().equals("00") || orderRes.getOrderStatus().equals("99")) {
                    payTime.setVisibility(View.GONE);
                    tvPayTime.setVisibility(View.GONE);
                } else {
                    tvPayTime.setText(payTimeStr);
                }
                // Each known status writes its labels, and status 03 on a type-5 order also shows
                // the completion time row.
                if (orderRes.getOrderStatus().equals("00")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                    tvPayment.setText("");
                } else if (orderRes.getOrderStatus().equals("01")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("02")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("03")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                    if (orderRes.getOrderType() == 5) {
                        completeTime.setVisibility(View.VISIBLE);
                        tvCompleteTime.setVisibility(View.VISIBLE);
                        tvCompleteTime.setText(orderRes.getCompleteTime());     //完成时间
                    }
                } else if (orderRes.getOrderStatus().equals("04")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("05")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("06")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("07")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("11")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                }  else if (orderRes.getOrderStatus().equals("12")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                } else if (orderRes.getOrderStatus().equals("99")) {
                    tvStatus.setText("");
                    serviceStatus.setText("");
                    tvPayment.setText("");
                }
                // The list is cleared and refilled in place because the adapter holds this same
                // instance; an empty or missing list hides the record section.
                if (serviceRecordsList != null && serviceRecordsList.size() > 0) {
                    serviceRecords.clear();
                    serviceRecords.addAll(serviceRecordsList);
                    serviceAdapter.notifyDataSetChanged();
                    serviceRecord.setVisibility(View.VISIBLE);  //服务记录列表
                } else {
                    serviceRecord.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onOrderDescFailed(String s) {
        // Failure only closes the loading dialog, and the screen keeps its previous contents.
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * 联系服务人员状态信息返回
     */
    public void onContactResult(SaveManyTagBean saveManyTagBean){
        DialogUIUtils.dismiss(loadingDialog);
        // Type Bool means success and Error carries a message shown in a toast; any other type is
        // ignored.
        if (saveManyTagBean != null) {
            if (saveManyTagBean.getType().equals("Bool")) { //成功
                // loadOrderDesc only starts a new request, so the number read from tvPhone below
                // is the one from the previous load; ACTION_DIAL opens the dialer without placing
                // the call.
                loadOrderDesc();  //重回详情数据
                //跳转到电话拨号界面
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + tvPhone.getText().toString()));
                startActivity(mIntent);
            } else if (saveManyTagBean.getType().equals("Error")) {
                ToastUtils.show(this, saveManyTagBean.getMsg());
            }
        }
    }

    public void onContactFailed(String s) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * 添加服务记录返回状态信息
     */
    public void onServiceAddResult(SaveManyTagBean saveManyTagBean){
        DialogUIUtils.dismiss(loadingDialog);
        if (saveManyTagBean != null) {
            if (saveManyTagBean.getType().equals("Bool")) { //成功
                // Reloading refreshes the record list and recomputes the buttons, which then see
                // the new record id.
                loadOrderDesc();  //重回详情数据
            } else if (saveManyTagBean.getType().equals("Error")) {
                ToastUtils.show(this, saveManyTagBean.getMsg());
            }
        }
    }

    @Override
    public void accept(String s) {
        // This is the failure path for requests that pass this activity as callback, including
        // detail loads, record saves and time saves, so it only closes the loading dialog.
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * 指定时间返回信息
     */
    public void onTimeSetResult(SaveManyTagBean saveManyTagBean){
        // Handles a time request's result the same way as onServiceAddResult: success reloads the
        // details, and an error message is shown in a toast.
        DialogUIUtils.dismiss(loadingDialog);
        if (saveManyTagBean != null) {
            if (saveManyTagBean.getType().equals("Bool")) { //成功
                loadOrderDesc();  //重回详情数据
            } else if (saveManyTagBean.getType().equals("Error")) {
                ToastUtils.show(this, saveManyTagBean.getMsg());
            }
        }
    }

    public void onServiceTimeFailed(String s) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void accept(Object data) {
        // Detail responses are recognized by their type. Every other object is cast to
        // SaveManyTagBean and handled as an add-service result, which also covers time saves sent
        // with this activity as callback.
        if (data instanceof GetOrderDescBean) {
            onOrderDescSuccess((GetOrderDescBean) data);
        } else {
            onServiceAddResult((SaveManyTagBean) data);
        }
    }

    public void onContactSuccess(Object data) {
        // Called from the dedicated grab-order callback in onViewClicked.
        onContactResult((SaveManyTagBean) data);
    }
}
