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

    public interface ResultCallback {
        void accept(String resultCode);

        void accept(Object result);
    }

    public interface ResultCallback01 extends ResultCallback {}
    public interface ResultCallback02 extends ResultCallback {}
    public interface ResultCallback03 extends ResultCallback {}
    public interface ResultCallback04 extends ResultCallback {}
    public interface ResultCallback05 extends ResultCallback {}
    public interface ResultCallback06 extends ResultCallback {}
    public interface ResultCallback07 extends ResultCallback {}
    public interface ResultCallback08 extends ResultCallback {}
    public interface ResultCallback09 extends ResultCallback {}
    public interface ResultCallback10 extends ResultCallback {}
    public interface ResultCallback11 extends ResultCallback {}
    public interface ResultCallback12 extends ResultCallback {}
    public interface ResultCallback13 extends ResultCallback {}
    public interface ResultCallback14 extends ResultCallback {}
    public interface ResultCallback15 extends ResultCallback {}
    public interface ResultCallback16 extends ResultCallback {}
    public interface ResultCallback17 extends ResultCallback {}
    public interface ResultCallback18 extends ResultCallback {}
    public interface ResultCallback19 extends ResultCallback {}
    public interface ResultCallback20 extends ResultCallback {}
    public interface ResultCallback21 extends ResultCallback {}
    public interface ResultCallback22 extends ResultCallback {}
    public interface ResultCallback23 extends ResultCallback {}
    public interface ResultCallback24 extends ResultCallback {}
    public interface ResultCallback25 extends ResultCallback {}
    public interface ResultCallback26 extends ResultCallback {}
    public interface ResultCallback27 extends ResultCallback {}
    public interface ResultCallback28 extends ResultCallback {}
    public interface ResultCallback29 extends ResultCallback {}
    public interface ResultCallback30 extends ResultCallback {}
    public interface ResultCallback31 extends ResultCallback {}
    public interface ResultCallback32 extends ResultCallback {}
    public interface ResultCallback33 extends ResultCallback {}
    public interface ResultCallback34 extends ResultCallback {}
    public interface ResultCallback35 extends ResultCallback {}
    public interface ResultCallback36 extends ResultCallback {}
    public interface ResultCallback37 extends ResultCallback {}
    public interface ResultCallback38 extends ResultCallback {}
    public interface ResultCallback39 extends ResultCallback {}
    public interface ResultCallback40 extends ResultCallback {}
    public interface ResultCallback41 extends ResultCallback {}
    public interface ResultCallback42 extends ResultCallback {}
    public interface ResultCallback43 extends ResultCallback {}
    public interface ResultCallback44 extends ResultCallback {}
    public interface ResultCallback45 extends ResultCallback {}
    public interface ResultCallback46 extends ResultCallback {}
    public interface ResultCallback47 extends ResultCallback {}
    public interface ResultCallback48 extends ResultCallback {}
    public interface ResultCallback49 extends ResultCallback {}
    public interface ResultCallback50 extends ResultCallback {}
    public interface ResultCallback51 extends ResultCallback {}
    public interface ResultCallback52 extends ResultCallback {}
    public interface ResultCallback53 extends ResultCallback {}
    public interface ResultCallback54 extends ResultCallback {}
    public interface ResultCallback55 extends ResultCallback {}
    public interface ResultCallback56 extends ResultCallback {}
    public interface ResultCallback57 extends ResultCallback {}
    public interface ResultCallback58 extends ResultCallback {}
    public interface ResultCallback59 extends ResultCallback {}
    public interface ResultCallback60 extends ResultCallback {}
    public interface ResultCallback61 extends ResultCallback {}
    public interface ResultCallback62 extends ResultCallback {}
    public interface ResultCallback63 extends ResultCallback {}
    public interface ResultCallback64 extends ResultCallback {}
    public interface ResultCallback65 extends ResultCallback {}
    public interface ResultCallback66 extends ResultCallback {}
    public interface ResultCallback67 extends ResultCallback {}
    public interface ResultCallback68 extends ResultCallback {}
    public interface ResultCallback69 extends ResultCallback {}
    public interface ResultCallback70 extends ResultCallback {}
    public interface ResultCallback71 extends ResultCallback {}
    public interface ResultCallback72 extends ResultCallback {}
    public interface ResultCallback73 extends ResultCallback {}
    public interface ResultCallback74 extends ResultCallback {}
    public interface ResultCallback75 extends ResultCallback {}
    public interface ResultCallback76 extends ResultCallback {}
    public interface ResultCallback77 extends ResultCallback {}

    private AgentApi api() {
        return ServiceLocator.getInstance().create(AgentApi.class);
    }

    private <T> void request(Observable<String> call, final ResultCallback callback, final Class<T> clazz) {
        call.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String json) {
                if (!JsonUtils.isJSONValid3(json)) {
                    return;
                }
                T result;
                try {
                    BaseApplication.handleKickOut(json);
                    result = new Gson().fromJson(json, clazz);
                } catch (JsonParseException e) {
                    callback.accept(e.getMessage());
                    return;
                }
                callback.accept(result);
            }

            @Override
            public void onError(Throwable e) {
                callback.accept(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public <T> void loadSettings(Map<String, String> params, ResultCallback01 callback, Class<T> clazz) {
        request(api().login(params), callback, clazz);
    }

    public <T> void loadCacheLoader(ResultCallback02 callback, Class<T> clazz) {
        request(api().logout(), callback, clazz);
    }

    public <T> void loadCacheListener(Map<String, String> params, ResultCallback03 callback, Class<T> clazz) {
        request(api().getExpertLectureList(params), callback, clazz);
    }

    public <T> void loadCacheHandler(Map<String, String> params, ResultCallback04 callback, Class<T> clazz) {
        request(api().getExpertLectureDetail(params), callback, clazz);
    }

    public <T> void loadCacheCallback(Map<String, String> params, ResultCallback05 callback, Class<T> clazz) {
        request(api().getDoctorInfo(params), callback, clazz);
    }

    public <T> void loadTokenSorter(Map<String, String> params, ResultCallback06 callback, Class<T> clazz) {
        request(api().findPassword(params), callback, clazz);
    }

    public <T> void loadTokenFilter(Map<String, String> params, ResultCallback07 callback, Class<T> clazz) {
        request(api().smsLogin(params), callback, clazz);
    }

    public <T> void loadTokenChecker(Map<String, String> params, ResultCallback08 callback, Class<T> clazz) {
        request(api().updatePasswordBySms(params), callback, clazz);
    }

    public <T> void loadTokenSetter(Map<String, String> params, ResultCallback09 callback, Class<T> clazz) {
        request(api().listJpushMessages(params), callback, clazz);
    }

    public <T> void loadTokenListener(Map<String, String> params, ResultCallback10 callback, Class<T> clazz) {
        request(api().countUnreadMessages(params), callback, clazz);
    }

    public <T> void loadTokenHandler(Map<String, String> params, ResultCallback11 callback, Class<T> clazz) {
        request(api().ackJpushMessage(params), callback, clazz);
    }

    public <T> void loadTokenCallback(Map<String, String> params, ResultCallback12 callback, Class<T> clazz) {
        request(api().deleteJpushMessage(params), callback, clazz);
    }

    public <T> void loadUserSaver(Map<String, String> params, ResultCallback13 callback, Class<T> clazz, String[] tagList) {
        request(api().getPatientListByTags(params, tagList), callback, clazz);
    }

    public <T> void loadUserLoader(Map<String, String> params, ResultCallback14 callback, Class<T> clazz) {
        request(api().getTagList(params), callback, clazz);
    }

    public <T> void loadUserSorter(Map<String, String> params, ResultCallback15 callback, Class<T> clazz) {
        request(api().getTagPatients(params), callback, clazz);
    }

    public <T> void loadUserFilter(Map<String, String> params, String[] addLinks, String[] deleteLinks, ResultCallback16 callback, Class<T> clazz) {
        request(api().saveCustomerGroupTag(params, addLinks, deleteLinks), callback, clazz);
    }

    public <T> void loadUserChecker(Map<String, String> params, ResultCallback17 callback, Class<T> clazz) {
        request(api().deleteCustomerGroupTag(params), callback, clazz);
    }

    public <T> void loadUserSetter(Map<String, String> params, ResultCallback18 callback, Class<T> clazz) {
        request(api().getAssistantList(params), callback, clazz);
    }

    public <T> void loadUserListener(Map<String, String> params, ResultCallback19 callback, Class<T> clazz) {
        request(api().getAstTag(params), callback, clazz);
    }

    public <T> void loadUserHandler(Map<String, String> params, ResultCallback20 callback, Class<T> clazz) {
        request(api().getTagByAssistant(params), callback, clazz);
    }

    public <T> void loadUserCallback(Map<String, String> params, String[] addLinks, String[] delLinks, ResultCallback21 callback, Class<T> clazz) {
        request(api().saveAssistantTag(params, addLinks, delLinks), callback, clazz);
    }

    public <T> void loadMediaFilter(Map<String, String> params, ResultCallback22 callback, Class<T> clazz) {
        request(api().deleteByTag(params), callback, clazz);
    }

    public <T> void loadMediaChecker(Map<String, String> params, ResultCallback23 callback, Class<T> clazz) {
        request(api().getExpertList(params), callback, clazz);
    }

    public <T> void loadMediaSetter(Map<String, String> params, ResultCallback24 callback, Class<T> clazz) {
        request(api().getDoctorListByOrg(params), callback, clazz);
    }

    public <T> void loadMediaListener(Map<String, String> params, ResultCallback25 callback, Class<T> clazz) {
        request(api().setResidentPermissions(params), callback, clazz);
    }

    public <T> void loadMediaCallback(Map<String, String> params, ResultCallback26 callback, Class<T> clazz) {
        request(api().setDoctorAssistant(params), callback, clazz);
    }

    public <T> void loadImageSorter(Map<String, String> params, ResultCallback27 callback, Class<T> clazz) {
        request(api().getAssistantInfo(params), callback, clazz);
    }

    public <T> void loadMediaHandler(Map<String, String> params, ResultCallback28 callback, Class<T> clazz) {
        request(api().getAssistantOrgList(params), callback, clazz);
    }

    public <T> void loadImageFilter(Map<String, String> params, ResultCallback29 callback, Class<T> clazz) {
        request(api().getBlendAssistantOrgList(params), callback, clazz);
    }

    public <T> void loadImageChecker(Map<String, String> params, String[] orgs, ResultCallback30 callback, Class<T> clazz) {
        request(api().setAssistantOrg(params, orgs), callback, clazz);
    }

    public <T> void loadImageSetter(Map<String, String> params, String[] addLinks, String[] delLinks, String[] addTagLinks, ResultCallback31 callback, Class<T> clazz) {
        request(api().saveAssistantTags(params, addLinks, delLinks, addTagLinks), callback, clazz);
    }

    public <T> void loadImageHandler(Map<String, String> params, ResultCallback32 callback, Class<T> clazz) {
        request(api().addGroupMessageTemplate(params), callback, clazz);
    }

    public <T> void loadImageCallback(Map<String, String> params, ResultCallback33 callback, Class<T> clazz) {
        request(api().getGroupMsgTempList(params), callback, clazz);
    }

    public <T> void loadImageListener(Map<String, String> params, ResultCallback34 callback, Class<T> clazz) {
        request(api().deleteGroupMessageTemplate(params), callback, clazz);
    }

    public <T> void loadTextFilter(Map<String, String> params, ResultCallback35 callback, Class<T> clazz) {
        request(api().getInviteDoctorList(params), callback, clazz);
    }

    public <T> void loadTextChecker(Map<String, String> params, ResultCallback36 callback, Class<T> clazz) {
        request(api().getRegisterList(params), callback, clazz);
    }

    public <T> void loadTextSetter(Map<String, String> params, ResultCallback37 callback, Class<T> clazz) {
        request(api().getWelcomeAccountToday(params), callback, clazz);
    }

    public <T> void loadTextListener(Map<String, String> params, ResultCallback38 callback, Class<T> clazz) {
        request(api().addCustomLinkUrl(params), callback, clazz);
    }

    public <T> void loadTextHandler(Map<String, String> params, ResultCallback39 callback, Class<T> clazz) {
        request(api().deleteAssistant(params), callback, clazz);
    }

    public <T> void loadTextCallback(Map<String, String> params, ResultCallback40 callback, Class<T> clazz) {
        request(api().getExpertEarnings(params), callback, clazz);
    }

    public <T> void loadPageSorter(Map<String, String> params, ResultCallback41 callback, Class<T> clazz) {
        request(api().getUserInfo(params), callback, clazz);
    }

    public <T> void loadPageFilter(Map<String, String> params, String[] addTagLinks, String[] delTagLinks, String[] addTagNames, ResultCallback42 callback, Class<T> clazz) {
        request(api().updateWelcomeUserInfo(params, addTagLinks, delTagLinks, addTagNames), callback, clazz);
    }

    public <T> void loadPageSetter(Map<String, String> params, ResultCallback43 callback, Class<T> clazz) {
        request(api().queryMaternity(params), callback, clazz);
    }

    public <T> void loadPageChecker(Map<String, String> params, ResultCallback44 callback, Class<T> clazz) {
        request(api().getRegisterAssistantInfo(params), callback, clazz);
    }

    public <T> void loadPageListener(Map<String, String> params, ResultCallback45 callback, Class<T> clazz) {
        request(api().getRegisterDoctorList(params), callback, clazz);
    }

    public <T> void loadPageHandler(Map<String, String> params, ResultCallback46 callback, Class<T> clazz) {
        request(api().getAssistantInformation(params), callback, clazz);
    }

    public <T> void loadPageCallback(Map<String, String> params, ResultCallback47 callback, Class<T> clazz) {
        request(api().getAccountDesc(params), callback, clazz);
    }

    public <T> void loadCodeListener(Map<String, String> params, ResultCallback48 callback, Class<T> clazz) {
        request(api().insertCustomerSchedule(params), callback, clazz);
    }

    public <T> void loadCodeHandler(Map<String, String> params, RequestBody description, MultipartBody.Part filePart, ResultCallback49 callback, Class<T> clazz) {
        request(filePart != null
                ? api().updateEmployeeInfoWithFile(params, description, filePart) : api().updateEmployeeInfo(params), callback, clazz);
    }

    public <T> void loadCodeCallback(ResultCallback50 callback, Class<T> clazz) {
        request(api().checkToken(), callback, clazz);
    }

    public <T> void loadGroupFilter(Map<String, String> params, ResultCallback51 callback, Class<T> clazz) {
        request(api().recordPlayCount(params), callback, clazz);
    }

    public <T> void loadGroupChecker(Map<String, String> params, ResultCallback52 callback, Class<T> clazz) {
        request(api().getTagListAndMemberList(params), callback, clazz);
    }

    public <T> void loadGroupListener(Map<String, String> params, ResultCallback53 callback, Class<T> clazz) {
        request(api().getTagListByTagName(params), callback, clazz);
    }

    public <T> void loadGroupSetter(Map<String, String> params, ResultCallback54 callback, Class<T> clazz) {
        request(api().updateTodayViewStatus(params), callback, clazz);
    }

    public <T> void loadGroupHandler(Map<String, String> params, ResultCallback55 callback, Class<T> clazz) {
        request(api().addMessageTemplate(params), callback, clazz);
    }

    public <T> void loadGroupCallback(Map<String, String> params, ResultCallback56 callback, Class<T> clazz) {
        request(api().deleteMessageTemplate(params), callback, clazz);
    }

    public <T> void loadEventFilter(Map<String, String> params, ResultCallback57 callback, Class<T> clazz) {
        request(api().getMessageTemplateList(params), callback, clazz);
    }

    public <T> void loadEventChecker(Map<String, String> params, ResultCallback58 callback, Class<T> clazz) {
        request(api().getRecentPatients(params), callback, clazz);
    }

    public <T> void loadEventSorter(Map<String, String> params, ResultCallback59 callback, Class<T> clazz) {
        request(api().getServiceObjectList(params), callback, clazz);
    }

    public <T> void loadEventListener(Map<String, String> params, ResultCallback60 callback, Class<T> clazz) {
        request(api().getConditionMaternity(params), callback, clazz);
    }

    public <T> void loadEventHandler(Map<String, String> params, ResultCallback61 callback, Class<T> clazz) {
        request(api().getGroupMessageList(params), callback, clazz);
    }

    public <T> void loadEventCallback(Map<String, String> params, ResultCallback62 callback, Class<T> clazz) {
        request(api().getFollowUpRecordList(params), callback, clazz);
    }

    public <T> void loadUpdateSetter(Map<String, String> params, ResultCallback63 callback, Class<T> clazz) {
        request(api().saveInterviewRecord(params), callback, clazz);
    }

    public <T> void loadUpdateListener(Map<String, String> params, ResultCallback64 callback, Class<T> clazz) {
        request(api().sendGroupMessage(params), callback, clazz);
    }

    public <T> void loadUpdateListenerAlt(Map<String, String> params, ResultCallback64 callback, Class<T> clazz) {
        request(api().shareProductByService(params), callback, clazz);
    }

    public <T> void loadUpdateHandler(Map<String, String> params, ResultCallback65 callback, Class<T> clazz) {
        request(api().cancelVoucher(params), callback, clazz);
    }

    public <T> void loadUpdateCallback(Map<String, String> params, ResultCallback66 callback, Class<T> clazz) {
        request(api().getTalkList(params), callback, clazz);
    }

    public <T> void loadItemSorter(Map<String, String> params, ResultCallback67 callback, Class<T> clazz) {
        request(api().getSystemTagPatient(params), callback, clazz);
    }

    public <T> void loadItemMapper(Map<String, String> params, ResultCallback68 callback, Class<T> clazz) {
        request(api().getRemindList(params), callback, clazz);
    }

    public <T> void loadItemFilter(Map<String, String> params, ResultCallback69 callback, Class<T> clazz) {
        request(api().getOrderList(params), callback, clazz);
    }

    public <T> void loadItemChecker(Map<String, String> params, ResultCallback70 callback, Class<T> clazz) {
        request(api().getOrderDetails(params), callback, clazz);
    }

    public <T> void loadItemHandler(Map<String, String> params, ResultCallback71 callback, Class<T> clazz) {
        request(api().getSignOrgList(params), callback, clazz);
    }

    public <T> void loadValueReader(Map<String, String> params, ResultCallback72 callback, Class<T> clazz) {
        request(api().saveProductTime(params), callback, clazz);
    }

    public <T> void loadValueWriter(Map<String, String> params, ResultCallback73 callback, Class<T> clazz) {
        request(api().saveProductRecord(params), callback, clazz);
    }

    public <T> void loadValueSender(Map<String, String> params, ResultCallback74 callback, Class<T> clazz) {
        request(api().grabOrder(params), callback, clazz);
    }

    public <T> void loadValueReceiver(Map<String, String> params, ResultCallback75 callback, Class<T> clazz) {
        request(api().verifyOrder(params), callback, clazz);
    }

    public <T> void loadItemListener(Map<String, String> params, ResultCallback76 callback, Class<T> clazz) {
        request(api().getEvaluateList(params), callback, clazz);
    }

    public <T> void loadItemSetter(Map<String, String> params, ResultCallback77 callback, Class<T> clazz) {
        request(api().getPackageList(params), callback, clazz);
    }

    public <T> void loadProfile(Map<String, String> params, ResultCallback77 callback, Class<T> clazz) {
        request(api().getPackageDetail(params), callback, clazz);
    }
}
