/*
 * Handles JPush broadcasts by dispatching on the intent action. Custom messages and notifications
 * post a message-count refresh over EventBus, and a custom message can clear the isSelectExpert
 * flag and open the studio dialog. Opening a notification routes through ARouter to a page chosen
 * from the message type and the extra data. storeMsgType keeps the message type in SpUtils under
 * "msgType" when a custom message arrives, and the notification-open branch reads it back as its
 * fallback. Registration, rich-push and connection broadcasts are only logged.
 */
package com.melvanor.agent.doctor.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.base.BaseBean;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * When a Robust patch is loaded here, PatchProxy runs the patched code and each guarded method
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last type parsed by storeMsgType; the notification-open path reads the persisted SpUtils
     * copy, not this field.
     */
    private int msgType;

    /**
     * Gson target for the push extra JSON, mapping only msgType, e.g. {"msgType":6} gives 6 and a
     * missing field leaves 0.
     */
    class PushExtra extends BaseBean {
        private int msgType;

        public int getMsgType() {
            return msgType;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1320, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // formatExtras returns an empty string, so the extras part of this log is blank.
        Log.d("JPush", "onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is only logged here, not stored.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("JPush", "接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Stored before anything else so a later notification open can fall back to this type.
            storeMsgType(context, bundle);
            EventBus.getDefault().post("refreshMsgCount");
            String body = intent.getExtras().getString("cn.jpush.android.EXTRA");
            if (body != null) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when msgContent or extraData is missing; the
                    // empty catch swallows it and the logout check is skipped.
                    String msgContent = jsonObject.getString("msgContent");

                    //正常解析
                    String jsonObjectString = jsonObject.getString("extraData");
                    if (jsonObjectString != null) {
                        JSONObject object = new JSONObject(jsonObjectString);
                        String LoginOut = object.getString("LoginOut");
                        String expertId = object.getString("expertId");
                        // The expert selection flag is cleared and the studio dialog opens only
                        // when the stored expertId equals the pushed one and LoginOut is exactly
                        // "Yes", e.g. stored "12", pushed "12" and "Yes" opens it, while "yes"
                        // does not.
                        if (((String) SpUtils.getInstance().get("expertId", "")).equals(expertId) && LoginOut.equals("Yes")) {
                            SpUtils.getInstance().put("isSelectExpert", false);
                            // NEW_TASK is required because navigation starts from a receiver
                            // context.
                            ARouter.getInstance().build("/common/dialog").withString("type", "studio").withString("msgConent", msgContent)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
                        }
                    }
                } catch (JSONException e) {

                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            EventBus.getDefault().post("refreshMsgCount");
            Log.d("JPush", "接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "用户点击打开了通知" + bundle.getString("cn.jpush.android.EXTRA"));
            // Fallback type from the last custom message; a msgType in this push's extra overrides
            // it.
            String msgType = (String) SpUtils.getInstance().get("msgType", "");
            //这里推送人工的两个地方，解析下额外的数据
            //如果是订单接诊提醒
            String body = intent.getExtras().getString("cn.jpush.android.EXTRA");
            if (body != null) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optString turns a numeric msgType such as 6 into "6", so the string
                    // comparison below matches either form.
                    msgType = jsonObject.optString("msgType", msgType);
                    String jsonObjectString = jsonObject.getString("extraData");
                    if (jsonObjectString != null) {
                        JSONObject object = new JSONObject(jsonObjectString);
                        // Type "6" opens the web page with the card id and patient name and stops
                        // there.
                        if (msgType.equals("6")) {
                            String cardId = object.getString("cardId");
                            String patientName = object.getString("name");
                            ARouter.getInstance().build("/webservice/web").withString("cardId", cardId).withString("patientName",
                                    patientName).withString("url", "reServeConfirm").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);
                            return;
                        } else {
                            // Any other type needs orderId, studioName and sdId in extraData; a
                            // missing key throws into the catch, and handling falls through to the
                            // message center page below.
                            String orderId = object.getString("orderId");
                            String studioName = object.getString("studioName");
                            String sdId = object.getString("sdId");
                            // An empty orderId also falls through to the message center page.
                            if (orderId != null && !orderId.equals("")) {
                                String currentSdId = (String) SpUtils.getInstance().get("sdId", "");
                                // If the order's sdId matches the one stored locally, the order
                                // detail page opens; otherwise a dialog shows the order's
                                // studioName.
                                if (currentSdId.equals(sdId)) {
                                    ARouter.getInstance().build("/health/orderDesc").withString("orderId", orderId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                                    return;
                                } else {
                                    ARouter.getInstance().build("/common/dialog").withString("type", "order").withString("msgConent", studioName)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
                                    return;
                                }
                            }
                        }

                    }
                } catch (JSONException e) {

                }
            }
            //用户点击了消息栏、然后点击进去后根据msgtype跳转消息列表的界面
            ARouter.getInstance().build("/messagecenter/center").withString("type", msgType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is only logged.
            Log.d("JPush", "Unhandled intent - " + intent.getAction());
        }
    }

    private void storeMsgType(Context context, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, bundle}, this, changeQuickRedirect, false, 1321, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // Stops when JsonUtils rejects the extra as JSON, leaving the stored type unchanged.
        if (!JsonUtils.isJSONValid3(extra)) {
            return;
        }
        PushExtra pushExtra = gson.fromJson(extra, PushExtra.class);
        if (pushExtra != null) {
            msgType = pushExtra.getMsgType();
            // Stored as a string, e.g. 6 becomes "6", matching the string comparison made when a
            // notification is opened.
            SpUtils.getInstance().put("msgType", "" + msgType);
        }
    }

    /**
     * Returns an empty string for every bundle, so extras never appear in the log.
     */
    private static String formatExtras(Bundle bundle) {
        return "";
    }
}
