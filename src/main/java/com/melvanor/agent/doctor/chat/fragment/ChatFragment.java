/*
 * Rebuilds a list of chat-client conversations in refresh, which notifies the inner adapter,
 * stores the unread total and posts "updateMsgCount". refresh runs on each onResume and whenever a
 * "refreshMsgList" string arrives on EventBus. The fragment registers on the bus in initView and
 * unregisters in onDestroy. For each row, the adapter reads the other side's name and picture from
 * the last message through peer and attribute. A tap builds an ARouter request to "/chat/chat"
 * from the conversation and that message.
 */
package com.melvanor.agent.doctor.chat.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.melvanor.agent.doctor.chat.R;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The chat tab: the chat client's conversations, latest first, each with the other side's name and
 * picture, the last message, its time and the unread count; a tap opens the chat. The unread total
 * is saved as "unreadMsgCount" for the main screen's chat tab and the launcher badge.
 */
public class ChatFragment extends BaseFragment {
    /**
     * Owned by the fragment and read by ConversationAdapter by position; refresh is the only
     * method that changes it.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private RecyclerView list;

    @Override
    public View createView() {
        // The layout's root is the RecyclerView itself, so the inflated view is cast straight to
        // it.
        list = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_chat, null);
        return list;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new ConversationAdapter());
        // The adapter must be set before this call: the subscription is sticky, so a stored
        // "refreshMsgList" is delivered on registering, and refresh calls list.getAdapter().
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** ChatHelper posts this for every message that arrives. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        if ("refreshMsgList".equals(event)) {
            refresh();
        }
    }

    private void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Leaving out conversations without a last message also keeps the comparator and
            // onBindViewHolder from dereferencing a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b to a puts the newest first: for a at 100 and b at 200,
                // Long.compare(200, 100) is 1, so a sorts after b.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        list.getAdapter().notifyDataSetChanged();
        // The total is read from the chat client as a whole rather than summed over the shown
        // rows.
        SpUtils.getInstance().put("unreadMsgCount", EMClient.getInstance().chatManager().getUnreadMessageCount());
        EventBus.getDefault().post("updateMsgCount");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * getStringAttribute throws HyphenateException when the attribute cannot be read as a string,
     * and that case yields an empty string, so callers need no try block.
     */
    private static String attribute(EMMessage message, String name) {
        try {
            return message.getStringAttribute(name);
        } catch (HyphenateException e) {
            return "";
        }
    }

    /** The other side as the last message names it: a sent one carries the chat's nick and url, a received one its sender ("from"). */
    private static String peer(EMMessage message, String name) {
        if (message.direct() == EMMessage.Direct.SEND) {
            return attribute(message, name);
        }
        try {
            // The "from" attribute must hold a JSON object; if it is absent or not valid JSON, the
            // parse throws and the raw sender id from getFrom is returned instead, and optString
            // gives "" when the object lacks the key.
            return new JSONObject(attribute(message, "from")).optString(name);
        } catch (JSONException e) {
            return message.getFrom();
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.talk_item, null);
            // View.inflate with a null parent drops the layout's own width and height, so
            // full-width row params are set by hand.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final EMConversation conversation = conversations.get(position);
            final EMMessage last = conversation.getLastMessage();
            // Name and picture are read from the last message on every bind, so they follow the
            // newest message.
            final String nick = peer(last, "nick");
            final String url = peer(last, "url");
            holder.name.setText(nick);
            // Only text bodies give a preview; any other body type leaves the line empty.
            holder.lastMsg.setText(last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            // Month-day and 24-hour time in the device's time zone, without the year.
            holder.time.setText(new SimpleDateFormat("MM-dd HH:mm").format(last.getMsgTime()));
            int unread = conversation.getUnreadMsgCount();
            holder.redPoint.setText(String.valueOf(unread));
            // The count text is set even when zero hides the badge, so a recycled row shows its
            // own count once the badge is visible again.
            holder.redPoint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            Glide.with(ChatFragment.this).load(url).apply(new RequestOptions().placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon)).into(holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Group chats map to chatType 2 and every other conversation type to 1.
                    boolean group = conversation.getType() == EMConversation.EMConversationType.GroupChat;
                    // recordId and myChatType come from the last message's attributes and are
                    // empty strings when it lacks them.
                    ARouter.getInstance().build("/chat/chat").withInt("chatType", group ? 2 : 1).withString("nick", nick)
                            .withString("url", url).withString("userId", conversation.conversationId())
                            .withString("recordId", attribute(last, "recordId")).withString("myChatType", attribute(last, "chatType")).navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        /**
         * Looks up the row's five views once per inflated row.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView lastMsg;
            final TextView time;
            final TextView redPoint;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.img_talk_icon);
                name = itemView.findViewById(R.id.txt_talk_name);
                lastMsg = itemView.findViewById(R.id.txt_talk_last_msg);
                time = itemView.findViewById(R.id.txt_talk_time);
                redPoint = itemView.findViewById(R.id.red_point);
            }
        }
    }
}
