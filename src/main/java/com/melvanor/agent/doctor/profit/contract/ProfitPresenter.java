/*
 * Adapts the callbacks in ProfitCallbacks to ProfitDataLoader's own callback types: each load
 * method wraps the caller's callback in an anonymous loader callback that forwards data and text.
 * ResultCallback receives onData2/onText2 and SummaryCallback receives onData3/onText3, while the
 * other three keep the loader's method names. All load methods share one ProfitDataLoader, and so
 * one AgentApi instance, for the presenter's lifetime.
 */
package com.melvanor.agent.doctor.profit.contract;

import com.melvanor.agent.doctor.common.base.BasePresenter;

import java.util.Map;

/**
 * 收益 presenter
 */
public class ProfitPresenter extends BasePresenter<ProfitCallbacks> {

    /**
     * Each load method replaces its field on every call. The wrappers capture the callback
     * parameter, so a reply goes to the callback of the request that produced it.
     */
    private ProfitCallbacks.ResultCallback resultCallback;
    private ProfitCallbacks.ReportCallback reportCallback;

    private ProfitCallbacks.SummaryCallback summaryCallback;

    private ProfitCallbacks.DetailCallback detailCallback;

    private ProfitCallbacks.ListCallback listCallback;

    /**
     * The loader is built with the presenter, so the ServiceLocator lookup in its constructor runs
     * when the presenter is constructed.
     */
    private final ProfitDataLoader loader = new ProfitDataLoader();

    /**
     * The parsed clazz instance reaches onData2 on the main thread as an Object, so the caller
     * casts it back to clazz's type. Failures arrive through onText2.
     */
    public <T> void loadResult(final ProfitCallbacks.ResultCallback callback, String urlRequest,
                               Map<String, String> query, Class<T> clazz) {
        resultCallback = callback;
        loader.requestResult(urlRequest, query, new ProfitDataLoader.ResultCallback() {
            @Override
            public void onData(Object value) {
                callback.onData2(value);
            }

            @Override
            public void onText(String value) {
                callback.onText2(value);
            }
        }, clazz);
    }

    /**
     * This wraps requestReport, and the method names match on both sides, so values pass through
     * unchanged.
     */
    public <T> void loadReport(final ProfitCallbacks.ReportCallback callback, String urlRequest,
                               Map<String, String> query, Class<T> clazz) {
        reportCallback = callback;
        loader.requestReport(urlRequest, query, new ProfitDataLoader.ReportCallback() {
            @Override
            public void onData(Object value) {
                callback.onData(value);
            }

            @Override
            public void onText(String value) {
                callback.onText(value);
            }
        }, clazz);
    }

    /**
     * The presenter-side SummaryCallback uses onData3/onText3, unlike the loader's
     * SummaryCallback, so the wrapper renames both calls.
     */
    public <T> void loadSummary(final ProfitCallbacks.SummaryCallback callback, String urlRequest,
                                Map<String, String> query, Class<T> clazz) {
        summaryCallback = callback;
        loader.requestSummary(urlRequest, query, new ProfitDataLoader.SummaryCallback() {
            @Override
            public void onData(Object value) {
                callback.onData3(value);
            }

            @Override
            public void onText(String value) {
                callback.onText3(value);
            }
        }, clazz);
    }

    /**
     * This goes through requestDetail, whose parameter is the loader's ListCallback2 rather than
     * its ListCallback.
     */
    public <T> void loadDetail(final ProfitCallbacks.DetailCallback callback, String urlRequest,
                               Map<String, String> query, Class<T> clazz) {
        detailCallback = callback;
        loader.requestDetail(urlRequest, query, new ProfitDataLoader.ListCallback2() {
            @Override
            public void onData(Object value) {
                callback.onData(value);
            }

            @Override
            public void onText(String value) {
                callback.onText(value);
            }
        }, clazz);
    }

    /**
     * Unlike the other load methods, callback is not declared final here. The anonymous wrapper
     * can still capture it because it is never reassigned.
     */
    public <T> void loadList(ProfitCallbacks.ListCallback callback, String urlRequest,
                             Map<String, String> query, Class<T> clazz) {
        listCallback = callback;
        loader.requestList(urlRequest, query, new ProfitDataLoader.ListCallback() {
            @Override
            public void onData(Object value) {
                callback.onData(value);
            }

            @Override
            public void onText(String value) {
                callback.onText(value);
            }
        }, clazz);
    }
}
