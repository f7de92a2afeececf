/*
 * Edits one patient label. It loads the label's members from the server and shows them in a sorted
 * list with a letter side bar. The user can rename the label, remove members by long press or
 * through a posted list of ids, and add members delivered as a sticky EventBus list. Every change
 * is recorded in addedUserIds and removedUserIds, which are mirrored into the userIds and
 * removedIds arrays that the save click sends with the new name. initView must run first: it
 * registers with EventBus, reads the intent extras and builds the adapter the other handlers use.
 * Server replies return through accept, acceptValue and the acceptText methods, each of which
 * closes the loading dialog.
 */
package com.melvanor.agent.doctor.address;

import org.greenrobot.eventbus.EventBus;
import com.dou361.dialogui.DialogUIUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.AddressSortAdapter2;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;
import com.melvanor.agent.doctor.address.bean.SaveLabelBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.address.comparator.TagPatientRemarkComparator;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑标签
 */

public class CompileLabelActivity extends BaseActivity
		implements Callbacks.UserSorter<TagByPatientBean>, Callbacks.UserFilter {
    /**
     * Passed to every PatchProxy.proxy call below. When a call reports isSupported, the method
     * returns before its own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

	@BindView(R.id.rollback)
	RelativeLayout rollback;
	@BindView(R.id.add_people)
	RelativeLayout addPeople;
	@BindView(R.id.txt)
	TextView txt;
	@BindView(R.id.txt_headline)
	TextView txtHeadLine;
	@BindView(R.id.et_lable_name)
	EditText etLabelName;
	@BindView(R.id.shimmer_layout)
	ShimmerLayout shimmer;
    @BindView(R.id.txt_lable_count)
    TextView txtLabelCount;
    @BindView(R.id.xrlv_albelass_list)
    XRecyclerView xrlvLabelList;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
	@BindView(R.id.side_bar)
	SideBar sideBar;
	private LinearLayoutManager layoutManager;
    private AddressSortAdapter2 adapter;

    private Intent intent;
    private String isSystem;
    private String tagId;

    /**
     * Array copy of addedUserIds, rebuilt after each add or removal, and sent as the added members
     * on save. It stays null until the first change, so a save with no edits passes null.
     */
    private String[] userIds;
    private List<String> addedUserIds = new ArrayList<>();
    /**
     * Array copy of removedUserIds, kept the same way as userIds and also null until the first
     * change.
     */
    private String[] removedIds;
    private List<String> removedUserIds = new ArrayList<>();
    /**
     * Index of the edited label inside the passed lableList. That entry is removed, so the label's
     * own current name never matches in the duplicate-name check.
     */
    private int position;
    private ArrayList<GetSystemLabelBean.RecordsBean> systemLabelList;
    private List<GetLabelBean.RecordsBean> labelList;
	/**
	 * 1 lets the save go ahead; 3 means the entered name equals another label's name. Only the
	 * save click sets 3, and only a text edit sets it back to 1.
	 */
	private int checkState = 1;
	private Dialog loadingDialog;

	private TagPatientRemarkComparator comparator;
	/**
	 * The single member list behind the adapter. Every add, removal and server load changes this
	 * list and then hands it back through adapter.setData.
	 */
	List<TagByPatientBean.ResBean.ListBean> patients;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    /**
     * Every value arriving here is cast to SaveLabelBean, so this channel carries only save
     * results.
     */
    @Override
    public void acceptValue(Object data) {
        handleSaveResult((SaveLabelBean) data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compile_ass_label;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pairs with the unregister in onDestroy; both EventBus subscribers below depend on this
        // registration.
        EventBus.getDefault().register(this);

        // The list stays hidden behind the shimmer placeholder until accept or acceptText2 swaps
        // them back.
        xrlvLabelList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();

        intent = getIntent();
        tagId = intent.getStringExtra("tagId");
        String labelName = intent.getStringExtra("tagName");
        isSystem = intent.getStringExtra("isSystem");

        // For isSystem "0" the name field is made non-editable. Otherwise the other labels are
        // loaded so the save click can reject a duplicate name.
        if (isSystem.equals("0")) {
            etLabelName.setCursorVisible(false);
            etLabelName.setFocusable(false);
            etLabelName.setFocusableInTouchMode(false);
        } else {
            labelList = (List<GetLabelBean.RecordsBean>) intent.getSerializableExtra("lableList");
            systemLabelList = intent.getParcelableArrayListExtra("systemLabelList");
            position = getIntent().getIntExtra("position", 0);
            // The size guard keeps an empty list from being indexed. Example: position 2 drops the
            // third entry, leaving the rest for the name check.
            if (labelList.size() > 0) {
                labelList.remove(position);
            }
        }

        txtHeadLine.setText("");
        txt.setText("");
        txt.setTextColor(getResources().getColor(R.color.home_bg));

        etLabelName.setText(labelName);

        comparator = new TagPatientRemarkComparator();
        patients = new ArrayList<>();

        // The side bar shows the touched letter in tvDialog.
        sideBar.setTextView(tvDialog);
        requestTagData();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onTouchingLetterChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 187, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The adapter maps a letter to the first row of its section, or -1 when no member
                // starts with it. Example: a section at adapter row 4 scrolls to 5, because the +1
                // steps past the refresh header that XRecyclerView places before the adapter rows.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        setUpPatientList();

		etLabelName.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 188, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
				// Any edit sets the state back to 1, so a name rejected earlier is checked again
				// on the next save click.
				checkState = 1;
			}
		});
	}

    private void setUpPatientList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		xrlvLabelList.setLayoutManager(layoutManager);
        xrlvLabelList.setRefreshProgressStyle(22);
        xrlvLabelList.setLoadingMoreProgressStyle(22);
        xrlvLabelList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvLabelList.getDefaultFootView().setLoadingHint("");
        xrlvLabelList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

        // Neither callback loads data. Refresh completes at once and load-more marks the end;
        // members come only from requestTagData and the EventBus handlers.
        xrlvLabelList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (xrlvLabelList!=null) {
                    xrlvLabelList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (xrlvLabelList!=null) {
                    xrlvLabelList.setFootViewText(" ", " ");
                }
                xrlvLabelList.setNoMore(true);
            }
        });

		// The adapter is built on the patients list itself, so later setData calls pass the same
		// object back.
		adapter = new AddressSortAdapter2(this, patients);
		adapter.setOnItemActionListener(new AddressSortAdapter2.OnItemActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(View view, final int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 191, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

				// A tap opens the detail route for that member. accountId is added only when
				// non-empty, and the request code is 1.
				Postcard postcard = ARouter.getInstance().build("/webservice/web");

				String id = String.valueOf(patients.get(position).getAccountId());
				if (!TextUtils.isEmpty(id)) {
					postcard.withString("accountId", id);
				}
				postcard.withString("userId", patients.get(position).getUserId() + "");
				postcard.withString("url", "PatientList/detail");
				postcard.navigation(CompileLabelActivity.this, 1);
			}

			@Override
			public void onItemLongClick(View view, final int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 192, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
				DialogUtils.showDialog(CompileLabelActivity.this, "", "", "", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

					@Override
					public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 193, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
						// Both ids are read before patients.remove(position); after the removal
						// that index points at the next member.
						removedUserIds.add(patients.get(position).getUserId() + "");
						// one added and taken out again is not sent as added
						addedUserIds.remove(patients.get(position).getUserId() + "");
						userIds = addedUserIds.toArray(new String[addedUserIds.size()]);
						patients.remove(position);

						removedIds = removedUserIds.toArray(new String[removedUserIds.size()]);

						// The count text is the member count followed by ")".
						txtLabelCount.setText(patients.size() + ")");
						// The list is re-sorted after each change so the side-bar sections stay in
						// order.
						Collections.sort(patients, comparator);
						adapter.setData(patients);
					}
				}, "", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
			}
		});

		xrlvLabelList.setAdapter(adapter);
		xrlvLabelList.setHasFixedSize(true);
		xrlvLabelList.setNestedScrollingEnabled(false);
		xrlvLabelList.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
		// The refresh goes to onRefresh above, which only completes it.
		xrlvLabelList.refresh();
	}

	private void requestTagData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// The dialog is closed by accept, acceptText or acceptText2, whichever reply arrives.
		loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

		Map<String, String> queryMap = new HashMap<>();
		queryMap.put("", tagId);
		// Employee type "0" sends the stored doctorId as expertId; any other value sends the
		// stored expertId.
		String emplType = (String) SpUtils.getInstance().get("empltype", "");

		if (emplType.equals("0")) {
			queryMap.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
		} else {
			queryMap.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
		}
		((DataLoader) presenter).getTagPatients(this, queryMap, TagByPatientBean.class);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void messageEventBus(ArrayList<SelectAddPatientBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 178, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
		// the picked members and the removed ids are both an ArrayList: each handler takes its own
		if (!list.isEmpty() && !(((List<?>) list).get(0) instanceof SelectAddPatientBean)) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			// Each new row copies only remark name, picture URL, userId and accountId from the
			// picked member.
			TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
			listBean.setRemarkName(list.get(i).getRemarkName());
			listBean.setPictureUrl(list.get(i).getPictureUrl());
			listBean.setUserId(list.get(i).getUserId());
			listBean.setAccountId(list.get(i).getAccountId());

			patients.add(listBean);
			addedUserIds.add(list.get(i).getUserId() + "");
			// one taken out and added again is not sent as removed
			removedUserIds.remove(list.get(i).getUserId() + "");
		}

		//移除数组重复数据
		for (int i = 0; i < patients.size() - 1; i++) {
			for (int j = patients.size() - 1; j > i; j--) {
				if (patients.get(j).getUserId()==(patients.get(i).getUserId())) {
					patients.remove(j);
				}
			}
		}
		//移除数组重复数据
		for (int i = 0; i < addedUserIds.size() - 1; i++) {
			for (int j = addedUserIds.size() - 1; j > i; j--) {
				if (addedUserIds.get(j).equals(addedUserIds.get(i))) {
					addedUserIds.remove(j);
				}
			}
		}

		// Both arrays are rebuilt so the next save sends the lists as they stand now.
		userIds = addedUserIds.toArray(new String[addedUserIds.size()]);
		removedIds = removedUserIds.toArray(new String[removedUserIds.size()]);

		txtLabelCount.setText(patients.size() + ")");
		Collections.sort(patients, comparator);
		adapter.setData(patients);
	}

	//从标签成员中移除指定用户
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void removeList(ArrayList<Integer> integerList) {
        // Sticky subscriber that drops every member whose userId is in the posted list and records
        // each one as removed.
        if (PatchProxy.proxy(new Object[]{integerList}, this, patchRedirect, false, 179, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
		// An empty list passes this check and only rebuilds the arrays and the view.
		if (!integerList.isEmpty() && !(((List<?>) integerList).get(0) instanceof Integer)) {
			return;
		}
		for (int i = 0; i < integerList.size(); i++) {
			for (int j = 0; j < patients.size(); j++) {
				if (patients.get(j).getUserId() == integerList.get(i)) {
					removedUserIds.add(integerList.get(i) + "");
					addedUserIds.remove(integerList.get(i) + "");
					patients.remove(j);
				}
			}
		}

		// The arrays are refreshed so save reflects these removals.
		removedIds = removedUserIds.toArray(new String[removedUserIds.size()]);
		userIds = addedUserIds.toArray(new String[addedUserIds.size()]);

		txtLabelCount.setText(patients.size() + ")");
		Collections.sort(patients, comparator);
		adapter.setData(patients);

	}

	public com.melvanor.agent.doctor.common.http.DataLoader createDataLoader() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 180, new Class[0], com.melvanor.agent.doctor.common.http.DataLoader.class);
        if (patchProxyResult.isSupported) {
            return (com.melvanor.agent.doctor.common.http.DataLoader) patchProxyResult.result;
        }
        return new com.melvanor.agent.doctor.common.http.DataLoader();
	}

	@OnClick({R.id.rollback, R.id.txt, R.id.add_people})
	public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 181, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
		int id = view.getId();
		if (id == R.id.rollback) {
			finish();
		} else if (id == R.id.add_people) {
			// The current members go to the picker as the selectPeople extra, passed as
			// Serializable.
			Intent addPeopleIntent = new Intent(this, LabelAddPeopleActivity.class);

			if (patients != null) {
				addPeopleIntent.putExtra("selectPeople", (Serializable) patients);
			}

			startActivity(addPeopleIntent);
		} else if (id == R.id.txt) {
			// Saving needs at least one member; otherwise only the toast is shown.
			if (patients.size() > 0) {
				// Only labels opened with isSystem "1" compare the entered name against the other
				// custom labels and the system labels. Any exact match sets checkState to 3.
				if (isSystem.equals("1")) {
					if (labelList != null && labelList.size() > 0) {
						for (int i = 0; i < labelList.size(); i++) {
							if (labelList.get(i).getGroupName().equals(etLabelName.getText().toString())) {
								checkState = 3;
							}
						}
					}

					if (systemLabelList != null && systemLabelList.size() > 0) {
						for (int i = 0; i < systemLabelList.size(); i++) {
							if (systemLabelList.get(i).getDictName().equals(etLabelName.getText().toString())) {
								checkState = 3;
							}
						}
					}
				}

				// A label opened with isSystem "0" skips the name check and reaches this branch
				// while checkState is 1.
				if (checkState == 1) {

					Map<String, String> queryMap = new HashMap<>();
					queryMap.put("", tagId);
					queryMap.put("groupName", etLabelName.getText().toString());
					queryMap.put("status", "1");

					// Type "0" sends doctorId as expertId. Any other type sends expertId plus
					// doctorId as assistantId.
					String emplType = (String) SpUtils.getInstance().get("empltype", "");
					if (emplType.equals("0")) {
						queryMap.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
					} else {
						queryMap.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
						queryMap.put("assistantId", "" + SpUtils.getInstance().get("doctorId", ""));
					}

					// The request goes out only for a non-empty name. handleSaveResult or
					// acceptText closes the dialog afterwards.
					if (etLabelName.getText().toString()!=null
							&&!etLabelName.getText().toString().equals("")) {
						loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
						((DataLoader) presenter).saveCustomerGroupTag(this, queryMap, userIds, removedIds, SaveLabelBean.class);
					} else {
						ToastUtils.show(this, "");
					}
				} else if (checkState == 3) {
					ToastUtils.show(this, "已有当前标签");
				}
			} else {
				ToastUtils.show(this, "标签成员不能为空");
			}
		}
	}

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregistering ends delivery to both sticky subscribers after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

	//编辑后返回数据
	public void handleSaveResult(SaveLabelBean saveLabelResBean) {
        if (PatchProxy.proxy(new Object[]{saveLabelResBean}, this, patchRedirect, false, 183, new Class[]{SaveLabelBean.class}, Void.TYPE).isSupported) {
            return;
        }
		// The dialog is closed for every reply, including a null one.
		DialogUIUtils.dismiss(loadingDialog);

		if (saveLabelResBean!=null) {
			// On success a sticky "updateLabel" string is posted and the activity finishes. The
			// server message is toasted whether or not the save succeeded.
			if (saveLabelResBean.isValue()) {
				EventBus.getDefault().postSticky("updateLabel");
				finish();
			}

			ToastUtils.show(this, saveLabelResBean.getMessage());
		}
	}

	@Override
	public void acceptText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 184, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
		// Only the dialog is closed here; the list stays hidden behind the shimmer, unlike
		// acceptText2.
		DialogUIUtils.dismiss(loadingDialog);
	}

	//标签成员列表返回
	@Override
	public void accept(TagByPatientBean tagByPatientBean) {
        if (PatchProxy.proxy(new Object[]{tagByPatientBean}, this, patchRedirect, false, 185, new Class[]{TagByPatientBean.class}, Void.TYPE).isSupported) {
            return;
        }

		// The dialog closes and the list replaces the placeholder whatever the reply holds.
		DialogUIUtils.dismiss(loadingDialog);

		xrlvLabelList.setVisibility(View.VISIBLE);
		shimmer.setVisibility(View.GONE);
		shimmer.stopShimmerAnimation();

		if (tagByPatientBean!=null) {
			List<TagByPatientBean.ResBean.ListBean> patientList = tagByPatientBean.getRes().getList();

			if (patientList!=null&&patientList.size() > 0) {
                // The contents of patients are replaced in place, so the adapter keeps the same
                // list object.
                patients.clear();
				for (int i = 0; i < patientList.size(); i++) {
					patients.add(patientList.get(i));
				}

				// A failure while sorting is swallowed, and the unsorted list is still shown.
				try {
					Collections.sort(patients, comparator);
				} catch (Exception e) {

				}
				adapter.setData(patients);
				txtLabelCount.setText(patients.size() + ")");

				if(patients!=null){
					xrlvLabelList.refreshComplete();
					xrlvLabelList.setFootViewText("", "");
				}
			} else {
				// A null or empty member list leaves patients as it was and only marks the footer
				// as having no more items.
				xrlvLabelList.setFootViewText(" ", " ");
				xrlvLabelList.setNoMore(true);
			}
		}
	}

	public void acceptText2(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 186, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
		// Ends the loading state the same way accept does, without touching the member list.
		DialogUIUtils.dismiss(loadingDialog);

		xrlvLabelList.setVisibility(View.VISIBLE);
		shimmer.setVisibility(View.GONE);
		shimmer.stopShimmerAnimation();
	}
}
