// Stand-in for the Hyphenate chat SDK's client (com.hyphenate.chat.EMClient, not served). There is no
// chat server here: the client keeps its state in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Logs the user in to the chat; with no server to ask, the login always succeeds. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /** Logs the user out of the chat; returns 0, the SDK's success code. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
