/*
 * Sets a collaborator's permission switch and the expert's organisations that collaborator belongs
 * to, then saves both. At start-up, initView reads the ids from the intent and requests the
 * assistant's organisations. Their reply, through accept, shows them and requests the expert's
 * organisations, whose reply fills the picker and preselects the assistant's ones. The picker
 * edits pending name and id lists and copies them to the confirmed arrays on OK. Submitting saves
 * the confirmed organisation ids first, and saves the flag only after a "200" reply.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.studio.adapter.OrgListAdapter;
import com.melvanor.agent.doctor.studio.bean.GetAssistantOrgListBean;
import com.melvanor.agent.doctor.studio.bean.GetExpertOrgListBean;
import com.melvanor.agent.doctor.studio.bean.SetAssOrgBean;
import com.melvanor.agent.doctor.studio.bean.SetAssPermissionsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 设置协作者权限
 * */
public class SettingAssPermissionActivity extends BaseActivity implements Callbacks.ImageFilter,
		Callbacks.ImageChecker, Callbacks.MediaListener,
		Callbacks.MediaHandler {
	/**
	 * Each PatchProxy guard reads this slot; when a guard reports isSupported, the patched code
	 * has run and the original body is skipped.
	 */
	public static ChangeQuickRedirect patchRedirect;

	@BindView(R.id.txt_headline)
	TextView txtHeadLine;
	@BindView(R.id.my_switch)
	Switch mySwitch;
	@BindView(R.id.tv_org)
	TextView rvOrg;
	@BindView(R.id.txt)
	TextView txt;
	private Dialog loadingDialog;

	private OrgListAdapter orgAdapter;
	/**
	 * expertOrgs and selectedStates are parallel lists: index i of selectedStates is 1 when
	 * organisation i is ticked and 2 when it is not, and the adapter reads both by the same index.
	 */
	private List<GetExpertOrgListBean.RecordsBean> expertOrgs;
	/**
	 * Pending picker choice; names and ids are added together so that one index refers to one
	 * organisation in both lists.
	 */
	private ArrayList<String> selectedOrgNames;
	private ArrayList<String> confirmedOrgNames;
	private ArrayList<String> selectedOrgIds;
	/**
	 * Filled from the pending lists by the OK button and, for ids only, by markSelectedOrgs;
	 * submitAssOrgs sends the id array.
	 */
	private String[] confirmedOrgNameArray;
	private String[] confirmedOrgIdArray;
	private ArrayList<Integer> selectedStates = new ArrayList<Integer>();
	private List<GetAssistantOrgListBean.RecordsBean> assistantOrgs;
	private String assistantId;
	/**
	 * Sent as the "all" value by submitPermissions, and kept in step with the switch by the
	 * listener below.
	 */
	private int permissionFlag = 0;//默认为0,不启用

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting_ass_permission;
	}


	@Override
	public void initView() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2534, new Class[0], void.class).isSupported) {
			return;
		}


		txtHeadLine.setText("设置协作者权限");
		txt.setText("");

		// The same id is sent as doctorId when loading and as assistantId in both saves.
		assistantId = getIntent().getStringExtra("assistantId");
        int isPermission = getIntent().getIntExtra("isPermission", 0);

		expertOrgs = new ArrayList<>();
		selectedOrgNames = new ArrayList<>();
		selectedOrgIds = new ArrayList<>();
		assistantOrgs = new ArrayList<>();
		confirmedOrgNames = new ArrayList<>();

		// Only an extra of 1 turns the switch on; a missing extra defaults to 0. The flag is set
		// by hand because the listener is attached after setChecked, so these calls do not reach
		// it.
		if (isPermission == 1) {
			mySwitch.setChecked(true);
			permissionFlag = 1;
		} else {
			mySwitch.setChecked(false);
			permissionFlag = 0;
		}

		//监听开关
		mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				if (PatchProxy.proxy(new Object[]{p0, new Byte(p1 ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 2549, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
					return;
				}
				if (p1) {
					permissionFlag = 1;
				} else {
					permissionFlag = 0;
				}
			}
		});

		// The expert list is requested only from showAssistantOrgs, which handles this reply.
		loadAssistantOrgs();
	}

	public void loadExpertOrgs() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2535, new Class[0], void.class).isSupported) {
			return;
		}

		// The loading dialog stays up until showExpertOrgs or accept(String) dismisses it; the
		// request carries no parameters.
		loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
		//执行下一个接口的请求
		Map<String, String> map2 = new HashMap<>();
		((DataLoader) presenter).getBlendAssistantOrgList(this, map2, GetExpertOrgListBean.class);
	}

	public void loadAssistantOrgs() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2536, new Class[0], void.class).isSupported) {
			return;
		}

		Map<String, String> map1 = new HashMap<>();
		// The assistant id goes under the key doctorId.
		map1.put("doctorId", assistantId);
		((DataLoader) presenter).getAssistantOrgList(this, map1, GetAssistantOrgListBean.class);
	}


	/**
	 * Backs createPresenter; unless a patch supplies one, it returns a new DataLoader, the type
	 * every request method casts presenter back to.
	 */
	public DataLoader newPresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2537, new Class[0], DataLoader.class);
		if (result.isSupported) {
			return (DataLoader) result.result;
		}

		return new DataLoader();
	}

	@OnClick({R.id.rollback, R.id.select_ass_org, R.id.txt})
	public void onViewClicked(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2538, new Class[]{View.class}, void.class).isSupported) {
			return;
		}

		int id = view.getId();
		if (id == R.id.rollback) {
			finish();
		} else if (id == R.id.select_ass_org) {
			View viewDialog = LayoutInflater.from(SettingAssPermissionActivity.this).inflate(R.layout.dialog_select, null);
			RecyclerView wv = (RecyclerView) viewDialog.findViewById(R.id.wv1);
			LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			wv.setLayoutManager(mgr);
			// A new adapter is built on each open, but over the same expertOrgs and selectedStates
			// lists, so earlier ticks persist until Cancel resets them.
			orgAdapter = new OrgListAdapter(this, expertOrgs, selectedStates);
			orgAdapter.setOnItemClickListener(new OrgListAdapter.OnOrgItemClickListener() {
				public static ChangeQuickRedirect patchRedirect;
				
				@Override
				public void onItemClick(View view, int position) {


					if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 2550, new Class[]{View.class, int.class}, void.class).isSupported) {
						return;
					}


					// A ticked row (1) becomes unticked, and its name is searched for in the
					// pending lists so the name and id leave together. An unticked row (2) becomes
					// ticked and both are appended. Example: rows A, B with states 2, 1 and
					// pending B; tapping A gives states 1, 1 and pending B, A.
					if (selectedStates.get(position) == 1) {
						selectedStates.set(position, 2);

						int index = 0;
						for (int i = 0; i < selectedOrgNames.size(); i++) {
							index = i;
							if (selectedOrgNames.size() > 0) {
								if (selectedOrgNames.get(index) == expertOrgs.get(position).getOrgName()) {
									selectedOrgNames.remove(index);
									selectedOrgIds.remove(index);
								}
							}
						}

					} else if (selectedStates.get(position) == 2) {

						selectedStates.set(position, 1);

						selectedOrgNames.add(expertOrgs.get(position).getOrgName());
						// Ids are held as strings because they are later sent as a String array.
						selectedOrgIds.add("" + expertOrgs.get(position).getOrgId());

					}

					//刷新
					orgAdapter.notifyDataSetChanged();
				}
			});
			wv.setAdapter(orgAdapter);
			final TextView ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
			final TextView cancel = (TextView) viewDialog.findViewById(R.id.tv_cancel);
			ok.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;
				
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2551, new Class[]{View.class}, void.class).isSupported) {
						return;
					}

					// orgDialog is read when the button is pressed, so it refers to the dialog
					// shown below.
					orgDialog.dismiss();

					String example = "";
					//最终选中的名称和id
					confirmedOrgNames.clear();
					confirmedOrgNames.addAll(selectedOrgNames);
					// OK replaces the confirmed ids and names with the pending lists as they
					// stand; the pending lists stay, so reopening the picker shows the same ticks.
					confirmedOrgIdArray = selectedOrgIds.toArray(new String[selectedOrgIds.size()]);
					confirmedOrgNameArray = confirmedOrgNames.toArray(new String[confirmedOrgNames.size()]);

					//最终选中的名称要拼接起来
					for (int i = 0; i < confirmedOrgNameArray.length; i++) {
						if (i == confirmedOrgNameArray.length - 1) {
							example += confirmedOrgNameArray[i];
						} else {
							example += confirmedOrgNameArray[i] + "";
						}
					}

					// The joined names replace the text that showAssistantOrgs set.
					rvOrg.setText(example);

				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;
				
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2552, new Class[]{View.class}, void.class).isSupported) {
						return;
					}

					orgDialog.dismiss();
					// Cancel unticks every row and empties the pending lists, including rows
					// preselected by markSelectedOrgs. The confirmed arrays keep their last
					// values, so a later submit still sends them.
					for (int i = 0; i < selectedStates.size(); i++) {
						selectedStates.set(i, 2);
					}
					selectedOrgNames.clear();
					selectedOrgIds.clear();
				}
			});

			// An open picker is left showing and no second dialog is created.
			if (orgDialog != null && orgDialog.isShowing()) {
				return;
			}

			orgDialog = new ActionSheetDialog(SettingAssPermissionActivity.this, R.style.ActionSheetDialogStyle);
			orgDialog.setContentView(viewDialog);
			Window dialogWindow = orgDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Assigning flags replaces every window flag with dim-behind alone, and the screen
			// behind the sheet is dimmed to half.
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = 0.5f;
			orgDialog.getWindow().setAttributes(lp);
			orgDialog.show();

		} else if (id == R.id.txt) {

			// submitDialog stays up until onAssOrgsSaved, a save failure handler or accept(String)
			// dismisses it.
			submitDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

			submitAssOrgs();

		}
	}

	private Dialog submitDialog;
	private ActionSheetDialog orgDialog;

	public void markSelectedOrgs() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2539, new Class[0], void.class).isSupported) {
			return;
		}

		
		// For each assistant organisation, every expert organisation with the same id is ticked
		// and added to the pending lists. With assistant ids 7, 9 and expert ids 5, 7, 9, the
		// states become 2, 1, 1 and the pending ids "7", "9". An id listed twice for the assistant
		// is added twice.
		if (assistantOrgs != null && assistantOrgs.size() > 0) {
			for (int i = 0; i < assistantOrgs.size(); i++) {
				if (expertOrgs != null && expertOrgs.size() > 0) {
					for (int j = 0; j < expertOrgs.size(); j++) {
						if (assistantOrgs.get(i).getOrgId() == expertOrgs.get(j).getOrgId()) {
							selectedStates.set(j, 1);

							selectedOrgNames.add(expertOrgs.get(j).getOrgName());
							selectedOrgIds.add("" + expertOrgs.get(j).getOrgId());

						}
					}
				}
			}
		}
		// the assistant's organisations stand until the dialog confirms others
		confirmedOrgIdArray = selectedOrgIds.toArray(new String[selectedOrgIds.size()]);

	}

	
	public void submitPermissions() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2540, new Class[0], void.class).isSupported) {
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("assistantId", assistantId);
		// The flag is sent as the string "1" or "0".
		map.put("all", permissionFlag + "");
		((DataLoader) presenter).setResidentPermissions(this, map, SetAssPermissionsBean.class);
	}

	public void submitAssOrgs() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2541, new Class[0], void.class).isSupported) {
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("assistantId", assistantId);
		((DataLoader) presenter).setAssistantOrg(SettingAssPermissionActivity.this, map, confirmedOrgIdArray, SetAssOrgBean.class);
	}

	@Override
	public void accept(Object result) {
		// Replies are told apart by runtime type; any object not matched above is treated as a
		// permission-save reply.
		if (result instanceof GetAssistantOrgListBean) showAssistantOrgs((GetAssistantOrgListBean) result);
		else if (result instanceof GetExpertOrgListBean) showExpertOrgs((GetExpertOrgListBean) result);
		else if (result instanceof SetAssOrgBean) onAssOrgsSaved((SetAssOrgBean) result);
		else onPermissionsSaved((SetAssPermissionsBean) result);
	}

	public void showAssistantOrgs(GetAssistantOrgListBean assOrgList) {
		if (PatchProxy.proxy(new Object[]{assOrgList}, this, patchRedirect, false, 2542, new Class[]{GetAssistantOrgListBean.class}, void.class).isSupported) {
			return;
		}

		// The reply to this request continues start-up in showExpertOrgs, which preselects rows
		// from assistantOrgs.
		loadExpertOrgs();

		// A null reply or an empty record list leaves assistantOrgs empty and the organisation
		// text unchanged, so no row is preselected.
		if (null != assOrgList) {
			List<GetAssistantOrgListBean.RecordsBean> orgList = assOrgList.getRecords();
			if (null != orgList && orgList.size() > 0) {
				String example = "";
				for (int i = 0; i < orgList.size(); i++) {
					assistantOrgs.add(orgList.get(i));
					if (i == orgList.size() - 1) {//最后一个不加分隔符
						example += orgList.get(i).getOrgName();
					} else {
						example += orgList.get(i).getOrgName() + "";
					}
				}
				rvOrg.setText(example);
			}
		}
	}

	public void showExpertOrgs(GetExpertOrgListBean orgList) {
		if (PatchProxy.proxy(new Object[]{orgList}, this, patchRedirect, false, 2543, new Class[]{GetExpertOrgListBean.class}, void.class).isSupported) {
			return;
		}

		DialogUIUtils.dismiss(loadingDialog);
		if (orgList != null) {
			List<GetExpertOrgListBean.RecordsBean> orgs = orgList.getRecords();
			if (orgs != null && orgs.size() > 0) {
				for (GetExpertOrgListBean.RecordsBean org : orgs) {
					// Each organisation is appended with state 2 so selectedStates stays the same
					// length as expertOrgs; a second reply would append again rather than replace.
					selectedStates.add(2);
					expertOrgs.add(org);
				}
			}
			// The adapter exists only once the picker has been opened.
			if (null != orgAdapter) {
				orgAdapter.notifyDataSetChanged();
			}
			markSelectedOrgs();
		}
	}

	@Override
	public void accept(String message) {
		if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 2544, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		// A string reply dismisses both progress dialogs, whichever request it answers.
		DialogUIUtils.dismiss(loadingDialog);
		DialogUIUtils.dismiss(submitDialog);
	}

	public void onPermissionsSaved(SetAssPermissionsBean setAssPermissionsBean) {
		if (PatchProxy.proxy(new Object[]{setAssPermissionsBean}, this, patchRedirect, false, 2545, new Class[]{SetAssPermissionsBean.class}, void.class).isSupported) {
			return;
		}
		
		DialogUIUtils.dismiss(submitDialog);

		if (null != setAssPermissionsBean) {
			// Only code "200" closes the screen; any other code shows a toast and keeps it open.
			if (setAssPermissionsBean.getCode().equals("200")) {
				ToastUtils.show(this, "");
				finish();
			} else {
				ToastUtils.show(this, "");
			}

		}
	}

	public void onPermissionsSaveFailed(String message) {
		if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 2546, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		DialogUIUtils.dismiss(submitDialog);
	}

	public void onAssOrgsSaved(SetAssOrgBean setAssOrgBean) {
		if (PatchProxy.proxy(new Object[]{setAssOrgBean}, this, patchRedirect, false, 2547, new Class[]{SetAssOrgBean.class}, void.class).isSupported) {
			return;
		}

		// submitDialog is dismissed before the permission request, so that second save runs with
		// no progress dialog.
		DialogUIUtils.dismiss(submitDialog);
		if (null != setAssOrgBean) {
			if (setAssOrgBean.getCode().equals("200")) {
				// The flag is saved only after the organisations are saved with code "200";
				// otherwise it is never sent.
				submitPermissions();
			} else {
				ToastUtils.show(this, "");
			}
		}
	}

	public void onAssOrgsSaveFailed(String message) {
		if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 2548, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		DialogUIUtils.dismiss(submitDialog);
	}

	public void onAssistantOrgsFailed(String message) {}


}
