/*
 * Sets up the chat SDK once per process and routes its callbacks into the app. getInstance lazily
 * creates the single ChatHelper. init builds the SDK options and continues only when EaseUI's init
 * accepts them; it then stores the context and EaseUI instance, installs the user profile
 * provider, registers the message listener, fetches joined groups and registers the group
 * listener, in that order. Incoming messages are checked against a stored account id to decide
 * between a notification and an EventBus post. Group events are logged, answered with a join
 * request, or turned into a finish-chat event. Most methods first offer the call to PatchProxy and
 * return its result when it reports the call as supported.
 */
package com.melvanor.agent.doctor.common.chat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.domain.RobotUser;
import com.melvanor.agent.doctor.common.event.MessageEventBean;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;


/**
 * Process-wide holder for the chat SDK setup. The message and group listeners are registered once
 * per successful init call and are never removed here.
 */
public class ChatHelper {
    /**
     * Redirect hook passed to every static-level PatchProxy.proxy call in this class; when the
     * returned result is supported, the method returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on first use; getInstance is synchronized, so concurrent first calls still produce
     * only one instance.
     */
    private static ChatHelper instance = null;
    /**
     * Assigned only inside init, after EaseUI accepts the options. setUserProfileProvider, the
     * message listener and getNotifier all dereference it, so they depend on a successful init
     * having run first.
     */
    private EaseUI easeUI;
    /**
     * Context from init; the message listener uses it to reach the ActivityManager.
     */
    private Context context;
    /**
     * Built by registerMessageListener and handed to the chat manager; a further call replaces
     * this reference.
     */
    protected EMMessageListener messageListener = null;

    /**
     * Tag for the EMLog line written per command message.
     */
    private String logTag = "HxEaseuiHelper";
    private Map<String, RobotUser> robotUsers;

    public synchronized static ChatHelper getInstance() {

        // Unlike the instance methods, this call passes null as the target and true as the flag,
        // matching a static method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 789, new Class[0], ChatHelper.class);

        if (proxy.isSupported) {
            return (ChatHelper) proxy.result;
        }

        // The check and the assignment both run under the class lock, so two threads cannot each
        // create an instance.
        if (instance == null) {
            instance = new ChatHelper();
        }

        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {

        // When the redirect takes the call, none of the SDK setup below runs.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 790, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Built once and passed to both EaseUI init calls below.
        EMOptions options = createOptions();
        // Everything below depends on this returning true; on false, init stores nothing, so
        // easeUI and context keep their previous values (null on first use).
        if (EaseUI.getInstance().init(context, options)) {


            this.context = context;
            easeUI = EaseUI.getInstance();
            easeUI.init(this.context, options);


            //debug mode, you'd better set it to false, if you want release your App officially.
            EMClient.getInstance().setDebugMode(true);

            // Must run after the easeUI assignment, because the provider is installed on that
            // field.
            setUserProfileProvider();

            setupChat();
            // 获取自己群组
            try {
                // Runs on the calling thread; a HyphenateException is printed and setup still goes
                // on to register the group listener.
                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            registerGroupListener();
            cleanup();
        }
    }

    private void registerGroupListener() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 791, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each call adds another listener. Calling init twice would deliver every group event
        // twice.
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {

            // Each anonymous class has its own redirect field, separate from ChatHelper's static
            // one.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInvitationReceived(final String groupId, String groupName, String inviter, String reason) {

                if (PatchProxy.proxy(new Object[]{groupId, groupName, inviter, reason}, this, changeQuickRedirect, false, 800, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                //接收到群组加入邀请
                LogUtils.log("group", groupId + "接收到群组加入邀请" + "  groupIdgroupName" + groupName + "inviter" + inviter + "reason" + reason);
                // The invitation is answered with a join request rather than an acceptance, made
                // on a new thread with a fixed reason text; groupId is final so the runnable can
                // capture it.
                new Thread(new Runnable() {

                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 804, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        try {
                            EMClient.getInstance().groupManager().applyJoinToGroup(groupId, "求加入");//需要申请和验证才能加入的，需要owner同意和高通过才能加入群
                        } catch (HyphenateException e) {
                            // A failed request is only printed, with no retry.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onInvitationAccepted(String groupId, String inviter, String reason) {

                if (PatchProxy.proxy(new Object[]{groupId, inviter, reason}, this, changeQuickRedirect, false, 801, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                //收到接受群组加入邀请
                LogUtils.log("group", groupId + "群组邀请被同意" + " groupId" + "inviter" + inviter + "reason" + reason);
            }

            @Override
            public void onInvitationDeclined(String groupId, String invitee, String reason) {
                //收到邀请被拒绝
            }

            @Override
            public void onUserRemoved(String groupId, String groupName) {
                //被踢出群组
            }

            // Any destroyed group posts the same finish-chat event with an empty payload,
            // whichever group it was.
            @Override
            public void onGroupDestroyed(String groupId, String groupName) {

                if (PatchProxy.proxy(new Object[]{groupId, groupName}, this, changeQuickRedirect, false, 802, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                //群组被解散
                EventBus.getDefault().post(new MessageEventBean(MessageEventBean.TYPE_MESSAGE_FINISH_CHAT, ""));
            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {

                if (PatchProxy.proxy(new Object[]{groupId, inviter, inviteMessage}, this, changeQuickRedirect, false, 803, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                //接收邀请时自动加入到群组的通知
                LogUtils.log("group", groupId + "接收邀请时自动加入到群组的通知 groupId" + "inviter" + inviter + "inviteMessage" + inviteMessage);

            }

            // This and the callbacks after it are left empty; the listener interface requires each
            // of them to be overridden.
            @Override
            public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {

            }

            @Override
            public void onMuteListRemoved(String groupId, List<String> mutes) {
            }

            @Override
            public void onAdminAdded(String groupId, String administrator) {

            }

            @Override
            public void onAdminRemoved(String groupId, String administrator) {

            }

            @Override
            public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {

            }

            @Override
            public void onMemberJoined(String groupId, String member) {

            }

            @Override
            public void onMemberExited(String groupId, String member) {

            }

            @Override
            public void onAnnouncementChanged(String groupId, String announcement) {

            }

            @Override
            public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {

            }

            @Override
            public void onSharedFileDeleted(String groupId, String fileId) {

            }

            @Override
            public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
                // 用户申请加入群
            }

            @Override
            public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
                // 加群申请被同意
            }

            @Override
            public void onRequestToJoinDeclined(String groupId, String groupName, String accepter, String reason) {
                // 加群申请被拒绝
            }

        });
    }

    private EMOptions createOptions() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 792, new Class[0], EMOptions.class);
        if (proxy.isSupported) {
            return (EMOptions) proxy.result;
        }

        EMOptions options = new EMOptions();
        // Xiaomi push credentials
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // False means group invitations are not accepted automatically, so they reach
        // onInvitationReceived above.
        options.setAcceptInvitationAlways(false);
        // Read acknowledgements are requested while delivery acknowledgements are turned off.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);

        return options;

    }

    public void setUserProfileProvider() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 793, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Requires easeUI to be set; it is only called from init after the assignment.
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EaseUser getUser(String username) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{username}, this, changeQuickRedirect, false, 805, new Class[]{String.class}, EaseUser.class);
                if (proxy.isSupported) {
                    return (EaseUser) proxy.result;
                }

                // Every username lookup from EaseUI is delegated to findUser.
                return findUser(username);

            }
        });
    }

    private EaseUser findUser(String username) {
        return null;
    }

    public Map<String, RobotUser> getRobotUsers() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 794, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }

        if (isLoggedIn()) {
            Map<String, RobotUser> users = robotUsers;
        }

        return robotUsers;
    }

