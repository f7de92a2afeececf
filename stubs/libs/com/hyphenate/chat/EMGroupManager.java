// Stand-in for the Hyphenate chat SDK's group manager (com.hyphenate.chat.EMGroupManager, not served). There is no
// chat server: join requests are kept in memory (getJoinRequests() is what the server received), and
// invitationReceived() and groupDestroyed() are what the server's push does when an owner invites the user or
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

    public synchronized void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        // Only recorded, so no HyphenateException is ever thrown here, unlike the SDK when the
        // server refuses the request.
        joinRequests.put(groupId, reason);
    }

    /** The join requests sent: groupId -> reason. */
    public synchronized Map<String, String> getJoinRequests() {
        return new LinkedHashMap<>(joinRequests);
    }

    /** An owner invites the user: accepted at once if the options say so, else the listeners decide. */
    public void invitationReceived(String groupId, String groupName, String inviter, String reason) {
        boolean accept = EMClient.getInstance().getOptions().getAcceptInvitationAlways();
        for (EMGroupChangeListener listener : new ArrayList<>(listeners)) {
            if (accept) {
                listener.onAutoAcceptInvitationFromGroup(groupId, inviter, reason);
            } else {
                listener.onInvitationReceived(groupId, groupName, inviter, reason);
            }
        }
    }

    /** The group's owner dismissed it: every listener hears it. */
    public void groupDestroyed(String groupId, String groupName) {
        for (EMGroupChangeListener listener : new ArrayList<>(listeners)) {
            listener.onGroupDestroyed(groupId, groupName);
        }
    }
}
