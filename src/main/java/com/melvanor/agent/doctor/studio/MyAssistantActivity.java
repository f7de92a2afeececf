/*
 * Shows the doctor's assistants as a sorted list, with a letter side bar to jump through it, a
 * name filter, and delete on long press. initView starts a shimmer placeholder and calls
 * setupRecyclerView, which ends with refresh(); that fires onRefresh and so the first
 * loadAssistants, and each keystroke in the name field loads again. Answers return through
 * accept(Object), which sends delete answers to onDeleteSuccess and all others to
 * onAssistantsLoaded. The assistants list feeds the adapter and the click listeners by position,
 * and selectedPosition carries the long-pressed row from the dialog to the delete answer.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.DoctorSortAdapter;
import com.melvanor.agent.doctor.studio.bean.DeleteAssBean;
import com.melvanor.agent.doctor.studio.bean.GetAssistantBean;
import com.melvanor.agent.doctor.studio.presenter.GetAssistantDoctorComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is passed as the callback to each DataLoader request, so the two accept overloads
 * are where results come back: parsed objects go to accept(Object) and plain text to
 * accept(String).
 */
public class MyAssistantActivity extends BaseActivity implements Callbacks.UserSetter, Callbacks.TextHandler {

    /**
     * Static hook checked by every PatchProxy.proxy call in this class; when a patch handles a
     * call, that method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.xrlv_assistant_list)
    XRecyclerView xrlvAssistantList;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.et_doctor_name)
    EditText etDoctorName;
    @BindView(R.id.rl_new_assistant)
    RelativeLayout rlNewAssistant;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    /**
     * Kept as a field so the side bar listener can scroll to an adapter position.
     */
    private LinearLayoutManager layoutManager;
    private DoctorSortAdapter adapter;
    private GetAssistantDoctorComparator assistantPresenter;
    /**
     * Passed to the adapter at construction and read by position in both click listeners; each
     * list answer clears it and fills it again.
     */
    private List<GetAssistantBean.RecordsBean> assistants;
    /**
     * Set when a delete is confirmed; onDeleteSuccess removes the row at this index.
     */
    private int selectedPosition;
    /**
     * Holds only the most recent loading dialog, since each request overwrites it before the
     * handlers dismiss it.
     */
    private Dialog loadingDialog;

    // Untyped callback entry point; forwards to the handler of the answer's kind
    @Override
    public void accept(Object o) {
        // Any object that is not a DeleteAssBean is cast to GetAssistantBean and handled as a list
        // answer.
        if (o instanceof DeleteAssBean) onDeleteSuccess((DeleteAssBean) o); else onAssistantsLoaded((GetAssistantBean) o);
    }

    @Override
    public BasePresenter createPresenter() {
        // Built by createDataLoader so the request methods can cast presenter to DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assistant;
    }

