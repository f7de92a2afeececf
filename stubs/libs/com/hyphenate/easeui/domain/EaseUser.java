// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui, not served): a chat user.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
