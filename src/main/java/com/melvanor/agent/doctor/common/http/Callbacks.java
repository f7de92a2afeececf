package com.melvanor.agent.doctor.common.http;

/**
 * Each nested interface pairs a typed overload with a String overload of the same name. An
 * implementation must provide both, and a call with a String argument resolves to the String
 * overload even when T is String.
 */
public interface Callbacks {

    /**
     * When T is String, the two onResult overloads erase to the same signature. A lambda cannot
     * implement this interface, since it has two abstract methods, so use an anonymous class.
     */
    interface CacheLoader<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface CacheSaver<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface CacheCallback<T> {
        void onData(T t);

        void onData(String t);
    }

    interface CacheHandler<T> {
        void onReply(T t);

        void onReply(String t);
    }

    interface CacheListener<T> {
        void onLoad(T t);

        void onLoad(String t);
    }

    interface TokenSorter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TokenFilter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TokenChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TokenSetter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TokenListener<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TokenHandler<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface TokenCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UserSaver<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface UserLoader<T> {
        void onLoad(T t);

        void onLoad(String t);
    }

    interface EventCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UpdateSetter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UserChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UserSetter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface UserListener<T> {
        void onData(T t);

        void onData(String t);
    }

    interface UserHandler<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UserCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface MediaFilter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface MediaChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface MediaSetter<T> {
        void onReceive(T t);

        void onReceive(String t);
    }

    interface MediaListener<T> {
        void onReply(T t);

        void onReply(String t);
    }

    interface MediaHandler<T> {
        void onData(T t);

        void onData(String t);
    }

    interface MediaCallback<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ImageSorter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ImageFilter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ImageChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ImageSetter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ImageListener<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ImageHandler<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ImageCallback<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface TextFilter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TextChecker<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface TextSetter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface TextListener<T> {
        void onReply(T t);

        void onReply(String t);
    }

    interface TextHandler<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    /**
     * The methods here are named onResultReady rather than onResult. Callers must use that exact
     * name.
     */
    interface TextCallback<T> {
        void onResultReady(T t);

        void onResultReady(String t);
    }

    interface PageSorter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface PageFilter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface PageChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface PageSetter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface PageListener<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface PageHandler<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface PageCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface CodeListener<T> {
        void onData(T t);

        void onData(String t);
    }

    interface CodeHandler<T> {
        void onReply(T t);

        void onReply(String t);
    }

    interface CodeCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface GroupFilter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface GroupChecker<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface GroupListener<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface GroupSetter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface GroupHandler<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface GroupCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface EventFilter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface EventChecker<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface EventSorter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface EventListener<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface EventHandler<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    /**
     * Unlike its siblings, this interface splits its callbacks across two method names: the String
     * value goes to onResult and the typed value goes to onResponse. Keep that split when
     * implementing it.
     */
    interface UserFilter<T> {
        void onResult(String value);

        void onResponse(T value);

    }

    /**
     * Here the mapping is reversed from UserFilter: the typed value goes to onResult and the
     * String goes to onResponse.
     */
    interface UserSorter<T> {
        void onResult(T t);

        void onResponse(String value);
    }

    /**
     * The methods here are named onResponseReady, which matches no other interface in this file.
     */
    interface UpdateListener<T> {
        void onResponseReady(T t);

        void onResponseReady(String t);
    }

    interface UpdateHandler<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface UpdateCallback<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ItemSorter<T> {
        void onData(T t);

        void onData(String t);
    }

    /**
     * ItemMapper is the only interface in this file that uses onFinish.
     */
    interface ItemMapper<T> {
        void onFinish(T t);

        void onFinish(String t);
    }

    interface ItemFilter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ItemChecker<T> {
        void onReply(T t);

        void onReply(String t);
    }

    interface ItemSetter<T> {
        void onResponse(T t);

        void onResponse(String t);
    }

    interface ItemListener<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ItemHandler<T> {
        void onData(T t);

        void onData(String t);
    }

    interface ValueReader<T> {
        void onResult(T t);

        void onResult(String t);
    }

    interface ValueWriter<T> {
        void onResult(T t);

        void onResult(String t);
    }

    /**
     * The methods here are named onDataReady, which is distinct from onData in the Item and User
     * interfaces.
     */
    interface ValueSender<T> {
        void onDataReady(T t);

        void onDataReady(String t);
    }

    interface ValueReceiver<T> {
        void onResult(T t);

        void onResult(String t);
    }

}
