/*
 * Turns each request method into a call on one shared CallbackHolder: the method takes a handler
 * type from DataLoaderTypes, builds an anonymous callback of the matching CallbackHolder type, and
 * passes it on with the params map, any extra arrays or multipart parts, and clazz. When the
 * loader later invokes either accept overload, the callback forwards the value to the handler it
 * captured when the request was made. Most methods also first write that handler into a per-type
 * last* field, and these fields are the only mutable state the class adds. The loader reference is
 * the only thing the methods share, so no method relies on another having been called first.
 */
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
     * Created once with the presenter and final, so every request made through one DataLoader goes
     * to the same CallbackHolder instance; no method replaces or clears it.
     */
    private final CallbackHolder loader = new CallbackHolder();

    /**
     * Each last* field holds the handler from the most recent call of the method that assigns it,
     * starts out null, and is never reset by this class. Image group writers:
     * addGroupMessageTemplate sets ImageHandler, getGroupMsgTempList sets ImageCallback,
     * deleteGroupMessageTemplate sets ImageListener, saveAssistantTags sets ImageSetter,
     * getAssistantInfo sets ImageSorter, getBlendAssistantOrgList sets ImageFilter, and
     * setAssistantOrg sets ImageChecker.
     */
    private DataLoaderTypes.ImageHandler           lastImageHandler;
    private DataLoaderTypes.ImageCallback          lastImageCallback;
    private DataLoaderTypes.ImageListener          lastImageListener;
    private DataLoaderTypes.ImageSetter            lastImageSetter;
    private DataLoaderTypes.ImageSorter            lastImageSorter;
    private DataLoaderTypes.ImageFilter            lastImageFilter;
    private DataLoaderTypes.ImageChecker           lastImageChecker;

    /**
     * Text group writers: deleteAssistant sets TextHandler, getExpertEarnings sets TextCallback,
     * addCustomLinkUrl sets TextListener, getWelcomeAccountToday sets TextSetter, getRegisterList
     * sets TextChecker, and getInviteDoctorList sets TextFilter.
     */
    private DataLoaderTypes.TextHandler            lastTextHandler;
    private DataLoaderTypes.TextCallback           lastTextCallback;
    private DataLoaderTypes.TextListener           lastTextListener;
    private DataLoaderTypes.TextSetter             lastTextSetter;
    private DataLoaderTypes.TextChecker            lastTextChecker;
    private DataLoaderTypes.TextFilter             lastTextFilter;

    /**
     * Media group writers: getAssistantOrgList sets MediaHandler, setDoctorAssistant sets
     * MediaCallback, setResidentPermissions sets MediaListener, getDoctorListByOrg sets
     * MediaSetter, getExpertList sets MediaChecker, and deleteByTag sets MediaFilter.
     */
    private DataLoaderTypes.MediaHandler           lastMediaHandler;
    private DataLoaderTypes.MediaCallback          lastMediaCallback;
    private DataLoaderTypes.MediaListener          lastMediaListener;
    private DataLoaderTypes.MediaSetter            lastMediaSetter;
    private DataLoaderTypes.MediaChecker           lastMediaChecker;
    private DataLoaderTypes.MediaFilter            lastMediaFilter;

    /**
     * Item group writers: getSignOrgList sets ItemHandler, getOrderDetails sets ItemChecker,
     * getOrderList sets ItemFilter, getRemindList sets ItemMapper, and getSystemTagPatient sets
     * ItemSorter. The ItemListener and ItemSetter handlers taken by getEvaluateList,
     * getPackageList and getPackageDetail have no field here.
     */
    private DataLoaderTypes.ItemHandler            lastItemHandler;
    private DataLoaderTypes.ItemChecker            lastItemChecker;
    private DataLoaderTypes.ItemFilter             lastItemFilter;
    private DataLoaderTypes.ItemMapper             lastItemMapper;
    private DataLoaderTypes.ItemSorter             lastItemSorter;

    /**
     * Update group writers: getTalkList sets UpdateCallback, cancelVoucher sets UpdateHandler,
     * saveInterviewRecord sets UpdateSetter, and both sendGroupMessage and shareProductByService
     * set UpdateListener.
     */
    private DataLoaderTypes.UpdateCallback         lastUpdateCallback;
    private DataLoaderTypes.UpdateHandler          lastUpdateHandler;
    private DataLoaderTypes.UpdateListener         lastUpdateListener;
    private DataLoaderTypes.UpdateSetter           lastUpdateSetter;

    /**
     * User group writers: getTagByAssistant sets UserHandler, saveAssistantTag sets UserCallback,
     * getAstTag sets UserListener, getAssistantList sets UserSetter, deleteCustomerGroupTag sets
     * UserChecker, and saveCustomerGroupTag sets UserFilter.
     */
    private DataLoaderTypes.UserHandler            lastUserHandler;
    private DataLoaderTypes.UserCallback           lastUserCallback;
    private DataLoaderTypes.UserListener           lastUserListener;
    private DataLoaderTypes.UserSetter             lastUserSetter;
    private DataLoaderTypes.UserChecker            lastUserChecker;
    private DataLoaderTypes.UserFilter             lastUserFilter;

    /**
     * Written by getTagPatients, getTagList and getPatientListByTags, in that order. The first two
     * drive their handlers through acceptText or acceptAll rather than only accept.
     */
    private DataLoaderTypes.UserSorter             lastUserSorter;
    private DataLoaderTypes.UserLoader             lastUserLoader;
    private DataLoaderTypes.UserSaver              lastUserSaver;

    /**
     * Token group writers: ackJpushMessage sets TokenHandler, deleteJpushMessage sets
     * TokenCallback, countUnreadMessages sets TokenListener, listJpushMessages sets TokenSetter,
     * updatePasswordBySms sets TokenChecker, smsLogin sets TokenFilter, and findPassword sets
     * TokenSorter.
     */
    private DataLoaderTypes.TokenHandler           lastTokenHandler;
    private DataLoaderTypes.TokenCallback          lastTokenCallback;
    private DataLoaderTypes.TokenListener          lastTokenListener;
    private DataLoaderTypes.TokenSetter            lastTokenSetter;
    private DataLoaderTypes.TokenChecker           lastTokenChecker;
    private DataLoaderTypes.TokenFilter            lastTokenFilter;
    private DataLoaderTypes.TokenSorter            lastTokenSorter;

    /**
     * Cache group writers: getExpertLectureDetail sets CacheHandler, getDoctorInfo sets
     * CacheCallback, getExpertLectureList sets CacheListener, logout sets CacheLoader, and login
     * sets CacheSaver.
     */
    private DataLoaderTypes.CacheHandler           lastCacheHandler;
    private DataLoaderTypes.CacheCallback          lastCacheCallback;
    private DataLoaderTypes.CacheListener          lastCacheListener;
    private DataLoaderTypes.CacheLoader            lastCacheLoader;
    private DataLoaderTypes.CacheSaver             lastCacheSaver;

    /**
     * Value group writers, one field per method: saveProductTime sets ValueReader,
     * saveProductRecord sets ValueWriter, grabOrder sets ValueSender, and verifyOrder sets
     * ValueReceiver.
     */
    private DataLoaderTypes.ValueReader            lastValueReader;
    private DataLoaderTypes.ValueWriter            lastValueWriter;
    private DataLoaderTypes.ValueSender            lastValueSender;
    private DataLoaderTypes.ValueReceiver          lastValueReceiver;

    /**
     * Event group writers: getGroupMessageList sets EventHandler, getFollowUpRecordList sets
     * EventCallback, getConditionMaternity sets EventListener, getServiceObjectList sets
     * EventSorter, getRecentPatients sets EventChecker, and getMessageTemplateList sets
     * EventFilter.
     */
    private DataLoaderTypes.EventHandler           lastEventHandler;
    private DataLoaderTypes.EventCallback          lastEventCallback;
    private DataLoaderTypes.EventListener          lastEventListener;
    private DataLoaderTypes.EventSorter            lastEventSorter;
    private DataLoaderTypes.EventChecker           lastEventChecker;
    private DataLoaderTypes.EventFilter            lastEventFilter;

    /**
     * Group group writers: addMessageTemplate sets GroupHandler, deleteMessageTemplate sets
     * GroupCallback, getTagListByTagName sets GroupListener, updateTodayViewStatus sets
     * GroupSetter, getTagListAndMemberList sets GroupChecker, and recordPlayCount sets
     * GroupFilter.
     */
    private DataLoaderTypes.GroupHandler           lastGroupHandler;
    private DataLoaderTypes.GroupCallback          lastGroupCallback;
    private DataLoaderTypes.GroupListener          lastGroupListener;
    private DataLoaderTypes.GroupSetter            lastGroupSetter;
    private DataLoaderTypes.GroupChecker           lastGroupChecker;
    private DataLoaderTypes.GroupFilter            lastGroupFilter;

    /**
     * Code group writers: updateEmployeeInfo sets CodeHandler, checkToken sets CodeCallback, and
     * insertCustomerSchedule sets CodeListener.
     */
    private DataLoaderTypes.CodeHandler            lastCodeHandler;
    private DataLoaderTypes.CodeCallback           lastCodeCallback;
    private DataLoaderTypes.CodeListener           lastCodeListener;

    /**
     * Page group writers: getAssistantInformation sets PageHandler, getAccountDesc sets
     * PageCallback, getRegisterDoctorList sets PageListener, getRegisterAssistantInfo sets
     * PageChecker, queryMaternity sets PageSetter, updateWelcomeUserInfo sets PageFilter, and
     * getUserInfo sets PageSorter.
     */
    private DataLoaderTypes.PageHandler            lastPageHandler;
    private DataLoaderTypes.PageCallback           lastPageCallback;
    private DataLoaderTypes.PageListener           lastPageListener;
    private DataLoaderTypes.PageChecker            lastPageChecker;
    private DataLoaderTypes.PageSetter             lastPageSetter;
    private DataLoaderTypes.PageFilter             lastPageFilter;
    private DataLoaderTypes.PageSorter             lastPageSorter;

    /**
     * This method is the pattern most methods below follow. It records the handler, then starts
     * the request, so the field is already set by the time the loader can invoke the callback. The
     * type parameter T only ties clazz to a Class object; this method never reads clazz, and the
     * handler gets results typed as Object whatever T is.
     */
    public <T> void saveProductTime(DataLoaderTypes.ValueReader handler, Map<String, String> params, Class<T> clazz) {
        // A null handler is stored without any check. It would fail with a NullPointerException
        // only once the loader invoked one of the callback's accept methods.
        lastValueReader = handler;
        // Java picks between the two accept overloads at compile time, from the argument's static
        // type at the call site inside CallbackHolder. A String held in an Object variable
        // therefore reaches accept(Object), not accept(String).
        loader.saveProductTime(params, new CallbackHolder.SaveProductTimeCallback(){
            @Override
            public void accept(String resultCode) {
                // The callback uses the captured parameter, not lastValueReader. A later
                // saveProductTime call that replaces the field does not redirect this request's
                // result.
                handler.accept(resultCode);
            }

            @Override
            public void accept(Object result) {
                // The result is passed on exactly as received. No cast or check against clazz
                // happens at this layer.
                handler.accept(result);
            }
        }, clazz);
    }

    /**
     * Same flow as saveProductTime. The handler is stored in lastValueWriter and the request goes
     * to loader.saveProductRecord with a SaveProductRecordCallback.
     */
    public <T> void saveProductRecord(DataLoaderTypes.ValueWriter handler, Map<String, String> params, Class<T> clazz) {
        lastValueWriter = handler;
        loader.saveProductRecord(params, new CallbackHolder.SaveProductRecordCallback(){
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
     * Records the handler in lastValueSender, then calls loader.grabOrder. Both callback overloads
     * forward to the handler unchanged.
     */
    public <T> void grabOrder(DataLoaderTypes.ValueSender handler, Map<String, String> params, Class<T> clazz) {
        lastValueSender = handler;
        loader.grabOrder(params, new CallbackHolder.GrabOrderCallback(){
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
     * Records the handler in lastValueReceiver before calling loader.verifyOrder with a
     * VerifyOrderCallback that forwards both outcomes to that handler.
     */
    public <T> void verifyOrder(DataLoaderTypes.ValueReceiver handler, Map<String, String> params, Class<T> clazz) {
        lastValueReceiver = handler;
        loader.verifyOrder(params, new CallbackHolder.VerifyOrderCallback(){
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
     * Stores an ItemHandler in lastItemHandler and delegates to loader.getSignOrgList, passing
     * params and clazz through untouched.
     */
    public <T> void getSignOrgList(DataLoaderTypes.ItemHandler handler, Map<String, String> params, Class<T> clazz) {
        lastItemHandler = handler;
        loader.getSignOrgList(params, new CallbackHolder.GetSignOrgListCallback(){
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
     * Stores the ItemChecker in lastItemChecker and delegates to loader.getOrderDetails. The
     * params map is passed by reference with no copy or validation.
     */
    public <T> void getOrderDetails(DataLoaderTypes.ItemChecker handler, Map<String, String> params, Class<T> clazz) {
        lastItemChecker = handler;
        loader.getOrderDetails(params, new CallbackHolder.GetOrderDetailsCallback(){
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
     * No field is assigned, so the anonymous GetEvaluateListCallback holds the only reference this
     * class keeps to the ItemListener.
     */
    public <T> void getEvaluateList(DataLoaderTypes.ItemListener handler, Map<String, String> params, Class<T> clazz) {
        loader.getEvaluateList(params, new CallbackHolder.GetEvaluateListCallback(){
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
     * Like getEvaluateList, this does not record the handler in any field.
     */
    public <T> void getPackageList(DataLoaderTypes.ItemSetter handler, Map<String, String> params, Class<T> clazz) {
        loader.getPackageList(params, new CallbackHolder.PackageCallback(){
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
     * Calls loader.getPackageDetail with the same PackageCallback type that getPackageList uses.
     * Neither method updates a last* field, so no handler from either call is remembered.
     */
    public <T> void getPackageDetail(DataLoaderTypes.ItemSetter handler, Map<String, String> params, Class<T> clazz) {
        loader.getPackageDetail(params, new CallbackHolder.PackageCallback(){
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
     * Stores the ItemFilter in lastItemFilter, then calls loader.getOrderList with a
     * GetOrderListCallback forwarding both overloads.
     */
    public <T> void getOrderList(DataLoaderTypes.ItemFilter handler, Map<String, String> params, Class<T> clazz) {
        lastItemFilter = handler;
        loader.getOrderList(params, new CallbackHolder.GetOrderListCallback(){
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
     * Stores the ItemMapper in lastItemMapper, then calls loader.getRemindList. Both callback
     * methods forward to the captured handler.
     */
    public <T> void getRemindList(DataLoaderTypes.ItemMapper handler, Map<String, String> params, Class<T> clazz) {
        lastItemMapper = handler;
        loader.getRemindList(params, new CallbackHolder.GetRemindListCallback(){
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
     * Stores the ItemSorter in lastItemSorter and delegates to loader.getSystemTagPatient with
     * params and clazz unchanged.
     */
    public <T> void getSystemTagPatient(DataLoaderTypes.ItemSorter handler, Map<String, String> params, Class<T> clazz) {
        lastItemSorter = handler;
        loader.getSystemTagPatient(params, new CallbackHolder.GetSystemTagPatientCallback(){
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
     * The Update group is recorded the same way as the others. Only sendGroupMessage and its
     * Alt variant share a field.
     */
    public <T> void getTalkList(DataLoaderTypes.UpdateCallback handler, Map<String, String> params, Class<T> clazz) {
        // For example, if getTalkList is called with handler A and then with handler B,
        // lastUpdateCallback ends up as B. A's request still reports to A, because each callback
        // closed over its own handler.
        lastUpdateCallback = handler;
        loader.getTalkList(params, new CallbackHolder.GetTalkListCallback(){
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
     * Stores the UpdateHandler in lastUpdateHandler, then delegates to loader.cancelVoucher
     * through a CancelVoucherCallback.
     */
    public <T> void cancelVoucher(DataLoaderTypes.UpdateHandler handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateHandler = handler;
        loader.cancelVoucher(params, new CallbackHolder.CancelVoucherCallback(){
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
     * Builds a GroupMessageCallback, the same callback type that shareProductByService builds. A
     * change to that interface affects both methods.
     */
    public <T> void sendGroupMessage(DataLoaderTypes.UpdateListener handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateListener = handler;
        loader.sendGroupMessage(params, new CallbackHolder.GroupMessageCallback(){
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
     * Writes the same lastUpdateListener field as sendGroupMessage, so whichever of the two
     * is called last decides the stored listener. The request itself goes through
     * shareProductByService.
     */
    public <T> void shareProductByService(DataLoaderTypes.UpdateListener handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateListener = handler;
        // The callback type is the one sendGroupMessage uses. Only the loader method differs, so
        // results of both requests reach an UpdateListener the same way.
        loader.shareProductByService(params, new CallbackHolder.GroupMessageCallback(){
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
     * Stores the UpdateSetter in lastUpdateSetter and delegates to loader.saveInterviewRecord,
     * forwarding both outcomes.
     */
    public <T> void saveInterviewRecord(DataLoaderTypes.UpdateSetter handler, Map<String, String> params, Class<T> clazz) {
        lastUpdateSetter = handler;
        loader.saveInterviewRecord(params, new CallbackHolder.SaveInterviewRecordCallback(){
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
     * Stores the EventCallback in lastEventCallback, then calls loader.getFollowUpRecordList.
     * Params and clazz pass through unchanged.
     */
    public <T> void getFollowUpRecordList(DataLoaderTypes.EventCallback handler, Map<String, String> params, Class<T> clazz) {
        lastEventCallback = handler;
        loader.getFollowUpRecordList(params, new CallbackHolder.GetFollowUpRecordListCallback(){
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
     * Stores the EventHandler in lastEventHandler and delegates to loader.getGroupMessageList with
     * a forwarding callback.
     */
    public <T> void getGroupMessageList(DataLoaderTypes.EventHandler handler, Map<String, String> params, Class<T> clazz) {
        lastEventHandler = handler;
        loader.getGroupMessageList(params, new CallbackHolder.GetGroupMessageListCallback(){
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
     * Stores the EventListener in lastEventListener, then calls loader.getConditionMaternity. Both
     * overloads forward to the captured handler.
     */
    public <T> void getConditionMaternity(DataLoaderTypes.EventListener handler, Map<String, String> params, Class<T> clazz) {
        lastEventListener = handler;
        loader.getConditionMaternity(params, new CallbackHolder.GetConditionMaternityCallback(){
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
     * Stores the EventSorter in lastEventSorter and delegates to loader.getServiceObjectList.
     */
    public <T> void getServiceObjectList(DataLoaderTypes.EventSorter handler, Map<String, String> params, Class<T> clazz) {
        lastEventSorter = handler;
        loader.getServiceObjectList(params, new CallbackHolder.GetServiceObjectListCallback(){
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
     * Stores the EventChecker in lastEventChecker, then calls loader.getRecentPatients with a
     * GetRecentPatientsCallback.
     */
    public <T> void getRecentPatients(DataLoaderTypes.EventChecker handler, Map<String, String> params, Class<T> clazz) {
        lastEventChecker = handler;
        loader.getRecentPatients(params, new CallbackHolder.GetRecentPatientsCallback(){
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
     * Stores the EventFilter in lastEventFilter and delegates to loader.getMessageTemplateList.
     */
    public <T> void getMessageTemplateList(DataLoaderTypes.EventFilter handler, Map<String, String> params, Class<T> clazz) {
        lastEventFilter = handler;
        loader.getMessageTemplateList(params, new CallbackHolder.GetMessageTemplateListCallback(){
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
     * Stores the GroupHandler in lastGroupHandler, then calls loader.addMessageTemplate. Both
     * results forward unchanged.
     */
    public <T> void addMessageTemplate(DataLoaderTypes.GroupHandler handler, Map<String, String> params, Class<T> clazz) {
        lastGroupHandler = handler;
        loader.addMessageTemplate(params, new CallbackHolder.AddMessageTemplateCallback(){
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
     * Stores the GroupCallback in lastGroupCallback and delegates to loader.deleteMessageTemplate.
     */
    public <T> void deleteMessageTemplate(DataLoaderTypes.GroupCallback handler, Map<String, String> params, Class<T> clazz) {
        lastGroupCallback = handler;
        loader.deleteMessageTemplate(params, new CallbackHolder.DeleteMessageTemplateCallback(){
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
     * Stores the GroupSetter in lastGroupSetter, then calls loader.updateTodayViewStatus with a
     * forwarding callback.
     */
    public <T> void updateTodayViewStatus(DataLoaderTypes.GroupSetter handler, Map<String, String> params, Class<T> clazz) {
        lastGroupSetter = handler;
        loader.updateTodayViewStatus(params, new CallbackHolder.UpdateTodayViewStatusCallback(){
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
     * Stores the GroupListener in lastGroupListener and delegates to loader.getTagListByTagName.
     */
    public <T> void getTagListByTagName(DataLoaderTypes.GroupListener handler, Map<String, String> params, Class<T> clazz) {
        lastGroupListener = handler;
        loader.getTagListByTagName(params, new CallbackHolder.GetTagListByTagNameCallback(){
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
     * Stores the GroupChecker in lastGroupChecker, then calls loader.getTagListAndMemberList.
     */
    public <T> void getTagListAndMemberList(DataLoaderTypes.GroupChecker handler, Map<String, String> params, Class<T> clazz) {
        lastGroupChecker = handler;
        loader.getTagListAndMemberList(params, new CallbackHolder.GetTagListAndMemberListCallback(){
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
     * Stores the GroupFilter in lastGroupFilter and delegates to loader.recordPlayCount with
     * params and clazz unchanged.
     */
    public <T> void recordPlayCount(DataLoaderTypes.GroupFilter handler, Map<String, String> params, Class<T> clazz) {
        lastGroupFilter = handler;
        loader.recordPlayCount(params, new CallbackHolder.RecordPlayCountCallback(){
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
     * Unlike most methods here, it takes no params map. The loader call receives only the callback
     * and clazz, so any request data must come from inside CallbackHolder.
     */
    public <T> void checkToken(DataLoaderTypes.CodeCallback handler, Class<T> clazz) {
        lastCodeCallback = handler;
        loader.checkToken(new CallbackHolder.CheckTokenCallback(){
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
     * The body and part arguments are passed to updateEmployeeInfo unchanged, in the same order,
     * between params and the callback.
     */
    public <T> void updateEmployeeInfo(DataLoaderTypes.CodeHandler handler, Map<String, String> params, RequestBody body, MultipartBody.Part part, Class<T> clazz) {
        // The RequestBody and MultipartBody.Part are OkHttp objects passed on as given. A null
        // body or part reaches the loader unchecked.
        lastCodeHandler = handler;
        loader.updateEmployeeInfo(params, body, part, new CallbackHolder.UpdateEmployeeInfoCallback(){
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
     * Stores the CodeListener in lastCodeListener, then calls loader.insertCustomerSchedule with a
     * forwarding callback.
     */
    public <T> void insertCustomerSchedule(DataLoaderTypes.CodeListener handler, Map<String, String> params, Class<T> clazz) {
        lastCodeListener = handler;
        loader.insertCustomerSchedule(params, new CallbackHolder.InsertCustomerScheduleCallback(){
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
     * Stores the PageCallback in lastPageCallback and delegates to loader.getAccountDesc.
     */
    public <T> void getAccountDesc(DataLoaderTypes.PageCallback handler, Map<String, String> params, Class<T> clazz) {
        lastPageCallback = handler;
        loader.getAccountDesc(params, new CallbackHolder.GetAccountDescCallback(){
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
     * Stores the PageHandler in lastPageHandler, then calls loader.getAssistantInformation.
     */
    public <T> void getAssistantInformation(DataLoaderTypes.PageHandler handler, Map<String, String> params, Class<T> clazz) {
        lastPageHandler = handler;
        loader.getAssistantInformation(params, new CallbackHolder.GetAssistantInformationCallback(){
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
     * Stores the PageListener in lastPageListener and delegates to loader.getRegisterDoctorList.
     */
    public <T> void getRegisterDoctorList(DataLoaderTypes.PageListener handler, Map<String, String> params, Class<T> clazz) {
        lastPageListener = handler;
        loader.getRegisterDoctorList(params, new CallbackHolder.GetRegisterDoctorListCallback(){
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
     * Stores the PageChecker in lastPageChecker, then calls loader.getRegisterAssistantInfo.
     */
    public <T> void getRegisterAssistantInfo(DataLoaderTypes.PageChecker handler, Map<String, String> params, Class<T> clazz) {
        lastPageChecker = handler;
        loader.getRegisterAssistantInfo(params, new CallbackHolder.GetRegisterAssistantInfoCallback(){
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
     * Stores the PageSetter in lastPageSetter and delegates to loader.queryMaternity.
     */
    public <T> void queryMaternity(DataLoaderTypes.PageSetter handler, Map<String, String> params, Class<T> clazz) {
        lastPageSetter = handler;
        loader.queryMaternity(params, new CallbackHolder.QueryMaternityCallback(){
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
     * The three String arrays are handed on in the order transformBlock, transformKey,
     * transformData, and none is copied. The loader therefore receives the caller's own array
     * objects, and changes the caller makes to them afterwards are visible to it.
     */
    public <T> void updateWelcomeUserInfo(DataLoaderTypes.PageFilter handler, Map<String, String> params, String[] transformBlock, String[] transformKey, String[] transformData, Class<T> clazz) {
        lastPageFilter = handler;
        loader.updateWelcomeUserInfo(params, transformBlock, transformKey, transformData, new CallbackHolder.UpdateWelcomeUserInfoCallback(){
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
     * Stores the PageSorter in lastPageSorter, then calls loader.getUserInfo with a
     * GetUserInfoCallback.
     */
    public <T> void getUserInfo(DataLoaderTypes.PageSorter handler, Map<String, String> params, Class<T> clazz) {
        lastPageSorter = handler;
        loader.getUserInfo(params, new CallbackHolder.GetUserInfoCallback(){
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
     * Stores the TextCallback in lastTextCallback and delegates to loader.getExpertEarnings.
     */
    public <T> void getExpertEarnings(DataLoaderTypes.TextCallback handler, Map<String, String> params, Class<T> clazz) {
        lastTextCallback = handler;
        loader.getExpertEarnings(params, new CallbackHolder.GetExpertEarningsCallback(){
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
     * Stores the TextHandler in lastTextHandler, then calls loader.deleteAssistant.
     */
    public <T> void deleteAssistant(DataLoaderTypes.TextHandler handler, Map<String, String> params, Class<T> clazz) {
        lastTextHandler = handler;
        loader.deleteAssistant(params, new CallbackHolder.DeleteAssistantCallback(){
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
     * Stores the TextListener in lastTextListener and delegates to loader.addCustomLinkUrl.
     */
    public <T> void addCustomLinkUrl(DataLoaderTypes.TextListener handler, Map<String, String> params, Class<T> clazz) {
        lastTextListener = handler;
        loader.addCustomLinkUrl(params, new CallbackHolder.AddCustomLinkUrlCallback(){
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
     * Stores the TextSetter in lastTextSetter, then calls loader.getWelcomeAccountToday.
     */
    public <T> void getWelcomeAccountToday(DataLoaderTypes.TextSetter handler, Map<String, String> params, Class<T> clazz) {
        lastTextSetter = handler;
        loader.getWelcomeAccountToday(params, new CallbackHolder.GetWelcomeAccountTodayCallback(){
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
     * Stores the TextChecker in lastTextChecker and delegates to loader.getRegisterList.
     */
    public <T> void getRegisterList(DataLoaderTypes.TextChecker handler, Map<String, String> params, Class<T> clazz) {
        lastTextChecker = handler;
        loader.getRegisterList(params, new CallbackHolder.GetRegisterListCallback(){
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
     * Stores the TextFilter in lastTextFilter, then calls loader.getInviteDoctorList.
     */
    public <T> void getInviteDoctorList(DataLoaderTypes.TextFilter handler, Map<String, String> params, Class<T> clazz) {
        lastTextFilter = handler;
        loader.getInviteDoctorList(params, new CallbackHolder.GetInviteDoctorListCallback(){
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
     * Stores the ImageHandler in lastImageHandler and delegates to loader.addGroupMessageTemplate.
     */
    public <T> void addGroupMessageTemplate(DataLoaderTypes.ImageHandler handler, Map<String, String> params, Class<T> clazz) {
        lastImageHandler = handler;
        loader.addGroupMessageTemplate(params, new CallbackHolder.AddGroupMessageTemplateCallback(){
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
     * Stores the ImageCallback in lastImageCallback, then calls loader.getGroupMsgTempList.
     */
    public <T> void getGroupMsgTempList(DataLoaderTypes.ImageCallback handler, Map<String, String> params, Class<T> clazz) {
        lastImageCallback = handler;
        loader.getGroupMsgTempList(params, new CallbackHolder.GetGroupMsgTempListCallback(){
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
     * Stores the ImageListener in lastImageListener and delegates to
     * loader.deleteGroupMessageTemplate.
     */
    public <T> void deleteGroupMessageTemplate(DataLoaderTypes.ImageListener handler, Map<String, String> params, Class<T> clazz) {
        lastImageListener = handler;
        loader.deleteGroupMessageTemplate(params, new CallbackHolder.DeleteGroupMessageTemplateCallback(){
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
     * Same positional contract as updateWelcomeUserInfo: transformBlock, transformKey and
     * transformData must stay in this order, since the compiler cannot catch a swap.
     */
    public <T> void saveAssistantTags(DataLoaderTypes.ImageSetter handler, Map<String, String> params, String[] transformBlock, String[] transformKey, String[] transformData, Class<T> clazz) {
        lastImageSetter = handler;
        loader.saveAssistantTags(params, transformBlock, transformKey, transformData, new CallbackHolder.SaveAssistantTagsCallback(){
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
     * The imageUrls array sits between params and the callback in the loader call and is passed
     * without copying, so its element order is whatever the caller built.
     */
    public <T> void setAssistantOrg(DataLoaderTypes.ImageChecker handler, Map<String, String> params, String[] imageUrls, Class<T> clazz) {
        lastImageChecker = handler;
        loader.setAssistantOrg(params, imageUrls, new CallbackHolder.SetAssistantOrgCallback(){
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
     * Stores the ImageFilter in lastImageFilter, then calls loader.getBlendAssistantOrgList.
     */
    public <T> void getBlendAssistantOrgList(DataLoaderTypes.ImageFilter handler, Map<String, String> params, Class<T> clazz) {
        lastImageFilter = handler;
        loader.getBlendAssistantOrgList(params, new CallbackHolder.GetBlendAssistantOrgListCallback(){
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
     * Stores the ImageSorter in lastImageSorter and delegates to loader.getAssistantInfo.
     */
    public <T> void getAssistantInfo(DataLoaderTypes.ImageSorter handler, Map<String, String> params, Class<T> clazz) {
        lastImageSorter = handler;
        loader.getAssistantInfo(params, new CallbackHolder.GetAssistantInfoCallback(){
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
     * Stores the MediaCallback in lastMediaCallback, then calls loader.setDoctorAssistant.
     */
    public <T> void setDoctorAssistant(DataLoaderTypes.MediaCallback handler, Map<String, String> params, Class<T> clazz) {
        lastMediaCallback = handler;
        loader.setDoctorAssistant(params, new CallbackHolder.SetDoctorAssistantCallback(){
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
     * Stores the MediaHandler in lastMediaHandler and delegates to loader.getAssistantOrgList.
     */
    public <T> void getAssistantOrgList(DataLoaderTypes.MediaHandler handler, Map<String, String> params, Class<T> clazz) {
        lastMediaHandler = handler;
        loader.getAssistantOrgList(params, new CallbackHolder.GetAssistantOrgListCallback(){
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
     * Stores the MediaListener in lastMediaListener, then calls loader.setResidentPermissions.
     */
    public <T> void setResidentPermissions(DataLoaderTypes.MediaListener handler, Map<String, String> params, Class<T> clazz) {
        lastMediaListener = handler;
        loader.setResidentPermissions(params, new CallbackHolder.SetResidentPermissionsCallback(){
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
     * Stores the MediaSetter in lastMediaSetter and delegates to loader.getDoctorListByOrg.
     */
    public <T> void getDoctorListByOrg(DataLoaderTypes.MediaSetter handler, Map<String, String> params, Class<T> clazz) {
        lastMediaSetter = handler;
        loader.getDoctorListByOrg(params, new CallbackHolder.GetDoctorListByOrgCallback(){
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
     * Stores the MediaChecker in lastMediaChecker, then calls loader.getExpertList.
     */
    public <T> void getExpertList(DataLoaderTypes.MediaChecker handler, Map<String, String> params, Class<T> clazz) {
        lastMediaChecker = handler;
        loader.getExpertList(params, new CallbackHolder.GetExpertListCallback(){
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
     * Stores the MediaFilter in lastMediaFilter and delegates to loader.deleteByTag.
     */
    public <T> void deleteByTag(DataLoaderTypes.MediaFilter handler, Map<String, String> params, Class<T> clazz) {
        lastMediaFilter = handler;
        loader.deleteByTag(params, new CallbackHolder.DeleteByTagCallback(){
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
     * allowedPermissions and deniedPermissions are both String[], so a swapped pair still
     * compiles. They go to the loader in this order and are not copied.
     */
    public <T> void saveAssistantTag(DataLoaderTypes.UserCallback handler, Map<String, String> params, String[] allowedPermissions, String[] deniedPermissions, Class<T> clazz) {
        lastUserCallback = handler;
        loader.saveAssistantTag(params, allowedPermissions, deniedPermissions, new CallbackHolder.SaveAssistantTagCallback(){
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
     * Stores the UserHandler in lastUserHandler, then calls loader.getTagByAssistant.
     */
    public <T> void getTagByAssistant(DataLoaderTypes.UserHandler handler, Map<String, String> params, Class<T> clazz) {
        lastUserHandler = handler;
        loader.getTagByAssistant(params, new CallbackHolder.GetTagByAssistantCallback(){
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
     * Stores the UserListener in lastUserListener and delegates to loader.getAstTag.
     */
    public <T> void getAstTag(DataLoaderTypes.UserListener handler, Map<String, String> params, Class<T> clazz) {
        lastUserListener = handler;
        loader.getAstTag(params, new CallbackHolder.GetAstTagCallback(){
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
     * Stores the UserSetter in lastUserSetter, then calls loader.getAssistantList.
     */
    public <T> void getAssistantList(DataLoaderTypes.UserSetter handler, Map<String, String> params, Class<T> clazz) {
        lastUserSetter = handler;
        loader.getAssistantList(params, new CallbackHolder.GetAssistantListCallback(){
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
     * Stores the UserChecker in lastUserChecker and delegates to loader.deleteCustomerGroupTag.
     */
    public <T> void deleteCustomerGroupTag(DataLoaderTypes.UserChecker handler, Map<String, String> params, Class<T> clazz) {
        lastUserChecker = handler;
        loader.deleteCustomerGroupTag(params, new CallbackHolder.DeleteCustomerGroupTagCallback(){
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
     * Takes the same two-array shape as saveAssistantTag, but its callback routes the two outcomes
     * to differently named UserFilter methods instead of both going to accept.
     */
    public <T> void saveCustomerGroupTag(DataLoaderTypes.UserFilter handler, Map<String, String> params, String[] allowedPermissions, String[] deniedPermissions, Class<T> clazz) {
        lastUserFilter = handler;
        loader.saveCustomerGroupTag(params, allowedPermissions, deniedPermissions, new CallbackHolder.SaveCustomerGroupTagCallback(){
            @Override
            public void accept(String resultCode) {
                // Text results go to acceptText, so the UserFilter sees them separately from
                // object results.
                handler.acceptText(resultCode);
            }

            @Override
            public void accept(Object result) {
                // Object results go to acceptValue, the counterpart of acceptText above.
                handler.acceptValue(result);
            }
        }, clazz);
    }

    /**
     * A mixed routing: text goes to acceptText, while objects go to plain accept. Renaming either
     * UserSorter method affects only one path.
     */
    public <T> void getTagPatients(DataLoaderTypes.UserSorter handler, Map<String, String> params, Class<T> clazz) {
        lastUserSorter = handler;
        loader.getTagPatients(params, new CallbackHolder.GetTagPatientsCallback(){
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
     * Both overloads call acceptAll, so UserLoader receives text and objects through one method
     * name. Which acceptAll each call binds to depends on how UserLoader declares that method.
     */
    public <T> void getTagList(DataLoaderTypes.UserLoader handler, Map<String, String> params, Class<T> clazz) {
        lastUserLoader = handler;
        loader.getTagList(params, new CallbackHolder.GetTagListCallback(){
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
     * getPatientListByTags. This order differs from the other loaders, which all end with clazz.
     */
    public <T> void getPatientListByTags(DataLoaderTypes.UserSaver handler, Map<String, String> params, Class<T> clazz, String[] publicRequirements) {
        // Stores the UserSaver in lastUserSaver before the loader call that takes clazz and then
        // publicRequirements.
        lastUserSaver = handler;
        loader.getPatientListByTags(params, new CallbackHolder.GetPatientListByTagsCallback(){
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
     * Stores the TokenSorter in lastTokenSorter, then calls loader.findPassword.
     */
    public <T> void findPassword(DataLoaderTypes.TokenSorter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenSorter = handler;
        loader.findPassword(params, new CallbackHolder.FindPasswordCallback(){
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
     * Stores the TokenFilter in lastTokenFilter and delegates to loader.smsLogin.
     */
    public <T> void smsLogin(DataLoaderTypes.TokenFilter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenFilter = handler;
        loader.smsLogin(params, new CallbackHolder.SmsLoginCallback(){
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
     * Stores the TokenChecker in lastTokenChecker, then calls loader.updatePasswordBySms.
     */
    public <T> void updatePasswordBySms(DataLoaderTypes.TokenChecker handler, Map<String, String> params, Class<T> clazz) {
        lastTokenChecker = handler;
        loader.updatePasswordBySms(params, new CallbackHolder.UpdatePasswordBySmsCallback(){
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
     * Stores the TokenSetter in lastTokenSetter and delegates to loader.listJpushMessages.
     */
    public <T> void listJpushMessages(DataLoaderTypes.TokenSetter handler, Map<String, String> params, Class<T> clazz) {
        lastTokenSetter = handler;
        loader.listJpushMessages(params, new CallbackHolder.ListJpushMessagesCallback(){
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
     * Stores the TokenListener in lastTokenListener, then calls loader.countUnreadMessages.
     */
    public <T> void countUnreadMessages(DataLoaderTypes.TokenListener handler, Map<String, String> params, Class<T> clazz) {
        lastTokenListener = handler;
        loader.countUnreadMessages(params, new CallbackHolder.CountUnreadMessagesCallback(){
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
     * Stores the TokenHandler in lastTokenHandler and delegates to loader.ackJpushMessage.
     */
    public <T> void ackJpushMessage(DataLoaderTypes.TokenHandler handler, Map<String, String> params, Class<T> clazz) {
        lastTokenHandler = handler;
        loader.ackJpushMessage(params, new CallbackHolder.AckJpushMessageCallback(){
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
     * Stores the TokenCallback in lastTokenCallback, then calls loader.deleteJpushMessage.
     */
    public <T> void deleteJpushMessage(DataLoaderTypes.TokenCallback handler, Map<String, String> params, Class<T> clazz) {
        lastTokenCallback = handler;
        loader.deleteJpushMessage(params, new CallbackHolder.DeleteJpushMessageCallback(){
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
     * Like checkToken, it takes no params map. Like getTagList, both outcomes go to a single
     * acceptAll method on the CacheLoader.
     */
    public <T> void logout(DataLoaderTypes.CacheLoader handler, Class<T> clazz) {
        lastCacheLoader = handler;
        loader.logout(new CallbackHolder.LogoutCallback(){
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
     * fetchParams plays the same role as params elsewhere: the map goes to
     * loader.getExpertLectureList unchanged.
     */
    public <T> void getExpertLectureList(DataLoaderTypes.CacheListener handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheListener = handler;
        loader.getExpertLectureList(fetchParams, new CallbackHolder.GetExpertLectureListCallback(){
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
     * Stores the CacheHandler in lastCacheHandler, then passes fetchParams to
     * loader.getExpertLectureDetail.
     */
    public <T> void getExpertLectureDetail(DataLoaderTypes.CacheHandler handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheHandler = handler;
        loader.getExpertLectureDetail(fetchParams, new CallbackHolder.GetExpertLectureDetailCallback(){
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
     * Stores the CacheCallback in lastCacheCallback and delegates to loader.getDoctorInfo with
     * fetchParams.
     */
    public <T> void getDoctorInfo(DataLoaderTypes.CacheCallback handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheCallback = handler;
        loader.getDoctorInfo(fetchParams, new CallbackHolder.GetDoctorInfoCallback(){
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
     * Despite the method name, this calls loader.login, not a CacheSaver-specific load. The
     * handler is still recorded in lastCacheSaver.
     */
    public <T> void login(DataLoaderTypes.CacheSaver handler, Map<String, String> fetchParams, Class<T> clazz) {
        lastCacheSaver = handler;
        // The LoginCallback forwards both overloads to the captured CacheSaver. fetchParams and
        // clazz reach loader.login exactly as given.
        loader.login(fetchParams, new CallbackHolder.LoginCallback(){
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
