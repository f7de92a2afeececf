package com.melvanor.agent.doctor.common.http;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.melvanor.agent.doctor.common.base.BasePresenter;

import java.util.Map;

/**
 * Presenter that remembers each view callback and hands the loader's result
 * object or message text back to the callback passed with the request.
 */
public class DataLoader extends BasePresenter<DataLoaderTypes> {

    /**
     * One CallbackHolder is shared by every request this presenter issues. It is final, so it
     * lives as long as the presenter.
     */
    private final CallbackHolder loader = new CallbackHolder();

    /**
     * Each last* field holds only the most recent handler passed to its method. A later call
     * replaces it, and nothing here clears it, so the reference stays until overwritten or until
     * the presenter is released.
     */
    private DataLoaderTypes.ImageHandler           lastImageHandler;
    private DataLoaderTypes.ImageCallback          lastImageCallback;
    private DataLoaderTypes.ImageListener          lastImageListener;
    private DataLoaderTypes.ImageSetter            lastImageSetter;
    private DataLoaderTypes.ImageSorter            lastImageSorter;
    private DataLoaderTypes.ImageFilter            lastImageFilter;
    private DataLoaderTypes.ImageChecker           lastImageChecker;

    private DataLoaderTypes.TextHandler            lastTextHandler;
    private DataLoaderTypes.TextCallback           lastTextCallback;
    private DataLoaderTypes.TextListener           lastTextListener;
    private DataLoaderTypes.TextSetter             lastTextSetter;
    private DataLoaderTypes.TextChecker            lastTextChecker;
    private DataLoaderTypes.TextFilter             lastTextFilter;

    private DataLoaderTypes.MediaHandler           lastMediaHandler;
    private DataLoaderTypes.MediaCallback          lastMediaCallback;
    private DataLoaderTypes.MediaListener          lastMediaListener;
    private DataLoaderTypes.MediaSetter            lastMediaSetter;
    private DataLoaderTypes.MediaChecker           lastMediaChecker;
    private DataLoaderTypes.MediaFilter            lastMediaFilter;

    private DataLoaderTypes.ItemHandler            lastItemHandler;
    private DataLoaderTypes.ItemChecker            lastItemChecker;
    private DataLoaderTypes.ItemFilter             lastItemFilter;
    private DataLoaderTypes.ItemMapper             lastItemMapper;
    private DataLoaderTypes.ItemSorter             lastItemSorter;

    private DataLoaderTypes.UpdateCallback         lastUpdateCallback;
    private DataLoaderTypes.UpdateHandler          lastUpdateHandler;
    private DataLoaderTypes.UpdateListener         lastUpdateListener;
    private DataLoaderTypes.UpdateSetter           lastUpdateSetter;

    private DataLoaderTypes.UserHandler            lastUserHandler;
    private DataLoaderTypes.UserCallback           lastUserCallback;
    private DataLoaderTypes.UserListener           lastUserListener;
    private DataLoaderTypes.UserSetter             lastUserSetter;
    private DataLoaderTypes.UserChecker            lastUserChecker;
    private DataLoaderTypes.UserFilter             lastUserFilter;

    private DataLoaderTypes.UserSorter             lastUserSorter;
    private DataLoaderTypes.UserLoader             lastUserLoader;
    private DataLoaderTypes.UserSaver              lastUserSaver;

    private DataLoaderTypes.TokenHandler           lastTokenHandler;
    private DataLoaderTypes.TokenCallback          lastTokenCallback;
    private DataLoaderTypes.TokenListener          lastTokenListener;
    private DataLoaderTypes.TokenSetter            lastTokenSetter;
    private DataLoaderTypes.TokenChecker           lastTokenChecker;
    private DataLoaderTypes.TokenFilter            lastTokenFilter;
    private DataLoaderTypes.TokenSorter            lastTokenSorter;

    private DataLoaderTypes.CacheHandler           lastCacheHandler;
    private DataLoaderTypes.CacheCallback          lastCacheCallback;
    private DataLoaderTypes.CacheListener          lastCacheListener;
    private DataLoaderTypes.CacheLoader            lastCacheLoader;
    private DataLoaderTypes.CacheSaver             lastCacheSaver;

