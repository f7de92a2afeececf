/*
 * Hosts a WebView that shows one of many H5 pages and links that page to native screens, location
 * and image picking. loadPage reads the launch intent's url extra, sets the headline, builds the
 * page address from the base URL plus query values, and stores ids and names in fields that the
 * bridge objects hand to the page's JavaScript. Bridge calls arrive on a WebView background
 * thread, so several bridges that update views or open screens post a Message to messageHandler,
 * whose what code (0, 2, 3, 5 to 8) picks the action. Answers go back into the page through
 * evaluateJavascript: coordinates after a location fix, tags and template text from
 * onActivityResult, refresh calls on every onResume, and header button presses. A shared
 * errorRetryCount decides when a failed load is swapped for the bundled error page and when the
 * back control closes the screen.
 */
package com.melvanor.agent.doctor.webservice.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.JsonUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ApiUrls;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.webservice.R;
import com.melvanor.agent.doctor.webservice.h5.bean.CoordinateBean;
import com.melvanor.agent.doctor.webservice.h5.bean.MessageBean;
import com.melvanor.agent.doctor.webservice.h5.bean.TitleBean;
import com.melvanor.agent.doctor.webservice.h5.bean.UpdataTodayViewStatusBean;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * d() passes this activity to DataLoader as its callback, and both accept overloads below end by
 * closing every open screen except the main one.
 */
