/*
 * Customizes the EaseUI chat screen for the doctor side: it styles the status bar, adds sender
 * details and offline push text to outgoing messages, and posts messages to a save endpoint.
 * setUpView registers this fragment as its own chat helper and marks robot chats, so the base
 * fragment can call back into onSetMessageAttributes, onAvatarClick, onExtendMenuItemClick and
 * onSetCustomChatRowProvider. Sender values come from SpUtils preferences, the fragment arguments
 * and the host activity's intent extras. sendToServer posts a message's text or file with
 * HttpUtils, and the replies go through saveMsgCallback into handleResponse, which switches to the
 * UI thread. Most methods first offer the call to the patch proxy and return the proxy's result
 * when it reports that it handled the call.
 */
package com.melvanor.agent.doctor.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.DoctorDetailsActivity;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.domain.RobotUser;
import com.melvanor.agent.doctor.common.chat.ChatHelper;
import com.melvanor.agent.doctor.common.utils.ApiUrls;
import com.melvanor.agent.doctor.common.utils.HttpUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义聊天页面
 */
public class DoctorChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Patch redirect used by this class's PatchProxy guards; whenever a guard reports the call as
     * supported, the method returns right away and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to true only in setUpView, when the single-chat peer is in the robot user map, and never
     * set back to false; onSetMessageAttributes reads it to add the robot flag.
     */
    private boolean robotChat;
    /**
     * Assigned in onSetMessageAttributes: the doctorId preference when empltype is "0", otherwise
     * the expertId preference.
     */
    private String targetId;
    /**
     * One callback is shared by the text and file save requests in sendToServer; the boolean
     * passed to handleResponse tells a transport failure apart from a server reply.
     */
    private Callback saveMsgCallback = new Callback() {
        public static ChangeQuickRedirect patchRedirect;

        public void onFailure(Call call, IOException e) {
            if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 652, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                return;
            }
            DoctorChatFragment.this.handleResponse(e.getMessage(), false);
        }

        public void onResponse(Call call, Response response) throws IOException {
            if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 653, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                return;
            }
            // string() reads the whole reply body into memory; an IOException while reading it is
            // thrown out of onResponse.
            DoctorChatFragment.this.handleResponse(response.body().string(), true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If a loaded patch handles this call, its view is returned and none of the status bar
        // setup below runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 638, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }

        // 状态栏文字颜色 (dark == true 的话状态栏文字为黑色)
        setStatusBarDark(getActivity(), true);

        // 利用系统的设置设置状态栏文字为黑色，Android 6.0+有效果
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // LAYOUT_FULLSCREEN above lets the content draw under the status bar, so the content view
        // is pushed down by the status bar height to keep the chat from sitting under it.
        applyStatusBarPadding();

        // The chat layout itself comes from the base fragment; this override only changes the
        // window before that inflation.
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        return mainView;
    }

    /**
     * Lets the host send a text message through the base fragment's text send path.
     */
    public void sendText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, patchRedirect, false, 639, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        sendTextMessage(content);
    }

    /**
     * Returns true only when the MIUI window flag is found and set by reflection; on other systems
     * the class lookup throws, the exception is logged and false is returned, and the standard
     * light status bar flag in onCreateView is left to do the work.
     */
    public static boolean setStatusBarDark(Activity activity, boolean dark) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, new Byte(dark ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 640, new Class[]{Activity.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }

        // MIUI 的状态栏深色模式，通过反射设置
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is always darkModeFlag and the first is the flag or 0, so the
            // call switches only the dark mode bit on or off.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On API 21 and above the window paints the status bar white itself; below that, a white view
     * with the status bar height is added to the decor view to stand in for the bar colour.
     */
    private void applyStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 641, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ViewGroup contentView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // setPadding replaces any earlier padding rather than adding to it, so if
        // status_bar_height is 72 px the content always starts 72 px down, even after repeated
        // calls.
        contentView.setPadding(0, getStatusBarHeight(), 0, 0);

        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();

            View statusBarView = new View(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBarView.setBackgroundColor(Color.parseColor("#ffffff"));

            decorView.addView(statusBarView, params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 642, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, and the height
     * then stays 0, so no top padding is applied.
     */
    public int getStatusBarHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 643, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The helper and the robot flag are set before super.setUpView runs, so they are in place
     * while the base fragment sets up the chat.
     */
    @Override
    public void setUpView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setChatFragmentHelper(this);
        if (chatType == 1) { // 单聊
            Map<String, RobotUser> robotMap = ChatHelper.getInstance().getRobotUsers();
            // A null robot map or a peer who is not in it leaves robotChat false.
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                robotChat = true;
            }
        }
        super.setUpView();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 645, new Class[]{EMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (robotChat) { // 是否是给机器人发消息
            message.setAttribute("em_robot_message", robotChat);
        }
        //发送消息携带的参数
        String nick = (String) SpUtils.getInstance().get("emplName", "");
        String avatar = (String) SpUtils.getInstance().get("doctorPictUrl", "");
        String type = (String) SpUtils.getInstance().get("empltype", "");
        // SpUtils is given "" as the default, so a missing empltype is not "0" and the expertId
        // preference is picked.
        if (type.equals("0")) {
            targetId = (String) SpUtils.getInstance().get("doctorId", "");
        } else {
            targetId = (String) SpUtils.getInstance().get("expertId", "");
        }
        JSONObject from = new JSONObject();
        try {
            from.put("nick", nick);
            from.put("url", avatar);
            from.put("expertId", getArguments().getString("expertId"));
            from.put("userId", (String) SpUtils.getInstance().get("doctorId", ""));
            from.put("isDoctor", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This "chatType" attribute is the myChatType argument string and is separate from the
        // base fragment's numeric chatType field.
        message.setAttribute("chatType", getArguments().getString("myChatType"));
        message.setAttribute("from", from);
        // getStringExtra returns null when an extra is missing, so nick, url and recordId can be
        // set as null attributes.
        message.setAttribute("nick", getActivity().getIntent().getStringExtra("nick"));
        message.setAttribute("url", getActivity().getIntent().getStringExtra("url"));
        message.setAttribute("recordId", getActivity().getIntent().getStringExtra("recordId"));
        //离线扩展
        JSONObject ext = new JSONObject();
        try {
            ext.put("em_push_name", nick);
            // Default push text, used for any body other than text, voice or image; a text message
            // instead pushes its own text.
            String extContent = "给您发了一条消息";
            if (message.getBody() instanceof EMTextMessageBody) {
                extContent = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                extContent = "给您发了一条语音";
            } else if (message.getBody() instanceof EMImageMessageBody) {
                extContent = "给您发了一张图片";
            }
            ext.put("em_push_content", extContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // em_apns_ext carries the push name and content used for offline notifications.
        message.setAttribute("em_apns_ext", ext);


    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 646, new Class[0], EaseCustomChatRowProvider.class);
        if (patchProxyResult.isSupported) {
            return (EaseCustomChatRowProvider) patchProxyResult.result;
        }
        return new ChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
    }

    /**
     * Reads the "from" attribute as a JSON string; if it is missing, is not a string, or lacks a
     * key, the exception is logged and isDoctor stays empty.
     */
    @Override
    public void onAvatarClick(String username, EMMessage message) {
        if (PatchProxy.proxy(new Object[]{username, message}, this, patchRedirect, false, 647, new Class[]{String.class, EMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        String userId = "";
        String isDoctor = "";
        Map<String, Object> ext = message.ext();
        try {
            JSONObject jsonObject = new JSONObject((String) ext.get("from"));
            userId = (String) jsonObject.get("userId");
            isDoctor = (String) jsonObject.get("isDoctor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty isDoctor means the sender data could not be read, so the click does nothing.
        if (!isDoctor.equals("")) {
            // "0" is the value this fragment writes for its own messages and opens the doctor
            // details screen; any other value opens the web route for the patient detail page,
            // with the id passed as accountId.
            if (isDoctor.equals("0")) {
                Intent intent = new Intent(getActivity(), DoctorDetailsActivity.class);
                intent.putExtra("doctorId", userId);
                startActivity(intent);
            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/webservice/web").withString("accountId", userId).withString("url", "PatientList/detail").navigation();
            }
        }

    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // 消息框点击事件，如需覆盖，return true
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // 消息框长按
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(itemId), view}, this, patchRedirect, false, 648, new Class[]{Integer.TYPE, View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Item 12 opens the picker; the method returns false for every id, including 12.
        switch (itemId) {
            case 12://相册
                openImagePicker();
                break;
        }
        return false;
    }

    /**
     * Below API 19 it opens a generic chooser for openable content of any type; from API 19 it
     * picks from the external image store. The result comes back with request code 12, the same as
     * the menu item id.
     */
    public void openImagePicker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 12);
    }

    /**
     * Saves a copy of the message on the server: text goes as a form with its text, while image
     * and voice messages go as a file upload of the body's local file together with the same form
     * fields.
     */
    @Override
    public void sendToServer(EMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 650, new Class[]{EMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        message.status();
        EMMessage.Status successStatus = EMMessage.Status.SUCCESS;
        // The status callback only logs success, errors and progress; it does not change the
        // message or the UI.
        message.setMessageStatusCallback(new EMCallBack() {
            public static ChangeQuickRedirect patchRedirect;

            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 654, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Log.i("TAG", "");
            }

            public void onError(int i, String s) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, patchRedirect, false, 655, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.i("TAG", s);
            }

            public void onProgress(int i, String s) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, patchRedirect, false, 656, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.i("TAG", s);
            }
        });

        // 按运行环境选择保存聊天记录的接口地址
        String url = ApiUrls.getBaseUrl() + "chat/saveMsg";
        // Channels "1" to "4" replace the ApiUrls base address, "3" and "4" share one address, and
        // any other channel keeps the default.
        if (BaseApplication.channel.equals("1")) {
            url = "https://api-doctor.example/chat/saveMsg";
        } else if (BaseApplication.channel.equals("2")) {
            url = "https://203.0.113.10:9003/chat/saveMsg";
        } else if (BaseApplication.channel.equals("3")) {
            url = "https://api-oper-service.example/chat/saveMsg";
        } else if (BaseApplication.channel.equals("4")) {
            url = "https://api-oper-service.example/chat/saveMsg";
        }

        String recordId = getActivity().getIntent().getStringExtra("recordId");
        Log.e("recordId", "recordId == " + recordId);
        long msgTime = message.getMsgTime();
        // Formats the message's epoch milliseconds in the device's default time zone; for example,
        // 0 ms in a UTC zone gives 1970-01-01 00:00:00.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(msgTime);
        Map<String, String> map = new HashMap<>();
        // A missing recordId extra is sent as an empty string rather than being left out.
        map.put("recordId", recordId == null ? "" : recordId);
        map.put("writeTime", format);
        // Appending "" turns the stored doctor id into a string, whatever type the preference
        // returns.
        map.put("writer", SpUtils.getInstance().get("doctorId", "") + "");
        map.put("requestType", "1");
        map.put("writerType", "1");
        // msgType is "1" for text, "2" for image and "3" for voice.
        if (message.getType().equals(EMMessage.Type.TXT)) {
            map.put("msgType", "1");
            map.put("txt", ((EMTextMessageBody) message.getBody()).getMessage());
            try {
                HttpUtils.postForm(getContext(), url, map, saveMsgCallback);
            } catch (IOException e) {
                // 保存失败时不做处理
            }
        } else {
            if (message.getType().equals(EMMessage.Type.IMAGE)) {
                map.put("msgType", "2");
                map.put("file_type", "jpg");
            } else if (message.getType().equals(EMMessage.Type.VOICE)) {
                // Only voice messages send their recorded length, as msg_time.
                int length = ((EMVoiceMessageBody) message.getBody()).getLength();
                map.put("msg_time", length + "");
                map.put("msgType", "3");
                map.put("file_type", "amr");
            }

            try {
                HttpUtils.uploadFile(url, ((EMFileMessageBody) message.getBody()).getLocalUrl().toString(), map, saveMsgCallback);
            } catch (IOException e) {
                // 保存失败时不做处理
            }
        }
    }

    /**
     * Leaves early once the fragment is detached, because getActivity() is then null; otherwise it
     * moves to the UI thread, since the HTTP callback may run off the main thread.
     */
    private void handleResponse(final String result, final boolean success) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 651, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 657, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only server replies are parsed; a failure message, or a reply that is not JSON
                // or lacks "msg", does nothing more than log a JSONException at most.
                if (success) {
                    try {
                        JSONObject res = new JSONObject(result);
                        res.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Gives custom row types to call messages: a text message flagged is_voice_call is 1 when sent
     * and 2 when received, is_video_call gives 3 or 4, and anything else is 0.
     */
    private final class ChatRowProvider implements EaseCustomChatRowProvider {

        public static ChangeQuickRedirect patchRedirect;

        public int getCustomChatRowTypeCount() {
            // Reports 12 custom row types to the adapter.
            return 12;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 658, new Class[]{EMMessage.class}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            if (message.getType() == EMMessage.Type.TXT) {
                // 语音通话消息
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    // The voice call flag is checked first, so a message carrying both flags is
                    // treated as a voice call.
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                    // 视频通话消息
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            return null;
        }
    }
}
