/*
 * Wraps each AgentApi endpoint in a typed method that runs the call off the main thread and
 * reports back on it. Every public method gets an Observable from api() and passes it to request,
 * together with its callback and a target class. request first lets BaseApplication.handleKickOut
 * check the body for the token-invalid code, then parses the body with Gson into that class and
 * calls accept(Object). Transport and parse failures go to accept(String). The many callback
 * interfaces add nothing to ResultCallback; they only label which call a listener expects.
 */
package com.melvanor.agent.doctor.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hyphenate.easeui.utils.JsonUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.utils.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Issues DataLoader's requests: each load method calls one AgentApi endpoint and hands the body,
 * parsed into clazz, to accept(Object), or the error message to accept(String). A body that is not
 * valid JSON is dropped, as in ProfitDataLoader.
 */
public class CallbackHolder {

    /**
     * Both kinds of result come through this pair of overloads. Which one runs is fixed at compile
     * time by the argument's static type, not by the value at run time.
     */
    public interface ResultCallback {
        /**
         * Receives the message of a failed request or parse, which can be null when the throwable
         * carries none. A server code inside a body arrives parsed through accept(Object) instead.
         */
        void accept(String resultCode);

        /**
         * Receives the body parsed into the class the caller passed. Because request hands in a
         * value typed T, a String.class target also lands here rather than in accept(String).
         */
        void accept(Object result);
    }

    /**
     * These marker interfaces declare no methods of their own. An object implementing several of
     * them gets all their results in the same two accept methods and must tell them apart, for
     * example by the class of the result.
     */
    public interface LoginCallback extends ResultCallback {}
    public interface LogoutCallback extends ResultCallback {}
    public interface GetExpertLectureListCallback extends ResultCallback {}
    public interface GetExpertLectureDetailCallback extends ResultCallback {}
    public interface GetDoctorInfoCallback extends ResultCallback {}
    public interface FindPasswordCallback extends ResultCallback {}
    public interface SmsLoginCallback extends ResultCallback {}
    public interface UpdatePasswordBySmsCallback extends ResultCallback {}
    public interface ListJpushMessagesCallback extends ResultCallback {}
    public interface CountUnreadMessagesCallback extends ResultCallback {}
    public interface AckJpushMessageCallback extends ResultCallback {}
    public interface DeleteJpushMessageCallback extends ResultCallback {}
    public interface GetPatientListByTagsCallback extends ResultCallback {}
    public interface GetTagListCallback extends ResultCallback {}
    public interface GetTagPatientsCallback extends ResultCallback {}
    public interface SaveCustomerGroupTagCallback extends ResultCallback {}
    public interface DeleteCustomerGroupTagCallback extends ResultCallback {}
    public interface GetAssistantListCallback extends ResultCallback {}
    public interface GetAstTagCallback extends ResultCallback {}
    public interface GetTagByAssistantCallback extends ResultCallback {}
    public interface SaveAssistantTagCallback extends ResultCallback {}
    public interface DeleteByTagCallback extends ResultCallback {}
    public interface GetExpertListCallback extends ResultCallback {}
    public interface GetDoctorListByOrgCallback extends ResultCallback {}
    public interface SetResidentPermissionsCallback extends ResultCallback {}
    public interface SetDoctorAssistantCallback extends ResultCallback {}
    public interface GetAssistantInfoCallback extends ResultCallback {}
    public interface GetAssistantOrgListCallback extends ResultCallback {}
    public interface GetBlendAssistantOrgListCallback extends ResultCallback {}
    public interface SetAssistantOrgCallback extends ResultCallback {}
    public interface SaveAssistantTagsCallback extends ResultCallback {}
    public interface AddGroupMessageTemplateCallback extends ResultCallback {}
    public interface GetGroupMsgTempListCallback extends ResultCallback {}
    public interface DeleteGroupMessageTemplateCallback extends ResultCallback {}
    public interface GetInviteDoctorListCallback extends ResultCallback {}
    public interface GetRegisterListCallback extends ResultCallback {}
    public interface GetWelcomeAccountTodayCallback extends ResultCallback {}
    public interface AddCustomLinkUrlCallback extends ResultCallback {}
    public interface DeleteAssistantCallback extends ResultCallback {}
    public interface GetExpertEarningsCallback extends ResultCallback {}
    public interface GetUserInfoCallback extends ResultCallback {}
    public interface UpdateWelcomeUserInfoCallback extends ResultCallback {}
    public interface QueryMaternityCallback extends ResultCallback {}
    public interface GetRegisterAssistantInfoCallback extends ResultCallback {}
    public interface GetRegisterDoctorListCallback extends ResultCallback {}
    public interface GetAssistantInformationCallback extends ResultCallback {}
    public interface GetAccountDescCallback extends ResultCallback {}
    public interface InsertCustomerScheduleCallback extends ResultCallback {}
    public interface UpdateEmployeeInfoCallback extends ResultCallback {}
    public interface CheckTokenCallback extends ResultCallback {}
    public interface RecordPlayCountCallback extends ResultCallback {}
    public interface GetTagListAndMemberListCallback extends ResultCallback {}
    public interface GetTagListByTagNameCallback extends ResultCallback {}
    public interface UpdateTodayViewStatusCallback extends ResultCallback {}
    public interface AddMessageTemplateCallback extends ResultCallback {}
    public interface DeleteMessageTemplateCallback extends ResultCallback {}
    public interface GetMessageTemplateListCallback extends ResultCallback {}
    public interface GetRecentPatientsCallback extends ResultCallback {}
    public interface GetServiceObjectListCallback extends ResultCallback {}
    public interface GetConditionMaternityCallback extends ResultCallback {}
    public interface GetGroupMessageListCallback extends ResultCallback {}
    public interface GetFollowUpRecordListCallback extends ResultCallback {}
    public interface SaveInterviewRecordCallback extends ResultCallback {}
    /**
     * GroupMessageCallback is shared by sendGroupMessage and shareProductByService, so the type
     * alone does not tell the two answers apart.
     */
    public interface GroupMessageCallback extends ResultCallback {}
    public interface CancelVoucherCallback extends ResultCallback {}
    public interface GetTalkListCallback extends ResultCallback {}
    public interface GetSystemTagPatientCallback extends ResultCallback {}
    public interface GetRemindListCallback extends ResultCallback {}
    public interface GetOrderListCallback extends ResultCallback {}
    public interface GetOrderDetailsCallback extends ResultCallback {}
    public interface GetSignOrgListCallback extends ResultCallback {}
    public interface SaveProductTimeCallback extends ResultCallback {}
    public interface SaveProductRecordCallback extends ResultCallback {}
    public interface GrabOrderCallback extends ResultCallback {}
    public interface VerifyOrderCallback extends ResultCallback {}
    public interface GetEvaluateListCallback extends ResultCallback {}
    /**
     * PackageCallback is shared by getPackageList and getPackageDetail; the clazz each caller
     * passes is what distinguishes their results.
     */
    public interface PackageCallback extends ResultCallback {}

