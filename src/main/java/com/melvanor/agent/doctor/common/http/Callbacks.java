/*
 * Holds generic callback interfaces, each with one method for a typed value and one for a String.
 * Most overload accept, CacheLoader and UserLoader use acceptAll, and UserFilter and UserSorter
 * rename one or both sides. Every method is abstract and void, so each implementation supplies
 * both methods and results leave only through side effects.
 */
package com.melvanor.agent.doctor.common.http;

/**
 * Nested interface members are implicitly public and static. Use them as Callbacks.Name with no
 * outer instance.
 */
public interface Callbacks {

    /**
     * When T is String, the two acceptAll overloads erase to the same signature. A lambda cannot
     * implement this interface, since it has two abstract methods, so use an anonymous class.
     */
    interface CacheLoader<T> {
        void acceptAll(T t);

        void acceptAll(String t);
    }

    /**
     * For a CacheSaver of an unrelated type such as Integer, accept(null) does not compile,
     * because both overloads apply and neither is more specific. Cast the null to pick one.
     */
    interface CacheSaver<T> {
        void accept(T t);

        void accept(String t);
    }

    interface CacheCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface CacheHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    /**
     * Overload choice follows the argument's static type. With T as Object, a String-typed
     * expression goes to accept(String), while the same string held in an Object variable goes to
     * accept(T).
     */
    interface CacheListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenSorter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TokenCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserSaver<T> {
        void accept(T t);

        void accept(String t);
    }

    /**
     * A class implementing both this and CacheLoader with the same type argument satisfies both
     * with one pair of acceptAll methods. It therefore cannot tell which interface the caller went
     * through.
     */
    interface UserLoader<T> {
        void acceptAll(T t);

        void acceptAll(String t);
    }

    interface EventCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UpdateSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UserCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface MediaCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageSorter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ImageCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface TextCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageSorter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface PageCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface CodeListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface CodeHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface CodeCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface GroupCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface EventFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface EventChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface EventSorter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface EventListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface EventHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    /**
     * Unlike its siblings, this interface splits its callbacks across two method names: the String
     * value goes to acceptText and the typed value goes to acceptValue. Keep that split when
     * implementing it.
     */
    interface UserFilter<T> {
        /**
         * Because the names differ, nothing is overloaded. A null argument or a T of String causes
         * no ambiguity, and callers choose a side by name.
         */
        void acceptText(String value);

        void acceptValue(T value);

    }

    /**
     * Here only the String side is renamed: the typed value goes to accept and the String goes to
     * acceptText.
     */
    interface UserSorter<T> {
        /**
         * Only one method is named accept. Even with T as Object, accept("x") goes to accept(T),
         * and text reaches acceptText only when that method is called by name.
         */
        void accept(T t);

        void acceptText(String value);
    }

    interface UpdateListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UpdateHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    interface UpdateCallback<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemSorter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemMapper<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemFilter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemChecker<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemSetter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemListener<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ItemHandler<T> {
        void accept(T t);

        void accept(String t);
    }

    /**
     * On a ValueReader<String>, both overloads match a String argument equally, so such a call to
     * accept is rejected as ambiguous.
     */
    interface ValueReader<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ValueWriter<T> {
        void accept(T t);

        void accept(String t);
    }

    interface ValueSender<T> {
        void accept(T t);

        void accept(String t);
    }

    /**
     * For any T other than String, an argument typed as String selects accept(String). Reaching
     * accept(T) with a string value needs T to be a supertype such as Object and the argument to
     * be typed as T.
     */
    interface ValueReceiver<T> {
        void accept(T t);

        void accept(String t);
    }

}
