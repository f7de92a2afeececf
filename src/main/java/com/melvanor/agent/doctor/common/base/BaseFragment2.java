package com.melvanor.agent.doctor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvanor.agent.doctor.common.http.DataLoader;

/**
 * A page of a ViewPager that loads lazily: initData once its view exists, loadData whenever the page
 * is shown to the user (setUserVisibleHint), the first time as soon as the view exists.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * Null until onActivityCreated. A new one is made each time the view is recreated.
     */
    public BasePresenter presenter;
    private Unbinder unbinder;
    /**
     * True only between initData and onDestroyView, which means while the view exists.
     */
    private boolean prepared;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new DataLoader();
        presenter.attachView(this);
        // initData runs before prepared is set, so a visibility change during initData does not
        // load twice.
        initData();
        prepared = true;
        // Covers a page that is already visible when its view comes up. Hints that arrive before
        // the view exists are ignored, because prepared is still false.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // prepared guarantees that getView() is non-null here.
        if (isVisibleToUser && prepared) {
            // after the host has handled the page change too (on a swipe, the tab is selected after this)
            getView().post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding, so later visibility hints do not post to a destroyed view.
        prepared = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the activity was never created for this fragment.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