    /**
     * Asks ServiceLocator for the AgentApi implementation on every request, so each call uses
     * whatever ServiceLocator returns at that moment.
     */
    private AgentApi api() {
        return ServiceLocator.getInstance().create(AgentApi.class);
    }

    /**
     * clazz is handed straight to Gson, which fills a new instance of it from the body's fields,
     * matched by name.
     */
    private <T> void request(Observable<String> call, final ResultCallback callback, final Class<T> clazz) {
        // The request is subscribed on the io scheduler and observed on the main thread. The
        // network call therefore stays off the UI thread, and both accept methods run on the main
        // thread, where they may update views.
        call.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String json) {
                // A body that is not valid JSON returns here without calling either accept method,
                // so the caller gets no signal for that response.
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T result;
                try {
                    // The kick-out check runs first. For a body whose code is "10004" it ends the
                    // session and opens the login screen, but parsing still goes on, so the
                    // callback then receives the result as well. A Gson failure inside the check
                    // is caught below, just like one in the main parse.
                    BaseApplication.handleKickOut(json);
                    result = new Gson().fromJson(json, clazz);
                } catch (JsonParseException e) {
                    // Only Gson's JsonParseException family is turned into an error callback here;
                    // any other exception from the check or the parse is not caught.
                    callback.accept(e.getMessage());
                    return;
                }
                // This call sits outside the try, so an exception thrown by the caller's
                // accept(Object) is not reported back through accept(String).
                callback.accept(result);
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the call itself end here, with no kick-out check and no parse.
                callback.accept(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The login answer goes through the same kick-out check as every other response. A body
     * carrying the token-invalid code would therefore force a logout even from this call.
     */
    public <T> void login(Map<String, String> params, LoginCallback callback, Class<T> clazz) {
        request(api().login(params), callback, clazz);
    }

    /**
     * Takes no params and clears no local state itself. The saved flags, push delivery and chat
     * account are reset by BaseApplication's own helpers.
     */
    public <T> void logout(LogoutCallback callback, Class<T> clazz) {
        request(api().logout(), callback, clazz);
    }

    public <T> void getExpertLectureList(Map<String, String> params, GetExpertLectureListCallback callback, Class<T> clazz) {
        request(api().getExpertLectureList(params), callback, clazz);
    }

    public <T> void getExpertLectureDetail(Map<String, String> params, GetExpertLectureDetailCallback callback, Class<T> clazz) {
        request(api().getExpertLectureDetail(params), callback, clazz);
    }

    public <T> void getDoctorInfo(Map<String, String> params, GetDoctorInfoCallback callback, Class<T> clazz) {
        request(api().getDoctorInfo(params), callback, clazz);
    }

    public <T> void findPassword(Map<String, String> params, FindPasswordCallback callback, Class<T> clazz) {
        request(api().findPassword(params), callback, clazz);
    }

    public <T> void smsLogin(Map<String, String> params, SmsLoginCallback callback, Class<T> clazz) {
        request(api().smsLogin(params), callback, clazz);
    }

    public <T> void updatePasswordBySms(Map<String, String> params, UpdatePasswordBySmsCallback callback, Class<T> clazz) {
        request(api().updatePasswordBySms(params), callback, clazz);
    }

    /**
     * The push-message calls each send one request and answer on their own, and no order is kept
     * between them. A count requested at the same time as an ack or a delete can therefore arrive
     * before that change has been applied.
     */
    public <T> void listJpushMessages(Map<String, String> params, ListJpushMessagesCallback callback, Class<T> clazz) {
        request(api().listJpushMessages(params), callback, clazz);
    }

    public <T> void countUnreadMessages(Map<String, String> params, CountUnreadMessagesCallback callback, Class<T> clazz) {
        request(api().countUnreadMessages(params), callback, clazz);
    }

    public <T> void ackJpushMessage(Map<String, String> params, AckJpushMessageCallback callback, Class<T> clazz) {
        request(api().ackJpushMessage(params), callback, clazz);
    }

    public <T> void deleteJpushMessage(Map<String, String> params, DeleteJpushMessageCallback callback, Class<T> clazz) {
        request(api().deleteJpushMessage(params), callback, clazz);
    }

    /**
     * Unlike the other methods that take arrays, this one takes the tag array last, after clazz,
     * while AgentApi receives it right after params.
     */
    public <T> void getPatientListByTags(Map<String, String> params, GetPatientListByTagsCallback callback, Class<T> clazz, String[] tagList) {
        request(api().getPatientListByTags(params, tagList), callback, clazz);
    }

    public <T> void getTagList(Map<String, String> params, GetTagListCallback callback, Class<T> clazz) {
        request(api().getTagList(params), callback, clazz);
    }

    public <T> void getTagPatients(Map<String, String> params, GetTagPatientsCallback callback, Class<T> clazz) {
        request(api().getTagPatients(params), callback, clazz);
    }

    /**
     * The two arrays are forwarded by position. Swapping them at a call site swaps what AgentApi
     * receives as addLinks and deleteLinks.
     */
    public <T> void saveCustomerGroupTag(Map<String, String> params, String[] addLinks, String[] deleteLinks, SaveCustomerGroupTagCallback callback, Class<T> clazz) {
        request(api().saveCustomerGroupTag(params, addLinks, deleteLinks), callback, clazz);
    }

    public <T> void deleteCustomerGroupTag(Map<String, String> params, DeleteCustomerGroupTagCallback callback, Class<T> clazz) {
        request(api().deleteCustomerGroupTag(params), callback, clazz);
    }

    public <T> void getAssistantList(Map<String, String> params, GetAssistantListCallback callback, Class<T> clazz) {
        request(api().getAssistantList(params), callback, clazz);
    }

    public <T> void getAstTag(Map<String, String> params, GetAstTagCallback callback, Class<T> clazz) {
        request(api().getAstTag(params), callback, clazz);
    }

    public <T> void getTagByAssistant(Map<String, String> params, GetTagByAssistantCallback callback, Class<T> clazz) {
        request(api().getTagByAssistant(params), callback, clazz);
    }

    /**
     * Takes two link arrays, while saveAssistantTags further down takes a third, addTagLinks; the
     * two methods should not be confused.
     */
    public <T> void saveAssistantTag(Map<String, String> params, String[] addLinks, String[] delLinks, SaveAssistantTagCallback callback, Class<T> clazz) {
        request(api().saveAssistantTag(params, addLinks, delLinks), callback, clazz);
    }

    public <T> void deleteByTag(Map<String, String> params, DeleteByTagCallback callback, Class<T> clazz) {
        request(api().deleteByTag(params), callback, clazz);
    }

    public <T> void getExpertList(Map<String, String> params, GetExpertListCallback callback, Class<T> clazz) {
        request(api().getExpertList(params), callback, clazz);
    }

    public <T> void getDoctorListByOrg(Map<String, String> params, GetDoctorListByOrgCallback callback, Class<T> clazz) {
        request(api().getDoctorListByOrg(params), callback, clazz);
    }

    public <T> void setResidentPermissions(Map<String, String> params, SetResidentPermissionsCallback callback, Class<T> clazz) {
        request(api().setResidentPermissions(params), callback, clazz);
    }

    public <T> void setDoctorAssistant(Map<String, String> params, SetDoctorAssistantCallback callback, Class<T> clazz) {
        request(api().setDoctorAssistant(params), callback, clazz);
    }

    public <T> void getAssistantInfo(Map<String, String> params, GetAssistantInfoCallback callback, Class<T> clazz) {
        request(api().getAssistantInfo(params), callback, clazz);
    }

    public <T> void getAssistantOrgList(Map<String, String> params, GetAssistantOrgListCallback callback, Class<T> clazz) {
        request(api().getAssistantOrgList(params), callback, clazz);
    }

    public <T> void getBlendAssistantOrgList(Map<String, String> params, GetBlendAssistantOrgListCallback callback, Class<T> clazz) {
        request(api().getBlendAssistantOrgList(params), callback, clazz);
    }

    public <T> void setAssistantOrg(Map<String, String> params, String[] orgs, SetAssistantOrgCallback callback, Class<T> clazz) {
        request(api().setAssistantOrg(params, orgs), callback, clazz);
    }

    public <T> void saveAssistantTags(Map<String, String> params, String[] addLinks, String[] delLinks, String[] addTagLinks, SaveAssistantTagsCallback callback, Class<T> clazz) {
        request(api().saveAssistantTags(params, addLinks, delLinks, addTagLinks), callback, clazz);
    }

    public <T> void addGroupMessageTemplate(Map<String, String> params, AddGroupMessageTemplateCallback callback, Class<T> clazz) {
        request(api().addGroupMessageTemplate(params), callback, clazz);
    }

    public <T> void getGroupMsgTempList(Map<String, String> params, GetGroupMsgTempListCallback callback, Class<T> clazz) {
        request(api().getGroupMsgTempList(params), callback, clazz);
    }

    public <T> void deleteGroupMessageTemplate(Map<String, String> params, DeleteGroupMessageTemplateCallback callback, Class<T> clazz) {
        request(api().deleteGroupMessageTemplate(params), callback, clazz);
    }

    public <T> void getInviteDoctorList(Map<String, String> params, GetInviteDoctorListCallback callback, Class<T> clazz) {
        request(api().getInviteDoctorList(params), callback, clazz);
    }

    public <T> void getRegisterList(Map<String, String> params, GetRegisterListCallback callback, Class<T> clazz) {
        request(api().getRegisterList(params), callback, clazz);
    }

    public <T> void getWelcomeAccountToday(Map<String, String> params, GetWelcomeAccountTodayCallback callback, Class<T> clazz) {
        request(api().getWelcomeAccountToday(params), callback, clazz);
    }

    public <T> void addCustomLinkUrl(Map<String, String> params, AddCustomLinkUrlCallback callback, Class<T> clazz) {
        request(api().addCustomLinkUrl(params), callback, clazz);
    }

    public <T> void deleteAssistant(Map<String, String> params, DeleteAssistantCallback callback, Class<T> clazz) {
        request(api().deleteAssistant(params), callback, clazz);
    }

    public <T> void getExpertEarnings(Map<String, String> params, GetExpertEarningsCallback callback, Class<T> clazz) {
        request(api().getExpertEarnings(params), callback, clazz);
    }

    public <T> void getUserInfo(Map<String, String> params, GetUserInfoCallback callback, Class<T> clazz) {
        request(api().getUserInfo(params), callback, clazz);
    }

    public <T> void updateWelcomeUserInfo(Map<String, String> params, String[] addTagLinks, String[] delTagLinks, String[] addTagNames, UpdateWelcomeUserInfoCallback callback, Class<T> clazz) {
        request(api().updateWelcomeUserInfo(params, addTagLinks, delTagLinks, addTagNames), callback, clazz);
    }

    public <T> void queryMaternity(Map<String, String> params, QueryMaternityCallback callback, Class<T> clazz) {
        request(api().queryMaternity(params), callback, clazz);
    }

    public <T> void getRegisterAssistantInfo(Map<String, String> params, GetRegisterAssistantInfoCallback callback, Class<T> clazz) {
        request(api().getRegisterAssistantInfo(params), callback, clazz);
    }

    public <T> void getRegisterDoctorList(Map<String, String> params, GetRegisterDoctorListCallback callback, Class<T> clazz) {
        request(api().getRegisterDoctorList(params), callback, clazz);
    }

    public <T> void getAssistantInformation(Map<String, String> params, GetAssistantInformationCallback callback, Class<T> clazz) {
        request(api().getAssistantInformation(params), callback, clazz);
    }

    public <T> void getAccountDesc(Map<String, String> params, GetAccountDescCallback callback, Class<T> clazz) {
        request(api().getAccountDesc(params), callback, clazz);
    }

    public <T> void insertCustomerSchedule(Map<String, String> params, InsertCustomerScheduleCallback callback, Class<T> clazz) {
        request(api().insertCustomerSchedule(params), callback, clazz);
    }

    /**
     * With a file part, the multipart endpoint gets params, description and the file. With
     * filePart null, the plain endpoint gets only params, and description is dropped even if it is
     * set.
     */
    public <T> void updateEmployeeInfo(Map<String, String> params, RequestBody description, MultipartBody.Part filePart, UpdateEmployeeInfoCallback callback, Class<T> clazz) {
        request(filePart != null
                ? api().updateEmployeeInfoWithFile(params, description, filePart) : api().updateEmployeeInfo(params), callback, clazz);
    }

    /**
     * When the answer carries the token-invalid code, handleKickOut has already finished all
     * activities and opened the login screen before this callback gets the parsed result.
     */
    public <T> void checkToken(CheckTokenCallback callback, Class<T> clazz) {
        request(api().checkToken(), callback, clazz);
    }

    public <T> void recordPlayCount(Map<String, String> params, RecordPlayCountCallback callback, Class<T> clazz) {
        request(api().recordPlayCount(params), callback, clazz);
    }

    public <T> void getTagListAndMemberList(Map<String, String> params, GetTagListAndMemberListCallback callback, Class<T> clazz) {
        request(api().getTagListAndMemberList(params), callback, clazz);
    }

    public <T> void getTagListByTagName(Map<String, String> params, GetTagListByTagNameCallback callback, Class<T> clazz) {
        request(api().getTagListByTagName(params), callback, clazz);
    }

    public <T> void updateTodayViewStatus(Map<String, String> params, UpdateTodayViewStatusCallback callback, Class<T> clazz) {
        request(api().updateTodayViewStatus(params), callback, clazz);
    }

    public <T> void addMessageTemplate(Map<String, String> params, AddMessageTemplateCallback callback, Class<T> clazz) {
        request(api().addMessageTemplate(params), callback, clazz);
    }

    public <T> void deleteMessageTemplate(Map<String, String> params, DeleteMessageTemplateCallback callback, Class<T> clazz) {
        request(api().deleteMessageTemplate(params), callback, clazz);
    }

    public <T> void getMessageTemplateList(Map<String, String> params, GetMessageTemplateListCallback callback, Class<T> clazz) {
        request(api().getMessageTemplateList(params), callback, clazz);
    }

    public <T> void getRecentPatients(Map<String, String> params, GetRecentPatientsCallback callback, Class<T> clazz) {
        request(api().getRecentPatients(params), callback, clazz);
    }

    public <T> void getServiceObjectList(Map<String, String> params, GetServiceObjectListCallback callback, Class<T> clazz) {
        request(api().getServiceObjectList(params), callback, clazz);
    }

    public <T> void getConditionMaternity(Map<String, String> params, GetConditionMaternityCallback callback, Class<T> clazz) {
        request(api().getConditionMaternity(params), callback, clazz);
    }

    public <T> void getGroupMessageList(Map<String, String> params, GetGroupMessageListCallback callback, Class<T> clazz) {
        request(api().getGroupMessageList(params), callback, clazz);
    }

    public <T> void getFollowUpRecordList(Map<String, String> params, GetFollowUpRecordListCallback callback, Class<T> clazz) {
        request(api().getFollowUpRecordList(params), callback, clazz);
    }

    public <T> void saveInterviewRecord(Map<String, String> params, SaveInterviewRecordCallback callback, Class<T> clazz) {
        request(api().saveInterviewRecord(params), callback, clazz);
    }

    public <T> void sendGroupMessage(Map<String, String> params, GroupMessageCallback callback, Class<T> clazz) {
        request(api().sendGroupMessage(params), callback, clazz);
    }

    /**
     * Reports through GroupMessageCallback, the same type as sendGroupMessage. To tell the two
     * answers apart, pass a different clazz or a separate listener.
     */
    public <T> void shareProductByService(Map<String, String> params, GroupMessageCallback callback, Class<T> clazz) {
        request(api().shareProductByService(params), callback, clazz);
    }

    public <T> void cancelVoucher(Map<String, String> params, CancelVoucherCallback callback, Class<T> clazz) {
        request(api().cancelVoucher(params), callback, clazz);
    }

    public <T> void getTalkList(Map<String, String> params, GetTalkListCallback callback, Class<T> clazz) {
        request(api().getTalkList(params), callback, clazz);
    }

    public <T> void getSystemTagPatient(Map<String, String> params, GetSystemTagPatientCallback callback, Class<T> clazz) {
        request(api().getSystemTagPatient(params), callback, clazz);
    }

    public <T> void getRemindList(Map<String, String> params, GetRemindListCallback callback, Class<T> clazz) {
        request(api().getRemindList(params), callback, clazz);
    }

    public <T> void getOrderList(Map<String, String> params, GetOrderListCallback callback, Class<T> clazz) {
        request(api().getOrderList(params), callback, clazz);
    }

    public <T> void getOrderDetails(Map<String, String> params, GetOrderDetailsCallback callback, Class<T> clazz) {
        request(api().getOrderDetails(params), callback, clazz);
    }

    public <T> void getSignOrgList(Map<String, String> params, GetSignOrgListCallback callback, Class<T> clazz) {
        request(api().getSignOrgList(params), callback, clazz);
    }

    public <T> void saveProductTime(Map<String, String> params, SaveProductTimeCallback callback, Class<T> clazz) {
        request(api().saveProductTime(params), callback, clazz);
    }

    public <T> void saveProductRecord(Map<String, String> params, SaveProductRecordCallback callback, Class<T> clazz) {
        request(api().saveProductRecord(params), callback, clazz);
    }

    /**
     * grabOrder, verifyOrder and cancelVoucher report a refusal from the server only inside the
     * parsed body, through accept(Object). accept(String) is reached for transport or parse
     * failures alone.
     */
    public <T> void grabOrder(Map<String, String> params, GrabOrderCallback callback, Class<T> clazz) {
        request(api().grabOrder(params), callback, clazz);
    }

    public <T> void verifyOrder(Map<String, String> params, VerifyOrderCallback callback, Class<T> clazz) {
        request(api().verifyOrder(params), callback, clazz);
    }

    public <T> void getEvaluateList(Map<String, String> params, GetEvaluateListCallback callback, Class<T> clazz) {
        request(api().getEvaluateList(params), callback, clazz);
    }

    public <T> void getPackageList(Map<String, String> params, PackageCallback callback, Class<T> clazz) {
        request(api().getPackageList(params), callback, clazz);
    }

    public <T> void getPackageDetail(Map<String, String> params, PackageCallback callback, Class<T> clazz) {
        request(api().getPackageDetail(params), callback, clazz);
    }
}