    private DataLoaderTypes.ValueReader            lastValueReader;
    private DataLoaderTypes.ValueWriter            lastValueWriter;
    private DataLoaderTypes.ValueSender            lastValueSender;
    private DataLoaderTypes.ValueReceiver          lastValueReceiver;

    private DataLoaderTypes.EventHandler           lastEventHandler;
    private DataLoaderTypes.EventCallback          lastEventCallback;
    private DataLoaderTypes.EventListener          lastEventListener;
    private DataLoaderTypes.EventSorter            lastEventSorter;
    private DataLoaderTypes.EventChecker           lastEventChecker;
    private DataLoaderTypes.EventFilter            lastEventFilter;

    private DataLoaderTypes.GroupHandler           lastGroupHandler;
    private DataLoaderTypes.GroupCallback          lastGroupCallback;
    private DataLoaderTypes.GroupListener          lastGroupListener;
    private DataLoaderTypes.GroupSetter            lastGroupSetter;
    private DataLoaderTypes.GroupChecker           lastGroupChecker;
    private DataLoaderTypes.GroupFilter            lastGroupFilter;

    private DataLoaderTypes.CodeHandler            lastCodeHandler;
    private DataLoaderTypes.CodeCallback           lastCodeCallback;
    private DataLoaderTypes.CodeListener           lastCodeListener;

    private DataLoaderTypes.PageHandler            lastPageHandler;
    private DataLoaderTypes.PageCallback           lastPageCallback;
    private DataLoaderTypes.PageListener           lastPageListener;
    private DataLoaderTypes.PageChecker            lastPageChecker;
    private DataLoaderTypes.PageSetter             lastPageSetter;
    private DataLoaderTypes.PageFilter             lastPageFilter;
    private DataLoaderTypes.PageSorter             lastPageSorter;

