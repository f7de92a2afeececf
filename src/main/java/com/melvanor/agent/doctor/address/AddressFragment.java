/*
 * Hosts four patient-list fragments in a ViewPager under a TabLayout, with a name search field. A
 * search from the keyboard or the add-patient button is posted as a sticky "patientSearch"
 * MessageEvent on the default EventBus, and the pager then jumps to page 0, where
 * AllPatientFragment subscribes to that event. createView inflates and stores the root, and
 * initView binds that stored root, so createView has to run first. The inner adapter reads
 * pageFragments and tabTitles by the same index. A GetPatientUrlBean passed to accept(Object) is
 * shown either as a QR-code dialog or as a toast.
 */
package com.melvanor.agent.doctor.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.bean.GetPatientUrlBean;
import com.melvanor.agent.doctor.address.bean.MessageEvent;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.TrackUtils;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressFragment extends BaseFragment implements Callbacks.TextListener {
  /**
   * Checked by every PatchProxy.proxy call below; when a patch reports isSupported, its result
   * replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.btn_add_patient)
  Button btnAddPatient;

  @BindView(R.id.et_patient_name)
  EditText etPatientName;

  private AllPatientFragment allPatientFragment;//全部患者fragment
  private NewPatientFragment newPatientFragment;//新患者fragment
  private RecentMessageFragment recentMessageFragment; //最近消息fragment
  private PatientLabelFragment patientLabelFragment; //标签fragment

  /**
   * Entry i here pairs with entry i of tabTitles. getCount uses this list's size while
   * getPageTitle indexes tabTitles, so both lists must stay the same length.
   */
  private List<Fragment> pageFragments;
  private List<String> tabTitles;

  private Unbinder unbinder;
  private View fragmentView;

  @Override
  public View createView() {
    // PatchProxyResult carries both the supported flag and the patched return value, which is cast
    // back to View.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 143, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    } fragmentView = View.inflate(getActivity(), R.layout.address_fragment, null);
    return fragmentView;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The Unbinder kept here is released in onDestroy.
    unbinder = ButterKnife.bind(this, fragmentView);
    tabTitles = new ArrayList<>();
    pageFragments = new ArrayList<>();
    // One title per page, added in the same order as the fragments below.
    tabTitles.add("");
    tabTitles.add("");
    tabTitles.add("");
    tabTitles.add("");
    allPatientFragment = new AllPatientFragment();
    newPatientFragment = new NewPatientFragment();
    recentMessageFragment = new RecentMessageFragment();
    patientLabelFragment = new PatientLabelFragment();
    pageFragments.add(allPatientFragment);
    pageFragments.add(newPatientFragment);
    pageFragments.add(recentMessageFragment);
    pageFragments.add(patientLabelFragment);
    // The child fragment manager makes the pages nested fragments owned by this one.
    viewPager.setAdapter(new AddressPagerAdapter(getChildFragmentManager()));
    // With four pages and a limit of 4, every page stays within range of any current page, so no
    // page view is destroyed when the user switches tabs.
    viewPager.setOffscreenPageLimit(4);
    // Creates one tab per adapter page and takes each tab's text from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
    // The value is in pixels.
    tabLayout.setSelectedTabIndicatorHeight(3);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 151, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
          return;
        }
        // Records the Contact_TageList tracking event when the tab text matches; onTabReselected
        // repeats this, so repeated taps on a tab are counted too.
        if (tab.getText().toString().equals("")) {
          TrackUtils.onEvent(getActivity(), "Contact_TageList");
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 152, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
          return;
        }
        if (tab.getText().toString().equals("")) {
          TrackUtils.onEvent(getActivity(), "Contact_TageList");
        }
      }
    });
    etPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, 153, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
          return ((Boolean) result.result).booleanValue();
        } if (actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
          // Send, Next and Done IME actions all submit the search, and so does a hardware Enter
          // key-down. For example, pressing Enter usually arrives with actionId IME_NULL and an
          // ACTION_DOWN KEYCODE_ENTER event, which only the last clause accepts.
          MessageEvent messageEvent = new MessageEvent("patientSearch", etPatientName.getText().toString());
          // postSticky keeps this as the latest MessageEvent, so a subscriber that registers later
          // still receives the search when it registers.
          EventBus.getDefault().postSticky(messageEvent);
          // Index 0 of pageFragments is the AllPatientFragment that runs the search.
          viewPager.setCurrentItem(0);
          // Returning true consumes the action, so the keyboard does not also move focus or close
          // on its own.
          return true;
        } return false;
      }
    });
  }

  @OnClick ({R.id.btn_add_patient})
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 145, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    } switch(view.getId()){
      case R.id.btn_add_patient:
        // Same submission as the keyboard path, so the button and Enter behave identically.
        MessageEvent messageEvent = new MessageEvent("patientSearch", etPatientName.getText().toString());
        EventBus.getDefault().postSticky(messageEvent);
        viewPager.setCurrentItem(0);
        break;
      default:break;
    }
  }

  @Override
  public void accept(Object obj) {
    // The cast throws ClassCastException if any other type is delivered here.
    showPatientQrCode((GetPatientUrlBean) obj);
  }

  public void showPatientQrCode(GetPatientUrlBean bean) {
    if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 147, new Class[]{GetPatientUrlBean.class}, Void.TYPE).isSupported) {
      return;
    } if (bean != null) {
      // Code "200" opens the QR dialog with the returned URL; any other code shows the server's
      // message as a toast, and a null bean does nothing.
      if (bean.getCode().equals("200")) {
        final QrCodeDialog qrDialog = new QrCodeDialog(getActivity(), 0, bean.getCodeUrl(), R.mipmap.qr_dialog_patient);
        // Window features can only be requested before a dialog's content is set, so this precedes
        // show().
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the dialog's own drawn content visible.
        qrDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        qrDialog.show();
        qrDialog.setCancelable(true);
      } else {
        ToastUtils.show(getActivity(), bean.getMsg().toString());
      }
    }
  }

  @Override
  public DataLoader createPresenter() {
    // Returns a new DataLoader on each call unless a patch supplies one.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], DataLoader.class);
    if (result.isSupported) {
      return (DataLoader) result.result;
    } return new DataLoader();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 149, new Class[0], Void.TYPE).isSupported) {
      return;
    } super.onDestroy();
    // Releases the Butter Knife bindings made in initView; the binding throws
    // IllegalStateException if unbind runs a second time.
    unbinder.unbind();
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE).isSupported) {
      return;
    } super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void accept(String msg) {

  }

  /**
   * A non-static inner class, so it reads the outer fragment's pageFragments and tabTitles
   * directly.
   */
  class AddressPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddressPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter calls getItem only when no fragment is already attached for that
      // position, and it then gets the pre-built instance.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 154, new Class[]{Integer.TYPE}, Fragment.class);
      if (result.isSupported) {
        return (Fragment) result.result;
      }return pageFragments.get(position);
    }

    @Override
    public int getCount() {
      // Four unless pageFragments changes.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0], Integer.TYPE);
      if (result.isSupported) {
        return ((Integer) result.result).intValue();
      }return pageFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Position must be below tabTitles.size(), or get throws IndexOutOfBoundsException.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 156, new Class[]{Integer.TYPE}, CharSequence.class);
      if (result.isSupported) {
        return (CharSequence) result.result;
      }return tabTitles.get(position);
    }
  }
}
