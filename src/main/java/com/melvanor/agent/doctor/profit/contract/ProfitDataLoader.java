/*
 * Sends an options map to a URL through AgentApi and turns the string reply into an instance of a
 * class the caller supplies. All five request methods follow the same path: store the callback,
 * run the call on the io scheduler, deliver on the Android main thread, check the reply with
 * isJSONValid3, pass it to BaseApplication.handleKickOut, parse it with Gson and then call onData,
 * or call onText on a parse or call error. They differ only in which AgentApi method they call and
 * in which callback interface they take. The AgentApi instance is created once in the constructor
 * and shared by every request this loader makes.
 */
package com.melvanor.agent.doctor.profit.contract;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hyphenate.easeui.utils.JsonUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.http.AgentApi;
import com.melvanor.agent.doctor.common.utils.ServiceLocator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 收益 数据加载器
 */
public class ProfitDataLoader {

    /**
     * The five callback interfaces have the same shape: onData receives the Gson result cast to
     * the caller's type, and onText receives a failure message.
     */
    public interface ResultCallback<T> {
        void onData(T data);

        void onText(String json);
    }

    public interface ReportCallback<T> {
        void onData(T data);

        void onText(String json);
    }

    public interface SummaryCallback<T> {
        void onData(T data);

        void onText(String json);
    }

    public interface ListCallback2<T> {
        void onData(T data);

        void onText(String json);
    }

    public interface ListCallback<T> {
        void onData(T data);

        void onText(String json);
    }

    /**
     * Each request method overwrites its field on every call, so the field refers to the most
     * recent caller. The observers call the final callback parameter instead, so each reply
     * reaches the caller that started it.
     */
    private ResultCallback resultCallback;
    private ReportCallback reportCallback;

    private SummaryCallback summaryCallback;

    private ListCallback2 detailCallback;

    private ListCallback listCallback;

    private AgentApi apiService;

    /**
     * AgentApi is looked up through ServiceLocator once, and every request from this loader reuses
     * that instance.
     */
    public ProfitDataLoader()  {
        this.apiService = ServiceLocator.getInstance().create(AgentApi.class);
    }

    /**
     * The call goes through AgentApi.postToUrl and the callback runs on the Android main thread,
     * so callers may update views inside it.
     */
    public <T> void requestResult(String urlRequest, Map<String, String> options,
                                  final ResultCallback callback, final Class<T> clazz) {
        resultCallback = callback;
        // Because of unsubscribeOn(io), teardown of the call also stays off the main thread.
        apiService.postToUrl(urlRequest, options).subscribeOn(Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // The Disposable is not kept, so the subscription runs until a reply or an error
            // arrives.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                // Each emitted string is handled separately, so the callback fires once for every
                // item the Observable emits.
                handleResponse(value);
            }

            public void handleResponse(String json) {
                Gson gson = new Gson();
                // A reply that fails isJSONValid3 ends the request here, and neither onData nor
                // onText fires, so the caller hears nothing.
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                // The raw JSON goes to handleKickOut before it is parsed as clazz; a payload of the
                // wrong shape for either is reported through onText.
                // The cast is unchecked. A JSON field that is missing from the payload leaves the
                // matching field on the result at its default value.
                T message;
                try {
                    BaseApplication.handleKickOut(json);
                    message = (T) gson.fromJson(json, clazz);
                } catch (JsonParseException e) {
                    // Example: if the reply is a JSON array and clazz maps an object, Gson throws
                    // a JsonSyntaxException, which is a subclass of JsonParseException, and its
                    // message saying it expected an object goes to onText. Other exception types
                    // are not caught here.
                    callback.onText(e.getMessage());
                    return;
                }
                callback.onData(message);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the AgentApi call arrive here, and the caller gets only
                // getMessage(), which can be null for some Throwables.
                callback.onText(e.getMessage());
            }

            // No action is needed on completion because onNext has already delivered the result.
            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Follows the same flow as requestResult but calls AgentApi.postToUrlSync. The Rx schedulers
     * still run the call on io and the callback on the main thread.
     */
    public <T> void requestReport(String urlRequest, Map<String, String> options,
                                  final ReportCallback callback, final Class<T> clazz) {
        reportCallback = callback;
        apiService.postToUrlSync(urlRequest, options).subscribeOn(Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                handleResponse(value);
            }

            public void handleResponse(String json) {
                Gson gson = new Gson();
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T message;
                try {
                    BaseApplication.handleKickOut(json);
                    message = (T) gson.fromJson(json, clazz);
                } catch (JsonParseException e) {
                    callback.onText(e.getMessage());
                    return;
                }
                callback.onData(message);
            }

            @Override
            public void onError(Throwable e) {
                // As in every request method, an error ends the request with only onText.
                callback.onText(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as requestResult through AgentApi.postToUrlAsync and stores the
     * callback in listCallback.
     */
    public <T> void requestList(String urlRequest, Map<String, String> options,
                                 final ListCallback callback, final Class<T> clazz) {
        listCallback = callback;
        apiService.postToUrlAsync(urlRequest, options).subscribeOn(Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                handleResponse(value);
            }

            public void handleResponse(String json) {
                Gson gson = new Gson();
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T message;
                try {
                    BaseApplication.handleKickOut(json);
                    message = (T) gson.fromJson(json, clazz);
                } catch (JsonParseException e) {
                    callback.onText(e.getMessage());
                    return;
                }
                callback.onData(message);
            }

            @Override
            public void onError(Throwable e) {
                callback.onText(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as requestResult through AgentApi.postToUrlBatch and stores the
     * callback in summaryCallback.
     */
    public <T> void requestSummary(String urlRequest, Map<String, String> options,
                                final SummaryCallback callback, final Class<T> clazz) {
        summaryCallback = callback;
        apiService.postToUrlBatch(urlRequest, options).subscribeOn(Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                handleResponse(value);
            }

            public void handleResponse(String json) {
                Gson gson = new Gson();
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T message;
                try {
                    BaseApplication.handleKickOut(json);
                    message = (T) gson.fromJson(json, clazz);
                } catch (JsonParseException e) {
                    callback.onText(e.getMessage());
                    return;
                }
                callback.onData(message);
            }

            @Override
            public void onError(Throwable e) {
                callback.onText(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as requestResult through AgentApi.postToUrlForm. It takes a
     * ListCallback2 and keeps it in the field named detailCallback.
     */
    public <T> void requestDetail(String urlRequest, Map<String, String> options,
                                 final ListCallback2 callback, final Class<T> clazz) {
        detailCallback = callback;
        apiService.postToUrlForm(urlRequest, options).subscribeOn(Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                handleResponse(value);
            }

            public void handleResponse(String json) {
                Gson gson = new Gson();
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T message;
                try {
                    BaseApplication.handleKickOut(json);
                    message = (T) gson.fromJson(json, clazz);
                } catch (JsonParseException e) {
                    callback.onText(e.getMessage());
                    return;
                }
                callback.onData(message);
            }

            @Override
            public void onError(Throwable e) {
                // A failed call produces exactly one onText, and a reply rejected by isJSONValid3
                // produces none.
                callback.onText(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