    public boolean isLoggedIn() {

        PatchProxyResult proix = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 796, new Class[0], Boolean.TYPE);
        if (proix.isSupported) {
            return (Boolean) proix.result;
        }

        // Reports whether the SDK holds an earlier login, as opposed to whether a connection is
        // open right now.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setupChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 797, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        registerMessageListener();  //注册消息监听
    }

    public void registerMessageListener() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 798, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stored in the field first, then added to the chat manager at the end of this method.
        messageListener = new EMMessageListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            private BroadcastReceiver broadcastReceiver = null;

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

                if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 806, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Each message in the batch is handled on its own; refreshMsgList is posted once
                // per message, even when the try block fails.
                for (EMMessage message : messages) {

                    Log.i("TAG", "当前所在页面:" + ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getShortClassName());
                    try {
                        JSONObject userInfo_expertId = null;
                        /**
                         * 区分是主账号和子账号
                         */
                        String userId;
                        // The stored empltype picks which stored id counts as the current user:
                        // "0" selects doctorId, and any other value, including the empty default,
                        // selects expertId. For example, with empltype "0" and doctorId "12", only
                        // messages whose from JSON has expertId "12" notify.
                        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
                            userId = (String) SpUtils.getInstance().get("doctorId", "");

                        } else {
                            userId = (String) SpUtils.getInstance().get("expertId", "");
                        }
                        // The sender info is read from the current message's "from" JSON.
                        String from = message.getStringAttribute("from");
                        // A from value that is not JSON, or an expertId that is not a string,
                        // throws here; the catch below swallows the exception, so that message
                        // gets neither a notification nor a homeNewMessage post.
                        userInfo_expertId = new JSONObject(from);

                        //判断是否为当前用户的消息
                        if (((String) userInfo_expertId.get("expertId")).equals(userId)) {
                            //系统推送
                            if (!easeUI.hasForegroundActivies()) {
                                // Reached when EaseUI reports no foreground activity; in the
                                // foreground case the notifier only vibrates and plays a tone.
                                getNotifier().onNewMsg(message);
                            } else {
                                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                            }

                        } else {
                            // Messages for another expertId get no notification. Instead a sticky
                            // homeNewMessage string is posted, so a subscriber that registers
                            // later still receives the latest one.
                            EventBus.getDefault().postSticky("homeNewMessage");
                        }
                    } catch (Exception e) {

                    }

                    // Sticky as well, so the latest refreshMsgList stays available to subscribers
                    // that register afterwards.
                    EventBus.getDefault().postSticky("refreshMsgList");
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

                if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 807, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Command messages are only logged, one line each, with no further handling.
                for (EMMessage message : messages) {
                    EMLog.d(logTag, "receive command message");
                }
            }

            // This and the read, delivered, recalled and changed callbacks below are left empty.
            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };

        // Each call adds one registration; no code in this class removes it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public EaseNotifier getNotifier() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 799, new Class[0], EaseNotifier.class);
        if (proxy.isSupported) {
            return (EaseNotifier) proxy.result;
        }

        // Returns the same notifier as EaseUI.getInstance().getNotifier() once init has
        // succeeded. Before that, easeUI is null.
        return easeUI.getNotifier();
    }

    private void cleanup() {

    }
}