    /**
     * The type parameter T only ties clazz to the call. The result is delivered as Object, so the
     * handler must cast it to the expected type itself.
     */
    public <T> void loadWithValueReader(DataLoaderTypes.ValueReader handler, Map<String, String> params, Class<T> clazz) {
        lastValueReader = handler;
        // Each wrapper uses its own ResultCallback type number. Copying a method means choosing
        // the callback type that the target loader method accepts, not reusing the neighbour's.
        loader.loadValueReader(params, new CallbackHolder.ResultCallback72(){
            // A String outcome takes this overload. A handler that expects a decoded result must
            // also cope with this path.
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            // Any non-String result lands here, including null if the loader supplies one.
            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithValueWriter(DataLoaderTypes.ValueWriter handler, Map<String, String> params, Class<T> clazz) {
        lastValueWriter = handler;
        loader.loadValueWriter(params, new CallbackHolder.ResultCallback73(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithValueSender(DataLoaderTypes.ValueSender handler, Map<String, String> params, Class<T> clazz) {
        lastValueSender = handler;
        loader.loadValueSender(params, new CallbackHolder.ResultCallback74(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithValueReceiver(DataLoaderTypes.ValueReceiver handler, Map<String, String> params, Class<T> clazz) {
        lastValueReceiver = handler;
        loader.loadValueReceiver(params, new CallbackHolder.ResultCallback75(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The ResultCallback numbers do not follow the declaration order of the methods, so each
     * pairing has to be checked against CallbackHolder, not inferred from the sequence.
     */
    public <T> void loadWithItemHandler(DataLoaderTypes.ItemHandler handler, Map<String, String> params, Class<T> clazz) {
        lastItemHandler = handler;
        loader.loadItemHandler(params, new CallbackHolder.ResultCallback71(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithItemChecker(DataLoaderTypes.ItemChecker handler, Map<String, String> params, Class<T> clazz) {
        lastItemChecker = handler;
        loader.loadItemChecker(params, new CallbackHolder.ResultCallback70(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * No last* field is assigned here, so an ItemListener passed to this method is only reachable
     * through the anonymous callback.
     */
    public <T> void loadWithItemListener(DataLoaderTypes.ItemListener handler, Map<String, String> params, Class<T> clazz) {
        loader.loadItemListener(params, new CallbackHolder.ResultCallback76(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Like loadWithItemListener, this does not record the handler in any field.
     */
    public <T> void loadWithItemSetter(DataLoaderTypes.ItemSetter handler, Map<String, String> params, Class<T> clazz) {
        loader.loadItemSetter(params, new CallbackHolder.ResultCallback77(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Calls loader.loadProfile with the same ResultCallback77 type that loadWithItemSetter uses.
     * Neither method updates a last* field, so no handler from either call is remembered.
     */
    public <T> void loadWithItemSetterAlt(DataLoaderTypes.ItemSetter handler, Map<String, String> params, Class<T> clazz) {
        loader.loadProfile(params, new CallbackHolder.ResultCallback77(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithItemFilter(DataLoaderTypes.ItemFilter handler, Map<String, String> params, Class<T> clazz) {
        lastItemFilter = handler;
        loader.loadItemFilter(params, new CallbackHolder.ResultCallback69(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithItemMapper(DataLoaderTypes.ItemMapper handler, Map<String, String> params, Class<T> clazz) {
        lastItemMapper = handler;
        loader.loadItemMapper(params, new CallbackHolder.ResultCallback68(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithItemSorter(DataLoaderTypes.ItemSorter handler, Map<String, String> params, Class<T> clazz) {
        lastItemSorter = handler;
        loader.loadItemSorter(params, new CallbackHolder.ResultCallback67(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The Update group is recorded the same way as the others. Only loadWithUpdateListener and its
     * Alt variant share a field.
     */
    public <T> void loadWithUpdateCallback(DataLoaderTypes.UpdateCallback handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateCallback = handler;
        loader.loadUpdateCallback(params, new CallbackHolder.ResultCallback66(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUpdateHandler(DataLoaderTypes.UpdateHandler handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateHandler = handler;
        loader.loadUpdateHandler(params, new CallbackHolder.ResultCallback65(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUpdateListener(DataLoaderTypes.UpdateListener handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateListener = handler;
        loader.loadUpdateListener(params, new CallbackHolder.ResultCallback64(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Writes the same lastUpdateListener field as loadWithUpdateListener, so whichever of the two
     * is called last decides the stored listener. The request itself goes through
     * loadUpdateListenerAlt.
     */
    public <T> void loadWithUpdateListenerAlt(DataLoaderTypes.UpdateListener handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateListener = handler;
        loader.loadUpdateListenerAlt(params, new CallbackHolder.ResultCallback64(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUpdateSetter(DataLoaderTypes.UpdateSetter handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateSetter = handler;
        loader.loadUpdateSetter(params, new CallbackHolder.ResultCallback63(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The Event loaders each write their own field, so concurrent Event requests of different
     * kinds do not overwrite each other's stored handler.
     */
    public <T> void loadWithEventCallback(DataLoaderTypes.EventCallback handler, Map<String, String> params, Class<T> clazz) {
        lastEventCallback = handler;
        loader.loadEventCallback(params, new CallbackHolder.ResultCallback62(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithEventHandler(DataLoaderTypes.EventHandler handler, Map<String, String> params, Class<T> clazz) {
        lastEventHandler = handler;
        loader.loadEventHandler(params, new CallbackHolder.ResultCallback61(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithEventListener(DataLoaderTypes.EventListener handler, Map<String, String> params, Class<T> clazz) {
        lastEventListener = handler;
        loader.loadEventListener(params, new CallbackHolder.ResultCallback60(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithEventSorter(DataLoaderTypes.EventSorter handler, Map<String, String> params, Class<T> clazz) {
        lastEventSorter = handler;
        loader.loadEventSorter(params, new CallbackHolder.ResultCallback59(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithEventChecker(DataLoaderTypes.EventChecker handler, Map<String, String> params, Class<T> clazz) {
        lastEventChecker = handler;
        loader.loadEventChecker(params, new CallbackHolder.ResultCallback58(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithEventFilter(DataLoaderTypes.EventFilter handler, Map<String, String> params, Class<T> clazz) {
        lastEventFilter = handler;
        loader.loadEventFilter(params, new CallbackHolder.ResultCallback57(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * loadWithGroupHandler uses ResultCallback55 and loadWithGroupCallback uses 56. The numbering
     * is not in declaration order, so check each pair when you edit.
     */
    public <T> void loadWithGroupHandler(DataLoaderTypes.GroupHandler handler, Map<String, String> params, Class<T> clazz) {
        lastGroupHandler = handler;
        loader.loadGroupHandler(params, new CallbackHolder.ResultCallback55(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithGroupCallback(DataLoaderTypes.GroupCallback handler, Map<String, String> params, Class<T> clazz) {
        lastGroupCallback = handler;
        loader.loadGroupCallback(params, new CallbackHolder.ResultCallback56(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithGroupSetter(DataLoaderTypes.GroupSetter handler, Map<String, String> params, Class<T> clazz) {
        lastGroupSetter = handler;
        loader.loadGroupSetter(params, new CallbackHolder.ResultCallback54(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithGroupListener(DataLoaderTypes.GroupListener handler, Map<String, String> params, Class<T> clazz) {
        lastGroupListener = handler;
        loader.loadGroupListener(params, new CallbackHolder.ResultCallback53(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithGroupChecker(DataLoaderTypes.GroupChecker handler, Map<String, String> params, Class<T> clazz) {
        lastGroupChecker = handler;
        loader.loadGroupChecker(params, new CallbackHolder.ResultCallback52(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithGroupFilter(DataLoaderTypes.GroupFilter handler, Map<String, String> params, Class<T> clazz) {
        lastGroupFilter = handler;
        loader.loadGroupFilter(params, new CallbackHolder.ResultCallback51(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Takes no params map and sends the request with only the callback and the target class.
     */
    public <T> void loadWithCodeCallback(DataLoaderTypes.CodeCallback handler, Class<T> clazz) {
        lastCodeCallback = handler;
        loader.loadCodeCallback(new CallbackHolder.ResultCallback50(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The body and part arguments are passed to loadCodeHandler unchanged, in the same order,
     * between params and the callback.
     */
    public <T> void loadWithCodeHandler(DataLoaderTypes.CodeHandler handler, Map<String, String> params, RequestBody body, MultipartBody.Part part, Class<T> clazz) {
        lastCodeHandler = handler;
        loader.loadCodeHandler(params, body, part, new CallbackHolder.ResultCallback49(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithCodeListener(DataLoaderTypes.CodeListener handler, Map<String, String> params, Class<T> clazz) {
        lastCodeListener = handler;
        loader.loadCodeListener(params, new CallbackHolder.ResultCallback48(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Page loaders other than PageFilter take only params, and each stores its handler before the
     * request starts.
     */
    public <T> void loadWithPageCallback(DataLoaderTypes.PageCallback handler, Map<String, String> params, Class<T> clazz) {
        lastPageCallback = handler;
        loader.loadPageCallback(params, new CallbackHolder.ResultCallback47(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithPageHandler(DataLoaderTypes.PageHandler handler, Map<String, String> params, Class<T> clazz) {
        lastPageHandler = handler;
        loader.loadPageHandler(params, new CallbackHolder.ResultCallback46(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithPageListener(DataLoaderTypes.PageListener handler, Map<String, String> params, Class<T> clazz) {
        lastPageListener = handler;
        loader.loadPageListener(params, new CallbackHolder.ResultCallback45(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithPageChecker(DataLoaderTypes.PageChecker handler, Map<String, String> params, Class<T> clazz) {
        lastPageChecker = handler;
        loader.loadPageChecker(params, new CallbackHolder.ResultCallback44(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithPageSetter(DataLoaderTypes.PageSetter handler, Map<String, String> params, Class<T> clazz) {
        lastPageSetter = handler;
        loader.loadPageSetter(params, new CallbackHolder.ResultCallback43(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The three transform arrays are forwarded positionally as block, key, data. Swapping two of
     * them still compiles, because all three are String[].
     */
    public <T> void loadWithPageFilter(DataLoaderTypes.PageFilter handler, Map<String, String> params, String[] transformBlock, String[] transformKey, String[] transformData, Class<T> clazz) {
        lastPageFilter = handler;
        loader.loadPageFilter(params, transformBlock, transformKey, transformData, new CallbackHolder.ResultCallback42(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithPageSorter(DataLoaderTypes.PageSorter handler, Map<String, String> params, Class<T> clazz) {
        lastPageSorter = handler;
        loader.loadPageSorter(params, new CallbackHolder.ResultCallback41(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The stored handler is assigned before the load begins, so it is already set even if the
     * loader reports back on the calling thread.
     */
    public <T> void loadWithTextCallback(DataLoaderTypes.TextCallback handler, Map<String, String> params, Class<T> clazz) {
        lastTextCallback = handler;
        loader.loadTextCallback(params, new CallbackHolder.ResultCallback40(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTextHandler(DataLoaderTypes.TextHandler handler, Map<String, String> params, Class<T> clazz) {
        lastTextHandler = handler;
        loader.loadTextHandler(params, new CallbackHolder.ResultCallback39(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTextListener(DataLoaderTypes.TextListener handler, Map<String, String> params, Class<T> clazz) {
        lastTextListener = handler;
        loader.loadTextListener(params, new CallbackHolder.ResultCallback38(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTextSetter(DataLoaderTypes.TextSetter handler, Map<String, String> params, Class<T> clazz) {
        lastTextSetter = handler;
        loader.loadTextSetter(params, new CallbackHolder.ResultCallback37(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTextChecker(DataLoaderTypes.TextChecker handler, Map<String, String> params, Class<T> clazz) {
        lastTextChecker = handler;
        loader.loadTextChecker(params, new CallbackHolder.ResultCallback36(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTextFilter(DataLoaderTypes.TextFilter handler, Map<String, String> params, Class<T> clazz) {
        lastTextFilter = handler;
        loader.loadTextFilter(params, new CallbackHolder.ResultCallback35(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The Image methods use callback types 27 to 34. ImageSorter's 27 and ImageFilter's 29 sit on
     * either side of MediaHandler's 28.
     */
    public <T> void loadWithImageHandler(DataLoaderTypes.ImageHandler handler, Map<String, String> params, Class<T> clazz) {
        lastImageHandler = handler;
        loader.loadImageHandler(params, new CallbackHolder.ResultCallback32(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithImageCallback(DataLoaderTypes.ImageCallback handler, Map<String, String> params, Class<T> clazz) {
        lastImageCallback = handler;
        loader.loadImageCallback(params, new CallbackHolder.ResultCallback33(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithImageListener(DataLoaderTypes.ImageListener handler, Map<String, String> params, Class<T> clazz) {
        lastImageListener = handler;
        loader.loadImageListener(params, new CallbackHolder.ResultCallback34(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Same positional contract as loadWithPageFilter: transformBlock, transformKey and
     * transformData must stay in this order, since the compiler cannot catch a swap.
     */
    public <T> void loadWithImageSetter(DataLoaderTypes.ImageSetter handler, Map<String, String> params, String[] transformBlock, String[] transformKey, String[] transformData, Class<T> clazz) {
        lastImageSetter = handler;
        loader.loadImageSetter(params, transformBlock, transformKey, transformData, new CallbackHolder.ResultCallback31(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * imageUrls is passed between params and the callback unchanged. An empty or null array
     * reaches the loader as given.
     */
    public <T> void loadWithImageChecker(DataLoaderTypes.ImageChecker handler, Map<String, String> params, String[] imageUrls, Class<T> clazz) {
        lastImageChecker = handler;
        loader.loadImageChecker(params, imageUrls, new CallbackHolder.ResultCallback30(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithImageFilter(DataLoaderTypes.ImageFilter handler, Map<String, String> params, Class<T> clazz) {
        lastImageFilter = handler;
        loader.loadImageFilter(params, new CallbackHolder.ResultCallback29(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithImageSorter(DataLoaderTypes.ImageSorter handler, Map<String, String> params, Class<T> clazz) {
        lastImageSorter = handler;
        loader.loadImageSorter(params, new CallbackHolder.ResultCallback27(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * loadWithMediaCallback uses ResultCallback26 and loadWithMediaHandler uses 28, not
     * consecutive numbers.
     */
    public <T> void loadWithMediaCallback(DataLoaderTypes.MediaCallback handler, Map<String, String> params, Class<T> clazz) {
        lastMediaCallback = handler;
        loader.loadMediaCallback(params, new CallbackHolder.ResultCallback26(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithMediaHandler(DataLoaderTypes.MediaHandler handler, Map<String, String> params, Class<T> clazz) {
        lastMediaHandler = handler;
        loader.loadMediaHandler(params, new CallbackHolder.ResultCallback28(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithMediaListener(DataLoaderTypes.MediaListener handler, Map<String, String> params, Class<T> clazz) {
        lastMediaListener = handler;
        loader.loadMediaListener(params, new CallbackHolder.ResultCallback25(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithMediaSetter(DataLoaderTypes.MediaSetter handler, Map<String, String> params, Class<T> clazz) {
        lastMediaSetter = handler;
        loader.loadMediaSetter(params, new CallbackHolder.ResultCallback24(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithMediaChecker(DataLoaderTypes.MediaChecker handler, Map<String, String> params, Class<T> clazz) {
        lastMediaChecker = handler;
        loader.loadMediaChecker(params, new CallbackHolder.ResultCallback23(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithMediaFilter(DataLoaderTypes.MediaFilter handler, Map<String, String> params, Class<T> clazz) {
        lastMediaFilter = handler;
        loader.loadMediaFilter(params, new CallbackHolder.ResultCallback22(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * allowedPermissions comes before deniedPermissions. Both are String[], so reversing them
     * compiles silently and inverts their meaning.
     */
    public <T> void loadWithUserCallback(DataLoaderTypes.UserCallback handler, Map<String, String> params, String[] allowedPermissions, String[] deniedPermissions, Class<T> clazz) {
        lastUserCallback = handler;
        loader.loadUserCallback(params, allowedPermissions, deniedPermissions, new CallbackHolder.ResultCallback21(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUserHandler(DataLoaderTypes.UserHandler handler, Map<String, String> params, Class<T> clazz) {
        lastUserHandler = handler;
        loader.loadUserHandler(params, new CallbackHolder.ResultCallback20(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUserListener(DataLoaderTypes.UserListener handler, Map<String, String> params, Class<T> clazz) {
        lastUserListener = handler;
        loader.loadUserListener(params, new CallbackHolder.ResultCallback19(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUserSetter(DataLoaderTypes.UserSetter handler, Map<String, String> params, Class<T> clazz) {
        lastUserSetter = handler;
        loader.loadUserSetter(params, new CallbackHolder.ResultCallback18(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithUserChecker(DataLoaderTypes.UserChecker handler, Map<String, String> params, Class<T> clazz) {
        lastUserChecker = handler;
        loader.loadUserChecker(params, new CallbackHolder.ResultCallback17(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * The text result goes to acceptText and the object result to acceptValue, not to an
     * overloaded accept, so a change to UserFilter's method names must be made here as well.
     */
    public <T> void loadWithUserFilter(DataLoaderTypes.UserFilter handler, Map<String, String> params, String[] allowedPermissions, String[] deniedPermissions, Class<T> clazz) {
        lastUserFilter = handler;
        loader.loadUserFilter(params, allowedPermissions, deniedPermissions, new CallbackHolder.ResultCallback16(){
            @Override
            public void accept(String resultCode) {
                handler.acceptText(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.acceptValue(result);
            }
        }, clazz);
    }

    /**
     * Only the text path is renamed here: a text result goes to acceptText, while an object result
     * still goes to accept.
     */
    public <T> void loadWithUserSorter(DataLoaderTypes.UserSorter handler, Map<String, String> params, Class<T> clazz) {
        lastUserSorter = handler;
        loader.loadUserSorter(params, new CallbackHolder.ResultCallback15(){
            @Override
            public void accept(String resultCode) {
                handler.acceptText(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Both the text result and the object result go to the same acceptAll method, so the handler
     * has to tell them apart by their runtime type.
     */
    public <T> void loadWithUserLoader(DataLoaderTypes.UserLoader handler, Map<String, String> params, Class<T> clazz) {
        lastUserLoader = handler;
        loader.loadUserLoader(params, new CallbackHolder.ResultCallback14(){
            @Override
            public void accept(String resultCode) {
                handler.acceptAll(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.acceptAll(result);
            }
        }, clazz);
    }

    /**
     * publicRequirements is the last parameter here and is also passed after clazz to
     * loadUserSaver. This order differs from the other loaders, which all end with clazz.
     */
    public <T> void loadWithUserSaver(DataLoaderTypes.UserSaver handler, Map<String, String> params, Class<T> clazz, String[] publicRequirements) {
        lastUserSaver = handler;
        loader.loadUserSaver(params, new CallbackHolder.ResultCallback13(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz, publicRequirements);
    }

    /**
     * The Token loaders use callback types 06 to 12, in the reverse order of their field
     * declarations.
     */
    public <T> void loadWithTokenSorter(DataLoaderTypes.TokenSorter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenSorter = handler;
        loader.loadTokenSorter(params, new CallbackHolder.ResultCallback06(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTokenFilter(DataLoaderTypes.TokenFilter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenFilter = handler;
        loader.loadTokenFilter(params, new CallbackHolder.ResultCallback07(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTokenChecker(DataLoaderTypes.TokenChecker handler, Map<String, String> params, Class<T> clazz) {
        lastTokenChecker = handler;
        loader.loadTokenChecker(params, new CallbackHolder.ResultCallback08(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTokenSetter(DataLoaderTypes.TokenSetter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenSetter = handler;
        loader.loadTokenSetter(params, new CallbackHolder.ResultCallback09(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTokenListener(DataLoaderTypes.TokenListener handler, Map<String, String> params, Class<T> clazz) {
        lastTokenListener = handler;
        loader.loadTokenListener(params, new CallbackHolder.ResultCallback10(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithTokenHandler(DataLoaderTypes.TokenHandler handler, Map<String, String> params, Class<T> clazz) {
        lastTokenHandler = handler;
        loader.loadTokenHandler(params, new CallbackHolder.ResultCallback11(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Every Token method forwards both outcomes to the handler's overloaded accept without
     * changing them.
     */
    public <T> void loadWithTokenCallback(DataLoaderTypes.TokenCallback handler, Map<String, String> params, Class<T> clazz) {
        lastTokenCallback = handler;
        loader.loadTokenCallback(params, new CallbackHolder.ResultCallback12(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Takes no params map, unlike most loaders. Both outcomes go to acceptAll, so the handler sees
     * a String and a result object through one entry point.
     */
    public <T> void loadWithCacheLoader(DataLoaderTypes.CacheLoader handler, Class<T> clazz) {
        lastCacheLoader = handler;
        loader.loadCacheLoader(new CallbackHolder.ResultCallback02(){
            @Override
            public void accept(String resultCode) {
                handler.acceptAll(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.acceptAll(result);
            }
        }, clazz);
    }

    /**
     * The cache loaders name their map fetchParams, but it is forwarded exactly as params is in
     * the other methods.
     */
    public <T> void loadWithCacheListener(DataLoaderTypes.CacheListener handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheListener = handler;
        loader.loadCacheListener(fetchParams, new CallbackHolder.ResultCallback03(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithCacheHandler(DataLoaderTypes.CacheHandler handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheHandler = handler;
        loader.loadCacheHandler(fetchParams, new CallbackHolder.ResultCallback04(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    public <T> void loadWithCacheCallback(DataLoaderTypes.CacheCallback handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheCallback = handler;
        loader.loadCacheCallback(fetchParams, new CallbackHolder.ResultCallback05(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Despite the method name, this calls loader.loadSettings, not a CacheSaver-specific load. The
     * handler is still recorded in lastCacheSaver.
     */
    public <T> void loadWithCacheSaver(DataLoaderTypes.CacheSaver handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheSaver = handler;
        loader.loadSettings(fetchParams, new CallbackHolder.ResultCallback01(){
            @Override
            public void accept(String resultCode) {
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                handler.accept(result);
            }
        }, clazz);
    }

}