public class ServiceListWebActivity extends BaseActivity implements Callbacks.GroupSetter {
    /**
     * ButterKnife fills these view fields when onCreate calls ButterKnife.bind, so they stay null
     * before that call.
     */
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    /**
     * Header text whose label comes from the page's title JSON (handler code 0); onViewClicked
     * reads the same label back to decide which page function a tap runs.
     */
    @BindView(R.id.txt)
    TextView txtSigning;
    /**
     * Hidden until the page's title JSON asks for the template button; its label is checked again
     * when it is tapped.
     */
    @BindView(R.id.right_btn)
    Button rightBtnView;
    /**
     * Header icon; it shows the icon chosen by the "xg" title value, and tapping it calls the
     * page's onRightButtonClick().
     */
    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;
    /**
     * Back control; its handling depends on both the WebView history and errorRetryCount.
     */
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.some_progress)
    ProgressBar progressbar;
    @BindView(R.id.ww_management)
    WebView wvBookingManagement;

    /**
     * The intent this activity was started with; loadPage reads its extras, writes num and type
     * back into it and returns it to the caller through setResult.
     */
    private Intent launchIntent;
    private String groupId;
    private String patientName;
    /**
     * Path key chosen by the caller; loadPage appends it to the base URL, and RefreshBridge reuses
     * it to reload the page.
     */
    private String url;
    private String type, num;
    private String orderType;
    /**
     * JSON of the notification's name, content and time; built only by the notification case and
     * otherwise null.
     */
    private String messageJson;
    private String doctorId;
    private String employeeType;
    private String cardId;
    /**
     * Stays 0 unless the serveConfirm case receives a non-empty dateTime extra.
     */
    private long dateTime;
    private String fileUuid;

    /**
     * Last tag picked on a routed screen; filled in onActivityResult for result codes 1 and 3.
     */
    private String tagName;
    private String tagId;

    private String accountId;
    private String expertId;
    private String assistantId;
    private String userId;
    private String phone;
    /**
     * userIdValue is what UserIdBridge returns and is set only by the serviceVoucher case; userId
     * is set only by the patient detail case.
     */
    private String userIdValue;
    private String recordId;
    /**
     * Read from the int extra "type" (default 1) by the two medical record cases and sent as
     * "type" by d().
     */
    private int medicalRecordType;
    private String signId;
    /**
     * Starts empty; only the massSend case sets it.
     */
    private String msgTarget = "";


    /**
     * Single-Uri chooser callback; onActivityResult gives it the picked Uri, or null on cancel,
     * and clears it so it is answered once.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Stored by onShowFileChooser and answered once by handleFileChooserResult, which then clears
     * it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * The presenter is the DataLoader that getPresenter creates, which is what d() later casts
     * presenter to.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Receives the result of the request started in d(); the cast assumes the payload is an
     * UpdataTodayViewStatusBean.
     */
    @Override
    public void accept(Object obj) {
        UpdataTodayViewStatusBean updataTodayViewStatusBean = (UpdataTodayViewStatusBean) obj;
        handleUpdateResult(updataTodayViewStatusBean);
    }


    /**
     * Exposed to the page as androidCoordinate; the coordinates come back later through the page's
     * onLocationFinish, not as a return value.
     */
    public class CoordinateBridge {
        @JavascriptInterface
        public void getCoordinate() {
            // Runtime permissions exist from Android M on, so only there is the permission check
            // needed before locating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermission();
            } else {
                startLocation();
            }
        }
    }


    /**
     * Exposed as androidMessageJson; returns null on every page except notification.
     */
    public class MessageJsonBridge {
        @JavascriptInterface
        public String getMessageJson() {
            return messageJson;
        }
    }

    public class SignBridge {
        @JavascriptInterface
        public void sign(final String str) {
        }
    }

    /**
     * Exposed as androidSignId; the signId extra is returned as is, with null or empty mapped to
     * an empty string.
     */
    public class SignIdBridge {
        @JavascriptInterface
        public String getSignId() {
            if (!TextUtils.isEmpty(signId)) {
                return signId;
            }
            return "";
        }
    }

    /**
     * Exposed as androidFinish. finish() only schedules the close, so the queued message 3 still
     * reaches the handler and asks the page to run its two refresh functions.
     */
    public class FinishBridge {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @JavascriptInterface
        public void getFinishSign() {
            finish();
            Message message = Message.obtain();
            message.what = 3;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Exposed as androidUuId; returns the same fixed text on every call, whatever the page or
     * login state.
     */
    public class UuIdBridge {
        @JavascriptInterface
        public String getUuId() {
            return "demo-tenant";
        }
    }

    /**
     * Exposed as androidTokenError; the page calls it when its requests are rejected, and the
     * app-wide logout shows the given message.
     */
    public class TokenErrorBridge {

        @JavascriptInterface
        public void tokenError() {
            BaseApplication.forceLogout("您尚未登录或登录超时");
        }
    }

    /**
     * Exposed as androidGroupId; the value is read from preferences once, in loadPage.
     */
    public class GroupIdBridge {

        @JavascriptInterface
        public String getGroupId() {
            return groupId;
        }
    }

    /**
     * Exposed as androidDoctorId; returns the doctorId preference read in loadPage, not the
     * doctorId extra used by the voucherAddressBook case.
     */
    public class DoctorIdBridge {

        @JavascriptInterface
        public String getDoctorId() {
            return doctorId;
        }
    }

    /**
     * Exposed as androidOrgId; reads preferences on each call, so a changed value shows up without
     * reloading.
     */
    public class OrgIdBridge {

        @JavascriptInterface
        public String getOrgId() {
            return (String) SpUtils.getInstance().get("orgId", "");
        }
    }

    /**
     * Exposed as androidGetOrderType; orderType comes from the launch extra and is mapped to an
     * empty string when absent.
     */
    public class OrderTypeBridge {

        @JavascriptInterface
        public String getOrderType() {
            if (orderType == null) {
                return "";
            }
            return orderType;
        }
    }

    /**
     * Exposed as androidCardId; cardId is set by the patient detail, reServeConfirm, both medical
     * record and serveConfirmDetail cases, and is null elsewhere.
     */
    public class CardIdBridge {

        @JavascriptInterface
        public String getCardId() {
            return cardId;
        }
    }

    /**
     * Exposed as androidRoler; reads the stored employee type on each call.
     */
    public class RolerBridge {

        @JavascriptInterface
        public String getRoler() {
            return (String) SpUtils.getInstance().get("empltype", "");
        }
    }

    /**
     * Exposed as androidDateTime; returns 0 when no dateTime was parsed.
     */
    public class DateTimeBridge {

        @JavascriptInterface
        public long getDateTime() {
            return dateTime;
        }
    }

    /**
     * Exposed as androidFileUuid; only the servicePackageDetail and personalFiles cases fill
     * fileUuid, and every other page gets an empty string.
     */
    public class FileUuidBridge {
        @JavascriptInterface
        public String getFileUuid() {
            if (!TextUtils.isEmpty(fileUuid)) {
                return fileUuid;

            }
            return "";

        }
    }


    /**
     * Exposed as androidAccountId; only the patient detail case assigns the accountId field,
     * because the other cases and handler branches use local variables of the same name.
     */
    public class AccountIdBridge {
        @JavascriptInterface
        public String getAccountId() {
            return accountId;
        }
    }

    /**
     * Exposed as androidExpertId; returns the same field as ExpertIdOrEmptyBridge, but passes null
     * through where that one maps it to an empty string.
     */
    public class ExpertIdBridge {
        @JavascriptInterface
        public String getExpertId() {
            return expertId;
        }
    }

    /**
     * Exposed as androidGetAssistantId; assistantId is set only by the patient detail case.
     */
    public class AssistantIdBridge {
        @JavascriptInterface
        public String getAssistantId() {
            if (assistantId == null) {
                return "";
            }
            return assistantId;
        }
    }


    /**
     * Exposed as androidGetExpertId, a second JavaScript name for expertId.
     */
    public class ExpertIdOrEmptyBridge {
        @JavascriptInterface
        public String getExpertId() {
            if (expertId == null) {
                return "";
            }
            return expertId;
        }
    }


    /**
     * Exposed as androidUserId; it returns userIdValue, not the userId field.
     */
    public class UserIdBridge {
        @JavascriptInterface
        public String getUserId() {
            return userIdValue;
        }
    }

    /**
     * Exposed as androidPatientName; several cases keep patientName unset when the extra is empty.
     */
    public class PatientNameBridge {
        @JavascriptInterface
        public String getPatientName() {
            return patientName;
        }
    }

    /**
     * Exposed as androidUserPhone; phone is set only by the serviceVoucher case.
     */
    public class UserPhoneBridge {
        @JavascriptInterface
        public String getUserPhone() {
            return phone;
        }
    }


    /**
     * Exposed as androidSelectGroupMsgTemp; opens the template list with request code 2.
     * onActivityResult picks the reply by result code, where code 2 passes the template text to
     * groupMsgTempContent.
     */
    public class MsgTempBridge {
        @JavascriptInterface
        public void pushMsgTemp() {
            ARouter.getInstance().build("/home/sendMsgList").withString("type", "0").navigation(ServiceListWebActivity.this, 2);
        }
    }


    /**
     * Exposed as androidGetRecordId; only the msgDetailVoucher case sets recordId.
     */
    public class RecordIdBridge {
        @JavascriptInterface
        public String getRecordId() {
            if (recordId == null) return "";
            return recordId;
        }
    }

    /**
     * Exposed as androidToken; the stored token is read on every call.
     */
    public class TokenBridge {
        /**
         * 获取token
         *
         * @return
         */
        @JavascriptInterface
        public String getToken() {
            Object token = SpUtils.getInstance().get("token", "");
            // Concatenating with an empty string turns whatever object the store returns into
            // text.
            return "" + token;
        }
    }

    /**
     * Exposed as androidPushTag; opens the tag picker with request code 3, and result code 3 in
     * onActivityResult hands the tag to the page's tagIdAndName.
     */
    public class PushTagBridge {
        @JavascriptInterface
        public void pushTag() {
            ARouter.getInstance().build("/home/sendMsgPeople").withString("tag", "3").withInt("requestCode", 3).navigation(ServiceListWebActivity.this, 3);
        }
    }


    /**
     * Exposed as androidChatTag; same target screen as PushTagBridge but with code 1, whose result
     * goes to the page's getChatTagCallback.
     */
    public class ChatTagBridge {
        @JavascriptInterface
        public void pushTag() {
            ARouter.getInstance().build("/home/sendMsgPeople").withString("tag", "3").withInt("requestCode", 1).navigation(ServiceListWebActivity.this, 1);
        }
    }

    /**
     * Exposed as androidTitle; the raw value goes to handler code 0, which parses it as title JSON
     * on the UI thread.
     */
    public class TitleBridge {
        @JavascriptInterface
        public void title(String value) {
            if (!TextUtils.isEmpty(value)) {
                LogUtils.log("title", value);
                if (value != null) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = value;
                    messageHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Exposed as androidRefreshIndex; posts the plain string event "refreshTodayData" on the
     * default EventBus for any subscriber.
     */
    public class RefreshOrderBridge {
        @JavascriptInterface
        public void pushRefreshOrder() {
            EventBus.getDefault().post("refreshTodayData");
        }
    }

    /**
     * Exposed as "android"; backNative closes only this screen, while backNativeToMain closes
     * every open screen except the main one.
     */
    public class NavigationBridge {
        @JavascriptInterface
        public void backNative() {
            finish();
        }

        @JavascriptInterface
        public void backNativeToMain() {
            finishAllActivities();
        }
    }

    /**
     * Exposed as androidRefresh, but registered only in onPageFinished, so the page sees it only
     * on loads after the first finished one.
     */
    public class RefreshBridge {
        @JavascriptInterface
        public void refresh() {
            // WebView methods must run on the UI thread, and bridge methods are called on a
            // WebView background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reload uses base URL plus url only; for example a Devicesn page first
                    // opened with ?accountId=...&devicesnType=... reloads as base URL plus
                    // "Devicesn".
                    wvBookingManagement.loadUrl(ApiUrls.getBaseUrl() + url);
                    // With the counter at 0 the error handlers, which require exactly 1, no longer
                    // swap in the error page, and the back control finishes the screen.
                    errorRetryCount = 0;
                }
            });
            ToastUtils.show(ServiceListWebActivity.this, "刷新");
        }
    }

    /**
     * Exposed as androidGoSetLabel; the JSON goes unparsed to the label screen via handler code 5.
     */
    public class SetLabelBridge {
        @JavascriptInterface
        public void goSetLabel(String json) {
            LogUtils.log("json", json);
            Message message = Message.obtain();
            message.what = 5;
            message.obj = json;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Exposed as androidGoFollowUp; handler code 6 reads the chat target from the text.
     */
    public class FollowUpBridge {
        @JavascriptInterface
        public void goFollowUp(String text) {

            Message message = Message.obtain();
            message.what = 6;
            message.obj = text;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Exposed as androidGoToRemaind; handler code 7 reads accountId from the text.
     */
    public class RemindBridge {
        @JavascriptInterface
        public void goToRemaind(String text) {

            Message message = Message.obtain();
            message.what = 7;
            message.obj = text;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Exposed as androidGoFlowRecord; handler code 8 reads accountId from the text.
     */
    public class FlowRecordBridge {
        @JavascriptInterface
        public void goFlowRecord(String text) {

            Message message = Message.obtain();
            message.what = 8;
            message.obj = text;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it; this field is set
     * while the activity is constructed on the main thread, so handleMessage can touch views and
     * the WebView.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Code 0 carries the raw title text from TitleBridge.
                String obj = msg.obj.toString();
                Gson gson = new Gson();
                // Text that is not JSON is ignored, leaving the header as it was.
                boolean isJson = JsonUtils.isJSONValid3(obj);//判断是否是json数据
                if (isJson == false)
                    return;
                TitleBean titleBean = gson.fromJson(obj, TitleBean.class);
                if (titleBean != null) {
                    String title = titleBean.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if (txtHeadline != null) {
                            txtHeadline.setText(title);
                        }
                    }
                    String rightButton = titleBean.getRightButton();
                    // Five labels go to the header text, the template label shows the separate
                    // button, and "xg" sets the icon; any other non-empty value changes nothing.
                    if (!TextUtils.isEmpty(rightButton)) {
                        if (rightButton.equals("新增")) {
                            txtSigning.setText(rightButton);
                        } else if (rightButton.equals("保存")) {

                            txtSigning.setText(rightButton);
                        } else if (rightButton.equals("完成")) {

                            txtSigning.setText(rightButton);
                        } else if (rightButton.equals("跳过")) {

                            txtSigning.setText(rightButton);
                        } else if (rightButton.equals("上传病历")) {

                            txtSigning.setText(rightButton);
                        } else if (rightButton.equals("模板")) {
                            if (rightBtnView != null) {
                                rightBtnView.setText(rightButton);
                                rightBtnView.setVisibility(View.VISIBLE);
                            }
                        }else if(rightButton.equals("xg")){
                            imgContactUs.setImageResource(R.mipmap.xg);
                        }

                    } else {
                        imgContactUs.setImageResource(0);
                        txtSigning.setText("");
                        rightBtnView.setText("");
                        rightBtnView.setVisibility(View.GONE);
                    }
                }

            } else if (msg.what == 2) {//获取坐标后的回调
                // Code 2 uses the coordinateJson field rather than msg.obj and places it inside a
                // single-quoted JavaScript string.
                wvBookingManagement.evaluateJavascript("onLocationFinish('" + coordinateJson.toString() + "')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("onReceiveValue", result);
                    }
                });
                // Stopping once the fix has been sent ends updates for this request; a later
                // getCoordinate call builds a new client.
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
            } else if (msg.what == 3) {//刷新h5页面
                // Code 3 asks the page to run two refresh functions in this order; their return
                // values are only logged.
                wvBookingManagement.evaluateJavascript("refreshAuditContract()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("Coordinate", result);
                    }
                });
                wvBookingManagement.evaluateJavascript("refreshContext()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("onReceiveValue", result);
                    }
                });


            } else if (msg.what == 5) {
                String json = msg.obj.toString();
                // Code 5 passes the page's JSON, the expertId from loadPage and a fixed type of
                // "1" to the label screen.
                ARouter.getInstance().build("/address/setLabel").withString("json", json).withString("expertId", expertId).withString("type", "1").navigation();

            } else if (msg.what == 6) {
                // Code 6 reads recordId, chatId, patientName and headUrl in that order; getString
                // throws on a missing key, so earlier values stay and later ones stay empty. For
                // {"recordId":"r1","chatId":"c1"} the chat opens with recordId r1, userId c1 and
                // an empty nick and url.
                String json = msg.obj.toString();
                String accountId = "";
                String patientName = "";
                String userUrl = "";
                String recordId = "";

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    recordId = jsonObject.getString("recordId");
                    accountId = jsonObject.getString("chatId");
                    patientName = jsonObject.getString("patientName");
                    userUrl = jsonObject.getString("headUrl");
                } catch (JSONException e) {
                    // 保留已读取的字段，其余为空
                }

                ARouter.getInstance().build("/chat/chat").withInt("chatType", 2).withString("nick", patientName).withString("url", userUrl).withString("userId", accountId).withString("recordId", recordId).withString("myChatType", "patientChat").withString("expertId", expertId).navigation();

            } else if (msg.what == 7) {
                // Code 7 opens the reminder screen; unreadable JSON or a missing accountId gives
                // an empty patientAccountId.
                String json = msg.obj.toString();
                String accountId;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    accountId = jsonObject.getString("accountId");
                } catch (JSONException e) {
                    accountId = "";
                }

                ARouter.getInstance().build("/address/reviewMinder").withInt("chatType", 2).withString("patientAccountId", accountId).navigation();

            } else if (msg.what == 8) {
                // Code 8 opens the visit record screen, with the same empty-accountId rule as code
                // 7.
                String json = msg.obj.toString();
                String accountId;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    accountId = jsonObject.getString("accountId");
                } catch (JSONException e) {
                    accountId = "";
                }

                ARouter.getInstance().build("/address/flowRecord").withInt("chatType", 2).withString("accountId", accountId).navigation();

            }
        }

    };
    /**
     * 1 means the error page has not been shown yet; the error handlers load it only at 1 and
     * raise the counter to 2, RefreshBridge sets 0, and the back control finishes the screen at
     * any value other than 1.
     */
    private int errorRetryCount = 1;
    private Intent callIntent;
    /**
     * Last coordinates received; a value of exactly 0.0 counts as no fix, and nothing is sent.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_list_web;
    }

    /**
     * The page is built from the current base URL, and loadPage adds the path and query values.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        String baseUrl = ApiUrls.getBaseUrl();
        loadPage(baseUrl);
    }

    /**
     * Location starts only when all three permissions are granted; otherwise the toast is shown
     * and the permissions are requested with code 100.
     */
    public void checkLocationPermission() {
        /**
         * 第一步：判断是否有权限
         * 第二步：申请权限
         * */

        if (ActivityCompat.checkSelfPermission(this, Manifest.
                permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.
                    permission.ACCESS_COARSE_LOCATION, Manifest.permission.
                    ACCESS_FINE_LOCATION, Manifest.permission.
                    READ_PHONE_STATE}, 100);
        }
    }

    /**
     * Only code 100 is handled, and only the first entry, coarse location, is checked; the
     * CALL_PHONE and storage requests made with code 1 reach only super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads ids from preferences and extras into fields, loads the page chosen by the url extra,
     * then configures the WebView, its client, its chrome client and all JavaScript bridges.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadPage(String baseUrl) {
        // Employee type "0" takes expertId from the stored doctorId; any other value takes the
        // stored expertId.
        employeeType = (String) SpUtils.getInstance().get("empltype", "");

        if (employeeType.equals("0")) {
            expertId = (String) SpUtils.getInstance().get("doctorId", "");
        } else {
            expertId = (String) SpUtils.getInstance().get("expertId", "");

        }
        launchIntent = getIntent();
        type = launchIntent.getStringExtra("type");
        num = launchIntent.getStringExtra("num");
        orderType = launchIntent.getStringExtra("orderType");

        groupId = (String) SpUtils.getInstance().get("groupId", "");
        doctorId = (String) SpUtils.getInstance().get("doctorId", "");

        // num and type are written back only when non-empty, so the caller reading the result
        // intent sees the values this screen was opened with.
        if (!TextUtils.isEmpty(num)) {
            launchIntent.putExtra("num", num);
        }
        if (!TextUtils.isEmpty(type)) {
            launchIntent.putExtra("type", type);
        }
        signId = launchIntent.getStringExtra("signId");

        // The result is set before any page loads, so the caller receives code 1 with launchIntent
        // whenever this screen closes, unless something later replaces it.
        setResult(1, launchIntent);
        url = launchIntent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // An empty url skips the switch, and a url that matches no case loads nothing; in both
            // cases the settings and bridges below are still applied.
            switch (url) {
                // Type "0" and "4" pick the two booking headlines, other values keep the current
                // headline, and the type goes into the query.
                case "serveConfirm": {
                    String type = launchIntent.getStringExtra("type");
                    if (type.equals("0")) {
                        txtHeadline.setText("门诊预约");
                    } else if (type.equals("4")) {
                        txtHeadline.setText("复诊预约");
                    }

                    wvBookingManagement.loadUrl(baseUrl + url + "?type=" + type);
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("dateTime"))) {
                        // The dateTime extra arrives as text and is parsed into the long that
                        // DateTimeBridge returns.
                        dateTime = Long.parseLong(launchIntent.getStringExtra("dateTime"));
                    }
                    break;
                }
                case "fileManage": {
                    txtHeadline.setText("建档管理");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "specialService": {
                    txtHeadline.setText("我的服务");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "healthTeach": {
                    txtHeadline.setText("健康教育");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "signQuery": {
                    txtHeadline.setText("签约管理");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "servicePackageDetail": {
                    txtHeadline.setText("签约服务包");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("fileUuid"))) {
                        fileUuid = launchIntent.getStringExtra("fileUuid");
                    }
                    break;
                }
                case "personalFiles": {
                    txtHeadline.setText("个人档案");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("fileUuid"))) {
                        fileUuid = launchIntent.getStringExtra("fileUuid");
                    }

                    break;
                }
                case "servicePackageDocDetail": {
                    txtHeadline.setText("服务包详情");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "orderPlan": {
                    txtHeadline.setText("预约排班");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "contact": {
                    txtHeadline.setText("关于我们");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                case "help": {
                    txtHeadline.setText("帮助");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                // Only this case builds messageJson, which the page reads through
                // androidMessageJson.
                case "notification": {
                    txtHeadline.setText("消息详情");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    String content = launchIntent.getStringExtra("content");
                    String name = launchIntent.getStringExtra("name");
                    String time = launchIntent.getStringExtra("time");


                    MessageBean messageBean = new MessageBean(name, content, time);
                    Gson gson = new Gson();
                    messageJson = gson.toJson(messageBean);
                    LogUtils.log("msgJson", messageJson);

                    break;
                }
                // getIntent() returns the same intent as launchIntent; cardId goes both into the
                // query and into CardIdBridge.
                case "PatientList/detail": {
                    txtHeadline.setText("患者详情");
                    userId = getIntent().getStringExtra("userId");
                    accountId = getIntent().getStringExtra("accountId");
                    assistantId = getIntent().getStringExtra("assistantId");
                    cardId = getIntent().getStringExtra("cardId");
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("patientName"))) {
                        patientName = launchIntent.getStringExtra("patientName");
                    }
                    wvBookingManagement.loadUrl(baseUrl + url + "?cardId=" + cardId);
                    break;
                }
                // The userId extra here fills userIdValue, the field UserIdBridge returns.
                case "serviceVoucher": {
                    txtHeadline.setText("电子券");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    phone = launchIntent.getStringExtra("phone");
                    userIdValue = launchIntent.getStringExtra("userId");
                    break;
                }
                case "massSend": {
                    txtHeadline.setText("消息群发");
                    msgTarget = "group";
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }
                // cardId is read once unconditionally and read again only when non-empty, so the
                // result is the extra itself, or null when it is absent.
                case "reServeConfirm": {
                    txtHeadline.setText("确认预约");
                    cardId = getIntent().getStringExtra("cardId");
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("cardId"))) {
                        cardId = launchIntent.getStringExtra("cardId");
                    }
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("patientName"))) {
                        patientName = launchIntent.getStringExtra("patientName");
                    }

                    wvBookingManagement.loadUrl(baseUrl + url + "?cardId=" + cardId);
                    break;
                }

                // devicesnType "0" and "1" choose between the two data headlines, and both values
                // go into the query with the local accountId.
                case "Devicesn": {
                    String devicesnType = launchIntent.getStringExtra("devicesnType");
                    String accountId = launchIntent.getStringExtra("accountId");

                    if (devicesnType.equals("0")) {
                        txtHeadline.setText("血糖数据");
                    } else if (devicesnType.equals("1")) {
                        txtHeadline.setText("血压数据");
                    }
                    wvBookingManagement.loadUrl(baseUrl + url + "?accountId=" + accountId + "&devicesnType=" + devicesnType);
                    break;
                }
                // Only non-empty values are added to the video page query; for example vid "" and
                // pic "p1" load video.html?pic=p1, and both empty load video.html alone.
                case "ExpertClass": {
                    String vid = launchIntent.getStringExtra("VideoId");
                    String pic = launchIntent.getStringExtra("pic");

                    if (vid.equals("") && pic.equals("")) {
                        wvBookingManagement.loadUrl(baseUrl + "h5doctor/video.html");

                    } else if (vid.equals("")) {
                        String url = baseUrl + "h5doctor/video.html?pic=" + pic;
                        wvBookingManagement.loadUrl(url);
                    } else if (pic.equals("")) {
                        String url = baseUrl + "h5doctor/video.html?vid=" + vid;
                        wvBookingManagement.loadUrl(url);
                    } else {

                        String builder = baseUrl + "h5doctor/video.html" +
                                "?vid=" +
                                vid +
                                "&pic=" +
                                pic;
                        wvBookingManagement.loadUrl(builder);
                    }
                    break;
                }
                // Builds the query from the extras and expertId; for example accountId a1,
                // expertId e1, type 2, cardId c1 and treatmentId t1 give
                // ?accountId=a1&expertId=e1&type=2&cardId=c1&treatmentId=t1. A missing string
                // extra is concatenated as the text "null".
                case "PatientList/detail/medicalRecord/upMedicalRecord": {
                    txtHeadline.setText("填写病历信息");
                    String accountId = launchIntent.getStringExtra("accountId");
                    medicalRecordType = launchIntent.getIntExtra("type", 1);
                    String treatmentId = launchIntent.getStringExtra("treatmentId");
                    cardId = launchIntent.getStringExtra("cardId");
                    String params = "?accountId=" + accountId + "&expertId=" + expertId + "&type=" + medicalRecordType + "&cardId=" + cardId + "&treatmentId=" + treatmentId;
                    patientName = launchIntent.getStringExtra("patientName");
                    wvBookingManagement.loadUrl(baseUrl + url + params);
                    break;
                }
                // Same query as the case above but without type, although medicalRecordType is
                // still stored for d().
                case "PatientList/detail/medicalRecord/updateMedicalRecord": {
                    txtHeadline.setText("填写病历信息");

                    medicalRecordType = launchIntent.getIntExtra("type", 1);

                    String accountId = launchIntent.getStringExtra("accountId");
                    String treatmentId = launchIntent.getStringExtra("treatmentId");
                    cardId = launchIntent.getStringExtra("cardId");
                    String params = "?accountId=" + accountId + "&expertId=" + expertId + "&cardId=" + cardId + "&treatmentId=" + treatmentId;

                    patientName = launchIntent.getStringExtra("patientName");
                    wvBookingManagement.loadUrl(baseUrl + url + params);
                    break;
                }
                // bookingType is sent to the page as manageType.
                case "serveConfirmDetail": {
                    txtHeadline.setText("预约详情");
                    cardId = launchIntent.getStringExtra("cardId");
                    if (!TextUtils.isEmpty(launchIntent.getStringExtra("patientName"))) {
                        patientName = launchIntent.getStringExtra("patientName");
                    }
                    String bookingType = launchIntent.getStringExtra("bookingType");
                    wvBookingManagement.loadUrl(baseUrl + url + "?manageType=" + bookingType + "&cardId=" + cardId);
                    break;
                }

                case "useHelp": {
                    txtHeadline.setText("使用帮助");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }

                case "otherProblem": {
                    txtHeadline.setText("意见反馈");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }

                // recordId is the only value this case keeps, and the page reads it through
                // androidGetRecordId.
                case "msgDetailVoucher": {
                    txtHeadline.setText("消息详情");
                     recordId =launchIntent.getStringExtra("recordId");
                    wvBookingManagement.loadUrl(baseUrl + url);
                    break;
                }

                // The doctorId extra is used only in the query; DoctorIdBridge still returns the
                // stored doctorId preference.
                case "voucher/voucherAddressBook": {
                    txtHeadline.setText("生育全程管理");
                    String doctorId=launchIntent.getStringExtra("doctorId");
                    wvBookingManagement.loadUrl(baseUrl + url+"?doctorId="+doctorId);
                    break;
                }
                // dataUrl is loaded as a complete address without the base URL, and the headline
                // is taken from packageName.
                case "xinli":{
                    String packageName =launchIntent.getStringExtra("packageName");
                    txtHeadline.setText(packageName);
                    String dataUrl=launchIntent.getStringExtra("dataUrl");
                    wvBookingManagement.loadUrl(dataUrl);
                    break;
                }
            }
        }
        // JavaScript must be on for the bridges and the evaluateJavascript calls in this class to
        // work.
        WebSettings webSettings = wvBookingManagement.getSettings();
        webSettings.setJavaScriptEnabled(true);

        /*
         * 设置缓存模式
         * LOAD_DEFAULT, //默认
         * LOAD_NORMAL, //正常
         * LOAD_CACHE_ELSE_NETWORK, //只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
         * LOAD_NO_CACHE,  //不使用缓存，只从网络获取数据
         * LOAD_CACHE_ONLY //不使用网络，只读取本地缓存数据
         * 默认LOAD_DEFAULT
         */
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        // DOM storage and the database API give page scripts local storage, even though HTTP
        // caching is off.
        wvBookingManagement.getSettings().setDomStorageEnabled(true);
        wvBookingManagement.getSettings().setDatabaseEnabled(true);

        // Handles phone links, the favicon request and load errors for every page shown in this
        // WebView.
        wvBookingManagement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("用户单击超连接", url);
                // The test matches "tel" anywhere in the URL, and returning false at the end
                // leaves loading of every URL, the matched one included, to the WebView.
                if (url.contains("tel")) {
                    // The number is the text after the last slash; a URL with no slash gives index
                    // 0, so the whole URL is used.
                    final String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("mobile-----------> ", mobile);

                    String phoneNumber = mobile;
                    // The confirmation text shows the number with its first three characters
                    // dropped, while the call itself uses mobile unchanged.
                    phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                    DialogUtils.showDialog(ServiceListWebActivity.this, "提示", "是否拨打" + phoneNumber, "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With CALL_PHONE granted the call starts at once; otherwise it is
                            // requested with code 1, and onRequestPermissionsResult starts no call
                            // for that code.
                            callIntent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse(mobile);
                            callIntent.setData(data);
                            if (ActivityCompat.checkSelfPermission(ServiceListWebActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(callIntent);
                            } else {
                                ActivityCompat.requestPermissions(ServiceListWebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }
                    }, "取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets every request load normally on devices that call this
                // overload.
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Favicon requests get the bundled empty icon; if the asset cannot be opened, null
                // lets the request go out normally.
                if (s.toLowerCase().contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null,
                                new BufferedInputStream(webView.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // The frame and path check decides only which log line is written.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.e("TAG", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
                } else {
                    int code = errorResponse.getStatusCode();
                    System.out.println("onReceivedHttpError code = " + code);
                }
                // The swap does not look at isForMainFrame, so a 500 on any request of the page
                // can replace it with the error page while the counter is 1; about:blank clears
                // the failed page first.
                if (errorRetryCount == 1) {
                    int code = errorResponse.getStatusCode();
                    System.out.println("onReceivedHttpError code = " + code);
                    if (500 == code) {
                        view.loadUrl("about:blank");
                        view.loadUrl("file:///android_asset/error.html");
                        errorRetryCount = errorRetryCount + 1;

                    }
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // -2 is WebViewClient.ERROR_HOST_LOOKUP, so only a failed host lookup swaps in the
                // error page, and only while the counter is 1.
                int resultCode = error.getErrorCode();
                LogUtils.log("error", resultCode + "");

                if (errorRetryCount == 1 && resultCode == -2) {
                    view.loadUrl("about:blank");
                    view.loadUrl("file:///android_asset/error.html");
                    LogUtils.log("url", view.getUrl() + "");
                    errorRetryCount = errorRetryCount + 1;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Objects added with addJavascriptInterface become visible from the page's next
                // load, so registering here makes androidRefresh available to the error page and
                // to later loads.
                super.onPageFinished(view, url);
                if (wvBookingManagement != null) {
                    // 在js中调用本地java方法
                    wvBookingManagement.addJavascriptInterface(new RefreshBridge(), "androidRefresh");
                }
            }
        });

        // Each name below is the global object that page scripts call; NavigationBridge takes the
        // plain name "android".
        wvBookingManagement.addJavascriptInterface(new NavigationBridge(), "android");

        wvBookingManagement.addJavascriptInterface(new TokenBridge(), "androidToken");

        wvBookingManagement.addJavascriptInterface(new GroupIdBridge(), "androidGroupId");

        wvBookingManagement.addJavascriptInterface(new DoctorIdBridge(), "androidDoctorId");

        wvBookingManagement.addJavascriptInterface(new ChatTagBridge(), "androidChatTag");

        wvBookingManagement.addJavascriptInterface(new PushTagBridge(), "androidPushTag");

        wvBookingManagement.addJavascriptInterface(new UuIdBridge(), "androidUuId");

        wvBookingManagement.addJavascriptInterface(new TokenErrorBridge(), "androidTokenError");

        wvBookingManagement.addJavascriptInterface(new FileUuidBridge(), "androidFileUuid");

        wvBookingManagement.addJavascriptInterface(new DateTimeBridge(), "androidDateTime");

        wvBookingManagement.addJavascriptInterface(new TitleBridge(), "androidTitle");

        wvBookingManagement.addJavascriptInterface(new SignBridge(), "androidSign");

        wvBookingManagement.addJavascriptInterface(new SignIdBridge(), "androidSignId");

        wvBookingManagement.addJavascriptInterface(new MessageJsonBridge(), "androidMessageJson");

        wvBookingManagement.addJavascriptInterface(new CoordinateBridge(), "androidCoordinate");

        wvBookingManagement.addJavascriptInterface(new FinishBridge(), "androidFinish");

        wvBookingManagement.addJavascriptInterface(new OrgIdBridge(), "androidOrgId");

        wvBookingManagement.addJavascriptInterface(new AccountIdBridge(), "androidAccountId");

        wvBookingManagement.addJavascriptInterface(new SetLabelBridge(), "androidGoSetLabel");

        wvBookingManagement.addJavascriptInterface(new FollowUpBridge(), "androidGoFollowUp");

        wvBookingManagement.addJavascriptInterface(new UserPhoneBridge(), "androidUserPhone");

        wvBookingManagement.addJavascriptInterface(new UserIdBridge(), "androidUserId");

        wvBookingManagement.addJavascriptInterface(new UserIdBridge(), "androidUserId");

        //获取当前登录人的角色
        wvBookingManagement.addJavascriptInterface(new RolerBridge(), "androidRoler");

        //获取expertId
        wvBookingManagement.addJavascriptInterface(new ExpertIdBridge(), "androidExpertId");

        //获取cardId
        wvBookingManagement.addJavascriptInterface(new CardIdBridge(), "androidCardId");

        //获取患者姓名
        wvBookingManagement.addJavascriptInterface(new PatientNameBridge(), "androidPatientName");

        //去提醒
        wvBookingManagement.addJavascriptInterface(new RemindBridge(), "androidGoToRemaind");

        //获取预约类型
        wvBookingManagement.addJavascriptInterface(new OrderTypeBridge(), "androidGetOrderType");

        //获取expertId，为空时返回空串
        wvBookingManagement.addJavascriptInterface(new ExpertIdOrEmptyBridge(), "androidGetExpertId");

        //获取assistantId
        wvBookingManagement.addJavascriptInterface(new AssistantIdBridge(), "androidGetAssistantId");

        //选择群发消息模板
        wvBookingManagement.addJavascriptInterface(new MsgTempBridge(), "androidSelectGroupMsgTemp");

        //刷新订单列表
        wvBookingManagement.addJavascriptInterface(new RefreshOrderBridge(), "androidRefreshIndex");

        //进入就诊记录
        wvBookingManagement.addJavascriptInterface(new FlowRecordBridge(), "androidGoFlowRecord");

        //获取recordId
        wvBookingManagement.addJavascriptInterface(new RecordIdBridge(), "androidGetRecordId");

        // Detects not-found pages by title, drives the progress bar and handles file inputs.
        wvBookingManagement.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);


                // A title containing "404", or equal to the not-found text, swaps in the error
                // page once, under the same counter rule as the WebViewClient handlers.
                if ((title.contains("404") || title.equals("找不到网页"))) {
                    if (errorRetryCount == 1) {
                        wvBookingManagement.loadUrl("about:blank");
                        wvBookingManagement.loadUrl("file:///android_asset/error.html");
                        errorRetryCount = errorRetryCount + 1;
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress step and hidden at 100.
                if (progressbar != null) {
                    progressbar.setVisibility(View.VISIBLE);
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Returning true means this code will answer the callback; openFileChooser and
            // onActivityResult answer it exactly once, and a new request replaces any stored
            // callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                ServiceListWebActivity.this.filePathCallback = filePathCallback;
                ServiceListWebActivity.this.openFileChooser();
                return true;
            }
        });
    }

    /**
     * The storage request does not block the chooser, which opens at once for image content with
     * request code 10000.
     */
    private void openFileChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            this.requestPermissions(perms, 1);
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }


    /**
     * Answers filePathCallback with the picked Uris, or null on cancel, and then clears it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000)
            return;

        if (filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data gives one Uri per item, but a non-null data string then replaces the
                // whole array with a single Uri; for example two clip items plus a data string
                // yield one Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    private AMapLocationListener locationListener;
    /**
     * JSON of the last valid fix, which handler code 2 sends to the page.
     */
    private String coordinateJson = "";

    /**
     * Each call creates a new location client and listener, and every later callback writes to the
     * shared latitude, longitude and coordinateJson fields.
     */
    private void startLocation() {


        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationListener = new AMapLocationListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 marks a successful fix; other codes are dropped without telling
                    // the page.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        LogUtils.log("map", "纬度 -->" + latitude + "经度 -->" + longitude);
                        Gson gson = new Gson();

                        // A fix with either coordinate exactly 0.0 is skipped, so no message is
                        // sent and the client keeps running.
                        if (!(latitude == 0.0) && !(longitude == 0.0)) {
                            CoordinateBean coordinateBean = new CoordinateBean(latitude, longitude);
                            //坐标转换成json传送到前端

                            coordinateJson = gson.toJson(coordinateBean);

                            LogUtils.log("map", coordinateJson.toString());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = coordinateJson;
                            messageHandler.sendMessage(message);
                        }


                    }
                }
            }
        };
        //给定位客户端对象设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }


    /**
     * The image chooser reply comes first, and then replies from routed screens are matched by
     * result code 1, 2 or 3. RESULT_OK is -1 and RESULT_CANCELED is 0, so chooser replies never
     * enter those branches.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            // Computed for the single-Uri callback: null when there is no data or the user
            // cancelled.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
        if (resultCode == 1) {
            tagId = data.getStringExtra("tagId");
            tagName = data.getStringExtra("tagName");
            // Single quotes in the name are escaped because it is placed inside a single-quoted
            // JavaScript string; for example O'Neil becomes O\'Neil.
            String names = tagName.replace("'", "\\'");
            wvBookingManagement.evaluateJavascript("getChatTagCallback('" + tagId + "','" + names + "')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    logResult((String) value);
                }

                public void logResult(String result) {
                    LogUtils.log("onReceiveValue", result);
                }
            });
        } else if (resultCode == 2) {
            String content = data.getStringExtra("content");
            // A null content is concatenated into the call as the text null.
            String escapedContent = content == null ? null : content.replace("'", "\\'");
            wvBookingManagement.evaluateJavascript("groupMsgTempContent('" + escapedContent + "','')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    logResult((String) value);
                }

                public void logResult(String result) {
                    LogUtils.log("onReceiveValue", result);
                }
            });
        } else if (resultCode == 3) {
            tagId = data.getStringExtra("tagId");
            tagName = data.getStringExtra("tagName");
            String names = tagName.replace("'", "\\'");
            wvBookingManagement.evaluateJavascript("tagIdAndName('" + tagId + "','" + names + "')", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    logResult((String) value);
                }

                public void logResult(String result) {
                    LogUtils.log("onReceiveValue", result);
                }
            });
        }
    }

    // 模拟按键事件
    public void sendKeyEvent(final int keyCode) {
        // Instrumentation.sendKeyDownUpSync cannot run on the main thread, so it runs on a new
        // thread; the key reaches onKeyDown, which steps the WebView back.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.img_contact_us, R.id.rollback, R.id.txt, R.id.right_btn})
    public void onViewClicked(View view) {
        // Dispatches the four bound views; the header text and template button act on their
        // current label.
        int id = view.getId();
        if (id == R.id.rollback) {
            // History back is done through a simulated back key; with no history the screen closes
            // and any location client is stopped.
            if (wvBookingManagement.canGoBack()) {
                sendKeyEvent(KeyEvent.KEYCODE_BACK);
            } else {

                finish();
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
            }

            // After the error page has been shown (counter 2) or a refresh (counter 0), the back
            // control also closes the screen, even when the WebView could still go back.
            if (errorRetryCount != 1) {
                finish();
            }

            if (errorRetryCount == 0) {
                finish();
            }

        } else if (id == R.id.img_contact_us) {

            wvBookingManagement.evaluateJavascript("onRightButtonClick()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    logResult((String) value);
                }

                public void logResult(String result) {
                    LogUtils.log("onReceiveValue", result);
                }
            });

        } else if (id == R.id.txt) {
            // Each label calls a different page function; the add label opens a new instance whose
            // url extra is the base URL, so loadPage loads a page only if that value equals one of
            // its case keys.
            if (txtSigning.getText().toString().equals("新增")) {
                Intent intent = new Intent(this, ServiceListWebActivity.class);
                intent.putExtra("url", ApiUrls.getBaseUrl());
                startActivity(intent);
            } else if (txtSigning.getText().toString().equals("保存")) {


                wvBookingManagement.evaluateJavascript("saveFiles()", new ValueCallback() {

                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("onReceiveValue", result);
                    }
                });

            } else if (txtSigning.getText().toString().equals("完成")) {

                wvBookingManagement.evaluateJavascript("saveTagIds()", new ValueCallback() {

                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("onReceiveValue", result);
                    }
                });
            } else if (txtSigning.getText().toString().equals("跳过")) {
                // The skip label does not call the page; it sends the status update in d(), whose
                // reply closes the screens.
                d();
            } else if (txtSigning.getText().toString().equals("上传病历")) {

                wvBookingManagement.evaluateJavascript("upButton()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        LogUtils.log("onReceiveValue", result);
                    }
                });

            }

        } else if (id == R.id.right_btn) {

            // Only the template label opens the message editor.
            if (rightBtnView.getText().toString().equals("模板")) {
                ARouter.getInstance().build("/home/compileSendMsg").withString("type", "0").navigation();
            }

        }
    }

    /**
     * Sends medicalRecordType and cardId to the loader; cardId is null when no case set it, and
     * the reply arrives through accept.
     */
    public void d() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", medicalRecordType + "");
        map.put("cardId", cardId);

        DataLoader dataLoader = (DataLoader) presenter;
        dataLoader.updateTodayViewStatus(this, map, UpdataTodayViewStatusBean.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the @BindView fields and @OnClick handler work
        // only after it.
        ButterKnife.bind(this);

    }

    /**
     * Closes every tracked activity whose local class name differs from main.MainActivity, then
     * this one.
     */
    private void finishAllActivities() {
        //结束除主页外所有打开的 activity
        List<Activity> activities = BaseApplication.getActivities();

        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            Log.i("===", activity.getLocalClassName());
            if (!activity.getLocalClassName().equals("main.MainActivity")) {
                activity.finish();
            }
        }
        finish();
    }

    /**
     * Runs on every resume, first show included, so the page is asked to run its refresh functions
     * each time the screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        Message message = Message.obtain();
        message.what = 3;
        messageHandler.sendMessage(message);

    }

    /**
     * Returns a new DataLoader on each call; createPresenter uses it as the presenter.
     */
    public DataLoader getPresenter() {
        return new DataLoader();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这边给WebView设置了返回键监听
        //如果webview能返回到上一个界面，则直接返回上一个界面，否则退出当前界面
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBookingManagement.canGoBack()) {
            wvBookingManagement.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only code 200 posts the "updateHomeToday" event, but every reply, null included, closes all
     * screens except the main one.
     */
    public void handleUpdateResult(UpdataTodayViewStatusBean entity) {
        if (entity != null && entity.getCode() == 200) {
            EventBus.getDefault().post("updateHomeToday");
        }
        finishAllActivities();
    }

    /**
     * The string reply also closes all screens except the main one, without posting an event.
     */
    @Override
    public void accept(String message) {
        finishAllActivities();
    }
}
