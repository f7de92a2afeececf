/*
 * Declares the five callback pairs through which ProfitPresenter hands back profit request
 * outcomes: the data method gets the parsed value and the text method gets an error or parse
 * message.
 */
package com.melvanor.agent.doctor.profit.contract;

/**
 * 收益模块回调接口
 */
public interface ProfitCallbacks {

    interface ResultCallback<T> {
        void onData2(T value);

        void onText2(String value);
    }

    interface ReportCallback<T> {
        void onData(T value);

        void onText(String value);
    }

    interface SummaryCallback<T> {
        void onData3(T value);

        void onText3(String value);
    }

    interface DetailCallback<T> {
        void onData(T value);

        void onText(String value);
    }

    interface ListCallback<T> {
        void onData(T value);

        void onText(String value);
    }
}