    @Override
    public void initView() {
        // Every method opens with this check: when a patch reports isSupported, it has handled the
        // call and the body below does not run.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list stays hidden behind the shimmer until onAssistantsLoaded or onLoadFailed swaps
        // them back.
        xrlvAssistantList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        txtHeadLine.setText("");
        imgContactUs.setImageResource(R.mipmap.add_assistant);
        // Comparator that onAssistantsLoaded uses to order each loaded list.
        assistantPresenter = new GetAssistantDoctorComparator();
        assistants = new ArrayList();
        // The side bar shows the letter being touched in tvDialog.
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onTouchingLetterChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 2465, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A result of -1 leaves the list where it is; an adapter position of 3 scrolls to
                // list row 4.
                int position = adapter.getPositionForLetter(s.charAt(0));
                if (position != -1) {
                    // + 1 skips the list's refresh header row
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        // Must run after assistants is created, because the adapter is built on that list and the
        // final refresh() starts the first load.
        setupRecyclerView();
        etDoctorName.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this,
                        patchRedirect, false, 2466, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Every change, including clearing the field, sends a new request with the current
                // text as the filter.
                loadAssistants(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Vertical and not reversed, so adapter positions map top to bottom for
        // scrollToPositionWithOffset.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvAssistantList.setLayoutManager(layoutManager);
        xrlvAssistantList.setRefreshProgressStyle(22);
        xrlvAssistantList.setLoadingMoreProgressStyle(22);
        xrlvAssistantList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvAssistantList.getDefaultFootView().setLoadingHint("");
        xrlvAssistantList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvAssistantList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2467, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Pull to refresh reloads the list with whatever is in the name field.
                loadAssistants(etDoctorName.getText().toString());
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Sends the same request as onRefresh, since loadAssistants takes only the name
                // filter.
                loadAssistants(etDoctorName.getText().toString());
            }
        });
        // Built on the same assistants list the click listeners index into.
        adapter = new DoctorSortAdapter(this, assistants);
        adapter.setOnItemClickListener(new DoctorSortAdapter.OnSortItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(View view, final int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, patchRedirect, false,
                        2469, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(MyAssistantActivity.this, AssistantDescActivity.class);
                // position is used straight as an index into assistants; ids are turned into
                // strings by appending an empty string.
                intent.putExtra("assistantId", assistants.get(position).getDoctorId() + "");
                intent.putExtra("nike", assistants.get(position).getDoctorName());
                intent.putExtra("accountId", assistants.get(position).getAccountId() + "");
                intent.putExtra("", assistants.get(position).getDoctorPic());
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new DoctorSortAdapter.OnSortItemLongClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemLongClick(View view, final int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, patchRedirect, false, 2470, new Class[]{View.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Long press opens a confirmation dialog with the assistant's name, and only its
                // first button starts the delete.
                DialogUtils.showDialog(MyAssistantActivity.this, "", "" + assistants.get(position).getDoctorName() + "", "", new DialogInterface
                        .OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, which}, this, patchRedirect, false, 2471, new Class[]{DialogInterface.class,
                                Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Saved before the request so onDeleteSuccess knows which row to drop.
                        selectedPosition = position;
                        deleteAssistant(assistants.get(position).getDoctorId() + "");
                    }
                }, "", new DialogInterface.OnClickListener() {
                    // The second button's listener does nothing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });
        xrlvAssistantList.setAdapter(adapter);
        // refresh() calls the loading listener's onRefresh, so this starts the first load.
        xrlvAssistantList.refresh();
    }

    public void deleteAssistant(final String assistantId) {
        if (PatchProxy.proxy(new Object[]{assistantId}, this, patchRedirect, false, 2457, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog stays up until onDeleteSuccess or accept(String) dismisses it.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> params = new HashMap();
        // The answer comes back as a DeleteAssBean through accept(Object).
        params.put("assistantId", assistantId);
        ((DataLoader) presenter).deleteAssistant(this, params, DeleteAssBean.class);
    }


    private void loadAssistants(String doctorName) {
        if (PatchProxy.proxy(new Object[]{doctorName}, this, patchRedirect, false, 2458, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> params = new HashMap();
        // An empty or null name sends no doctorName, so the request is unfiltered: "" gives {} and
        // "ab" gives {doctorName=ab}.
        if (!TextUtils.isEmpty(doctorName)) {
            params.put("doctorName", doctorName);
        }
        ((DataLoader) presenter).getAssistantList(this, params, GetAssistantBean.class);
    }

    public DataLoader createDataLoader() {
        // When a patch supplies a result, its DataLoader is returned instead of a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2459, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * The view-binding class routes clicks on these four views here.
     */
    @OnClick({R.id.rollback, R.id.rl_new_assistant, R.id.rl_group, R.id.img_contact_us})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2460, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // rollback closes this screen; the other three ids each open a different activity.
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.rl_new_assistant) {
            startActivity(new Intent(this, NewAssistantActivity.class));
        } else if (id == R.id.rl_group) {
            startActivity(new Intent(this, MyAssistantGroupActivity.class));
        } else if (id == R.id.img_contact_us) {
            startActivity(new Intent(this, AddAssistantActivity.class));
        }
    }


    public void onAssistantsLoaded(GetAssistantBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 2461, new Class[]{GetAssistantBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any answer, even null, ends the placeholder and shows the list.
        DialogUIUtils.dismiss(loadingDialog);
        xrlvAssistantList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
        // A null result leaves the current rows as they are.
        if (result != null) {
            assistants.clear();
            List<GetAssistantBean.RecordsBean> records = result.getRecords();
            // Empty answer: the rows are cleared, the footer is switched to its no-more state, and
            // the method returns before sorting.
            if (records == null || records.size() <= 0) {
                adapter.notifyDataSetChanged();
                xrlvAssistantList.setFootViewText(" ", " ");
                xrlvAssistantList.setNoMore(true);
                return;
            }
            assistants.addAll(records);
            // Sorted in place with the comparator before the adapter gets the list.
            Collections.sort(assistants, assistantPresenter);
            adapter.updateRecords(assistants);
            // Checks the bound view before touching it, since unbind sets it to null.
            if (xrlvAssistantList != null) {
                xrlvAssistantList.refreshComplete();
                xrlvAssistantList.setFootViewText("", "");
            }
        }
    }

    public void onLoadFailed(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 2462, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same UI reset as a loaded answer, but the rows keep their earlier contents.
        DialogUIUtils.dismiss(loadingDialog);
        xrlvAssistantList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }

    public void onDeleteSuccess(DeleteAssBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 2463, new Class[]{DeleteAssBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (result != null) {
            // remove(int) drops by index, so with selectedPosition 2 the third assistant leaves
            // the list.
            assistants.remove(selectedPosition);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Shows the message from the server's answer.
            ToastUtils.show(this, result.getMessage());
        }
    }

    @Override
    public void accept(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 2464, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A plain-text answer only closes the loading dialog; the list and placeholder are left as
        // they are.
        DialogUIUtils.dismiss(loadingDialog);
    }
}
