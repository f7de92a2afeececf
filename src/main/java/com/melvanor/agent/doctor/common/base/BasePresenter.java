package com.melvanor.agent.doctor.common.base;

/**
 * Presenter of a screen: the screen attaches itself on resume and detaches when destroyed.
 */
public class BasePresenter<V> {
    /**
     * Null while detached, so callbacks arriving after detachView must check it first.
     */
    protected Object view;

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
