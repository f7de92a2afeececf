// Stand-in for the chat screen of the app's customised EaseUI module (com.hyphenate.easeui.ui.EaseChatFragment,
// not served). It lists the conversation's messages (new ones as they arrive), sends the typed text, a picked
// picture, a voice recording (press and hold the voice button to record, release to send), and hands each message to the app's helper: attributes, then sendToServer, before the chat client sends
// it. The extend menu has the album (the app picks the picture, the result comes back here) and quick replies
// (the app's list at route /chat/quickReply answers the chat screen with result code 100).
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
    public static final int ITEM_ALBUM = 12;
    public static final int ITEM_QUICK_REPLY = 13;
    private static final int REQUEST_QUICK_REPLY = 100;

    protected int chatType;
    protected String toChatUsername;
    private EaseChatFragmentHelper chatFragmentHelper;
    private EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private ListView messageList;
    private EditText inputText;
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username, EMMessage message);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void sendToServer(EMMessage message);
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage message : received) {
                if (toChatUsername != null && toChatUsername.equals(message.conversationId()) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            refresh();
                        }
                    });
                }
            }
        }

        public void onCmdMessageReceived(List<EMMessage> received) {
        }

        public void onMessageRead(List<EMMessage> received) {
        }

        public void onMessageDelivered(List<EMMessage> received) {
        }

        public void onMessageRecalled(List<EMMessage> received) {
        }

        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(inflater.getContext());
        messageList.setId(android.R.id.list);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputBar.addView(menuItem(android.R.id.button2, "相册", ITEM_ALBUM));
        inputBar.addView(menuItem(android.R.id.button3, "快捷回复", ITEM_QUICK_REPLY));
        inputText = new EditText(inflater.getContext());
        inputText.setId(android.R.id.edit);
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = inputText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    inputText.setText("");
                    sendTextMessage(content);
                }
            }
        });
        inputBar.addView(send);
        Button voice = new Button(inflater.getContext());
        voice.setId(android.R.id.toggle);
        voice.setText("按住说话");
        voice.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording(event.getAction() == MotionEvent.ACTION_UP);
                }
                return true;
            }
        });
        inputBar.addView(voice);
        root.addView(inputBar);
        return root;
    }

    private Button menuItem(int id, String label, final int itemId) {
        Button item = new Button(getContext());
        item.setId(id);
        item.setText(label);
        item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, v)) {
                    return;
                }
                if (itemId == ITEM_QUICK_REPLY) {
                    ARouter.getInstance().build("/chat/quickReply").navigation(getActivity(), REQUEST_QUICK_REPLY);
                }
            }
        });
        return item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chatType = getArguments().getInt("chatType", 1);
        toChatUsername = getArguments().getString("userId");
        setUpView();
    }

    protected void setUpView() {
        EMConversation.EMConversationType type = chatType == 1 ? EMConversation.EMConversationType.Chat
                : chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageList.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    private void refresh() {
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        messageList.setSelection(messages.size() - 1);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    private void startRecording() {
        voiceFile = new File(getContext().getCacheDir(), "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        recordStart = SystemClock.elapsedRealtime();
    }

    /** Ends the recording; released on the button, it is sent with its length in seconds. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        if (!send) {
            voiceFile.delete();
            return;
        }
        if (voiceFile.length() == 0) {
            // Robolectric's shadowed recorder writes no file: write an empty AMR recording (its header)
            try (FileOutputStream out = new FileOutputStream(voiceFile)) {
                out.write("#!AMR\n".getBytes());
            } catch (IOException e) {
                return;
            }
        }
        sendVoiceMessage(voiceFile.getAbsolutePath(), (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.sendToServer(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** The picture picked from the album (the app starts the picker with request code ITEM_ALBUM). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ITEM_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                sendImageMessage(uri.getPath());
                return;
            }
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    sendImageMessage(cursor.getString(0));
                }
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** A row per message: the sender's avatar and the bubble, sent ones on the right. */
    private class MessageAdapter extends BaseAdapter {
        public int getCount() {
            return messages.size();
        }

        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(sent ? Gravity.END : Gravity.START);
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setId(android.R.id.icon);
            avatar.setBackgroundColor(Color.LTGRAY);
            avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarClick(message.getFrom(), message);
                    }
                }
            });
            avatar.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            TextView bubble = new TextView(parent.getContext());
            bubble.setId(android.R.id.text1);
            bubble.setPadding(16, 8, 16, 8);
            bubble.setText(message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage()
                    : message.getType() == EMMessage.Type.IMAGE ? "[图片]" : "[语音]");
            bubble.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    return true;
                }
            });
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            if (sent) {
                row.addView(bubble);
                row.addView(avatar, size, size);
            } else {
                row.addView(avatar, size, size);
                row.addView(bubble);
            }
            return row;
        }
    }
}
