// Stand-in for the Hyphenate chat SDK's client (com.hyphenate.chat.EMClient, not served). There is no chat server
// here: the client keeps its state in memory, for the app process it was initialised in.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private Context appContext;
    private EMOptions options = new EMOptions();
    private String currentUser;
    private boolean debugMode;
    private String pushToken;
    private EMChatManager chatManager = new EMChatManager();
    private EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client for an app process; a new process starts with no user, chats or listeners. */
    public void init(Context context, EMOptions options) {
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            this.options = options;
            currentUser = null;
            chatManager = new EMChatManager();
            groupManager = new EMGroupManager();
        }
    }

    public EMOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Logs the user in to the chat; with no server to ask, the login always succeeds. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        // Called before login returns, on the caller's thread; the SDK calls back later, from its
        // own thread.
        callback.onSuccess();
    }

    /** Logs the user out of the chat; returns 0, the SDK's success code. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The device's HMS push token, for the server to push offline messages to. */
    public void sendHMSPushTokenToServer(String appId, String token) {
        pushToken = token;
    }
}
