// Stand-in for the Hyphenate chat SDK's group manager (com.hyphenate.chat.EMGroupManager, not served). There is no
// chat server: join requests are kept in memory, and groupDestroyed() is what the server's push does when an owner
// dismisses a group.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final List<EMGroupChangeListener> listeners = new ArrayList<>();
    /** groupId -> reason of each join request sent. */
    private final Map<String, String> joinRequests = new LinkedHashMap<>();

    /** Nothing to fetch: the groups are the ones this client has taken part in. */
    public void getJoinedGroupsFromServer() throws HyphenateException {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        joinRequests.put(groupId, reason);
    }

    /** The group's owner dismissed it: every listener hears it. */
    public void groupDestroyed(String groupId, String groupName) {
        for (EMGroupChangeListener listener : new ArrayList<>(listeners)) {
            listener.onGroupDestroyed(groupId, groupName);
        }
    }
}
