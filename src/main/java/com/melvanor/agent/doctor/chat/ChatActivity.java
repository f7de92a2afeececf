/*
 * Hosts a DoctorChatFragment and feeds it the peer user id, chat type, myChatType and the expert
 * id taken from the intent or from SharedPreferences. Text returned by another activity with
 * result code 100 goes to the fragment's sendText. A finish-chat event from EventBus shows a
 * dialog whose button closes the screen. ButterKnife binding and EventBus registration start in
 * onCreate and end in onDestroy, so the two methods must stay paired.
 */
package com.melvanor.agent.doctor.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.chat.fragment.DoctorChatFragment;
import com.melvanor.agent.doctor.common.event.MessageEventBean;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Created in onCreate; onActivityResult calls into it and relies on onCreate having run.
     */
    private DoctorChatFragment chatFragment;
    private int chatType;
    private Unbinder unbinder;
    private String myChatType;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a patch takes over, its code replaces the whole body, including super.onCreate and
        // the fragment setup below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 524, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        unbinder = ButterKnife.bind(this);
        // Without the matching unregister in onDestroy, the default bus would keep referencing
        // this activity after it is gone.
        EventBus.getDefault().register(this);
        getSupportActionBar().hide();
        Intent intent = getIntent();
        String nick = intent.getStringExtra("nick");
        String expertId = intent.getStringExtra("expertId");
        // 未传入专家Id时按当前账号类型取本地保存的Id
        if (expertId == null || expertId.equals("")) {
            if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
                expertId = (String) SpUtils.getInstance().get("doctorId", "");
            } else {
                expertId = (String) SpUtils.getInstance().get("expertId", "");
            }
        }
        myChatType = getIntent().getStringExtra("myChatType");
        // Falls back to 0 when the extra is missing; myChatType above stays null in that case and
        // is passed on unchanged.
        chatType = intent.getIntExtra("chatType", 0);
        // With no nick, the headline keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(nick)) {
            txtHeadline.setText(nick);
        } else {
            String receiverId = intent.getStringExtra("userId");
        }
        chatFragment = new DoctorChatFragment();
        Bundle bundle = new Bundle();
        // userId is read again from the intent; a missing extra reaches the fragment as null.
        bundle.putString("userId", intent.getStringExtra("userId"));
        bundle.putString("myChatType", myChatType);
        bundle.putString("expertId", expertId);
        bundle.putInt("chatType", chatType);
        chatFragment.setArguments(bundle);
        // commit only schedules the transaction, so the fragment attaches later and reads its
        // arguments then.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 525,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 is the contract with the launched screen; its Intent is read without a
        // check, so a caller that returns 100 must also supply the "msg" extra.
        if (resultCode == 100) {
            String msg = data.getStringExtra("msg");
            chatFragment.sendText(msg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEventBean messageEventBean) {
        if (PatchProxy.proxy(new Object[]{messageEventBean}, this, changeQuickRedirect, false, 526, new Class[]{MessageEventBean.class}, void.class).isSupported) {
            return;
        }
        // Event types other than finish-chat are ignored.
        if (messageEventBean.getType() == MessageEventBean.TYPE_MESSAGE_FINISH_CHAT) {
            // The subscription already runs on the main thread, and runOnUiThread then runs the
            // Runnable at once rather than posting it.
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 530, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // Only the positive button is given a listener; the two trailing arguments are
                    // null.
                    DialogUtils.showDialog(ChatActivity.this, "", "", "", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 531,
                                    new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                                return;
                            }
                            finish();
                        }
                    }, null, null);
                }
            });
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 527,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus gain because the system can reset UI visibility flags. The
        // light-status-bar flag asks for dark status icons, and layout-hide-navigation lets
        // content be laid out behind the navigation bar.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @OnClick({R.id.rollback})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 528, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 529, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // unbind clears the view fields and throws if it is called a second time.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
