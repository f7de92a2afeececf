/*
 * Declares the Retrofit endpoints the agent client calls. Each method maps to one HTTP request and
 * returns an Observable<String>, so parsing the response is left to callers. Arguments go through
 * @QueryMap and @Query, so even POST and DELETE calls carry them in the URL query rather than a
 * body; the multipart avatar upload is the exception. Array arguments marked @Query expand into
 * one repeated key per element. Paths with a leading slash resolve from the host root, while the
 * others resolve against the base URL's path.
 */
package com.melvanor.agent.doctor.common.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

// agent api
public interface AgentApi {

    /**
     * The login fields travel as query parameters of this POST, not as a form body.
     */
    @POST("agent/account/login")
        //登录
    Observable<String> login(@QueryMap Map<String, String> map);

    @GET("agent/account/logout")
        //退出登录
    Observable<String> logout();

    /**
     * The leading slash makes this path resolve from the host root and ignore any path in the base
     * URL, unlike login above.
     */
    @GET("/agent/customerGroup/getSystemTagPatient")
        //根据系统标签查询关联的用户
    Observable<String> getSystemTagPatient(@QueryMap Map<String, String> map);

    @GET("/agent/scheduleRemind/remindList")
        //智能提醒
    Observable<String> getRemindList(@QueryMap Map<String, String> map);

    @POST
        //通用请求
    Observable<String> postToUrl(@Url String url, @QueryMap Map<String, String> map);

    @POST("agent/my/updateEmployeeInfo")
        //修改雇员信息
    Observable<String> updateEmployeeInfo(@QueryMap Map<String, String> map);

    @POST("agent/lecture/recordPlayCount")
        //记录播放次数
    Observable<String> recordPlayCount(@QueryMap Map<String, String> map);

    /**
     * Each array becomes repeated query keys. For example, addTagLinks {"a","b"} gives
     * addTagLink=a&addTagLink=b, and a null array omits that key entirely.
     */
    @POST("agent/welcome/updateUserInfo")
        //编辑标签备注
    Observable<String> updateWelcomeUserInfo(@QueryMap Map<String, String> map, @Query("addTagLink") String[] addTagLinks, @Query("delTagLink") String[] delTagLinks, @Query("addTagName") String[] addTagNames);

    @POST("/agent/order/saveProductRecord")
        //上传回访结果
    Observable<String> saveProductRecord(@QueryMap Map<String, String> map);

    @GET("agent/blend/getTagListAndMemberList")
    Observable<String> getTagListAndMemberList(@QueryMap Map<String, String> map);

    @POST("agent/welcome/getTagListByTagName")
        //根据标签名称查询标签
    Observable<String> getTagListByTagName(@QueryMap Map<String, String> map);

    @GET("agent/customerGroup/getTagPatient")
        //根据标签查询用户
    Observable<String> getTagPatients(@QueryMap Map<String, String> map);

    @POST("agent/customerGroup/deleteTag")
        //删除标签
    Observable<String> deleteCustomerGroupTag(@QueryMap Map<String, String> map);

    /**
     * tags are sent as repeated tagList keys, placed next to the map entries.
     */
    @GET("agent/expert/getPatientList")
        //筛选
    Observable<String> getPatientListByTags(@QueryMap Map<String, String> map, @Query("tagList") String[] tags);

    @POST("agent/account/sms/login")
        //短信登录
    Observable<String> smsLogin(@QueryMap Map<String, String> map);

    /**
     * addLinks and deleteLinks become separate repeated keys, addLink and deleteLink, in the same
     * request.
     */
    @POST("agent/customerGroup/saveTag")
        //创建标签
    Observable<String> saveCustomerGroupTag(@QueryMap Map<String, String> map, @Query("addLink") String[] addLinks, @Query("deleteLink") String[] deleteLinks);

    @POST("agent/blend/addGroupMessageTemplate")
        //创建推送模板
    Observable<String> addGroupMessageTemplate(@QueryMap Map<String, String> map);

    @POST("agent/blend/addMsgTemp")
        //创建消息模板
    Observable<String> addMessageTemplate(@QueryMap Map<String, String> map);

    /**
     * This DELETE annotation is used only for delete endpoints.
     */
    @DELETE("agent/blend/delGroupMessageTemplate")
        //删除推送消息模板
    Observable<String> deleteGroupMessageTemplate(@QueryMap Map<String, String> map);

    /**
     * With no body declared, the map's query entries are the only way to identify what to delete.
     */
    @DELETE("agent/blend/delMsgTemp")
        //删除消息模板
    Observable<String> deleteMessageTemplate(@QueryMap Map<String, String> map);

    /**
     * The list, unread count, ack and delete endpoints share the message/jpush prefix; delete uses
     * DELETE while the others use POST.
     */
    @POST("agent/message/jpush/list")
        //拉取消息
    Observable<String> listJpushMessages(@QueryMap Map<String, String> map);

    @POST("agent/message/jpush/count/unread/message")
        //未读消息个数
    Observable<String> countUnreadMessages(@QueryMap Map<String, String> map);

    @POST("agent/message/jpush/ack")
        //消息确认回执
    Observable<String> ackJpushMessage(@QueryMap Map<String, String> map);

    @DELETE("agent/message/jpush/delete")
        //删除消息
    Observable<String> deleteJpushMessage(@QueryMap Map<String, String> map);

    @GET("agent/welcome/updateTodayViewStatus")
        //阅读新的欢迎语
    Observable<String> updateTodayViewStatus(@QueryMap Map<String, String> map);

    @GET("agent/blend/getGroupMsgTempList")
        //获取推送消息模板
    Observable<String> getGroupMsgTempList(@QueryMap Map<String, String> map);

    @GET("agent/welcome/getUserInfo")
        //查询欢迎语标签
    Observable<String> getUserInfo(@QueryMap Map<String, String> map);

    @GET("agent/blend/getMsgTempList")
        //获取消息模板
    Observable<String> getMessageTemplateList(@QueryMap Map<String, String> map);

    @POST("agent/account/password/sms/update")
        //验证码修改密码
    Observable<String> updatePasswordBySms(@QueryMap Map<String, String> map);

    @POST("agent/sms/findpass")
        //找回密码
    Observable<String> findPassword(@QueryMap Map<String, String> map);

    /**
     * Carries the same annotations as postToUrl, as do the Form, Batch and Sync variants below.
     * The requests therefore differ only in the URL and map passed in.
     */
    @POST
        //通用请求
    Observable<String> postToUrlAsync(@Url String url, @QueryMap Map<String, String> map);

    @POST
        //通用请求
    Observable<String> postToUrlForm(@Url String url, @QueryMap Map<String, String> map);

    @POST
        //通用请求
    Observable<String> postToUrlBatch(@Url String url, @QueryMap Map<String, String> map);

    @POST
        //通用请求
    Observable<String> postToUrlSync(@Url String url, @QueryMap Map<String, String> map);

    @POST("agent/my/getDoctorInfo")
    Observable<String> getDoctorInfo(@QueryMap Map<String, String> map);

    @GET("agent/assistant/list")
        //获取助理列表
    Observable<String> getAssistantList(@QueryMap Map<String, String> map);

    @GET("agent/expert/getAssistantInfo")
        //获取助理详细信息
    Observable<String> getAssistantInfo(@QueryMap Map<String, String> map);

    @GET("agent/expert/getDoctorListByOrg")
    Observable<String> getDoctorListByOrg(@QueryMap Map<String, String> map);

    @GET("agent/blend/getAssistantOrgList")
    Observable<String> getBlendAssistantOrgList(@QueryMap Map<String, String> map);

    @GET("agent/expert/getAssistantOrgList")
    Observable<String> getAssistantOrgList(@QueryMap Map<String, String> map);

    /**
     * Each organisation id becomes its own orgList query key.
     */
    @POST("agent/expert/setAssistantOrg")
        //设置助理所属机构
    Observable<String> setAssistantOrg(@QueryMap Map<String, String> map, @Query("orgList") String[] orgs);

    @POST("agent/expert/setDoctorAssistant")
    Observable<String> setDoctorAssistant(@QueryMap Map<String, String> map);

    @GET("agent/my/getAssistantInfomation")
    Observable<String> getAssistantInformation(@QueryMap Map<String, String> map);

    @POST("agent/assistantTag/saveAstTag")
        //新增助理标签
    Observable<String> saveAssistantTag(@QueryMap Map<String, String> map, @Query("addLink") String[] addLinks, @Query("delLink") String[] delLinks);

    @GET("agent/assistantTag/getAstTag")
        //查询标签列表
    Observable<String> getAstTag(@QueryMap Map<String, String> map);

    /**
     * Three arrays are sent side by side as repeated addLink, delLink and addTagLink keys.
     */
    @POST("agent/assistantTag/saveManyTag")
        //给助理添加标签
    Observable<String> saveAssistantTags(@QueryMap Map<String, String> map, @Query("addLink") String[] addLinks, @Query("delLink") String[] delLinks, @Query("addTagLink") String[] addTagLinks);

    @GET("agent/assistantTag/getTagByAssistant")
        //查询助理标签
    Observable<String> getTagByAssistant(@QueryMap Map<String, String> map);

    /**
     * Like the other DELETE endpoints, the tag id travels in the query map.
     */
    @DELETE("agent/assistantTag/deleteByTag")
        //根据id删除助理标签
    Observable<String> deleteByTag(@QueryMap Map<String, String> map);

    /**
     * Same path and parameters as getAssistantList, so both methods send identical requests for
     * identical maps.
     */
    @GET("agent/assistant/list")
    Observable<String> getExpertList(@QueryMap Map<String, String> map);

    @GET("agent/expert/getExpertErning")
        //获取当前助理收益
    Observable<String> getExpertEarnings(@QueryMap Map<String, String> map);

    @POST("agent/expert/setResidentPermissions")
        //设置常驻属性
    Observable<String> setResidentPermissions(@QueryMap Map<String, String> map);

    @DELETE("agent/expert/deleteAssistant")
        //删除助理
    Observable<String> deleteAssistant(@QueryMap Map<String, String> map);

    @Multipart
    @POST("agent/my/updateEmployeeInfo")
        //修改头像接口
    Observable<String> updateEmployeeInfoWithFile(@QueryMap Map<String, String> map, @Part("description") RequestBody description, @Part MultipartBody.Part filePart);

    @GET("agent/lecture/getExpertLectureList")
        //获取科宣列表
    Observable<String> getExpertLectureList(@QueryMap Map<String, String> map);

    @GET("agent/lecture/getExpertLectureDetail")
        //查看科宣详情
    Observable<String> getExpertLectureDetail(@QueryMap Map<String, String> map);

    @GET("agent/welcome/getAccountByWelcomeToday")
        //享有标签账号数量接口
    Observable<String> getWelcomeAccountToday(@QueryMap Map<String, String> map);

    @GET("agent/welcome/addCustomLinkUrl")
        //添加自定义链接
    Observable<String> addCustomLinkUrl(@QueryMap Map<String, String> map);

    @GET("agent/blend/getTagList")
        //获取标签名称
    Observable<String> getTagList(@QueryMap Map<String, String> map);

    @GET("agent/register/getDoctorList")
        //获取取号医生列表
    Observable<String> getRegisterDoctorList(@QueryMap Map<String, String> map);

    @GET("agent/register/getAssistantInfo")
        //查询挂号信息
    Observable<String> getRegisterAssistantInfo(@QueryMap Map<String, String> map);

    @GET("agent/register/list")
        //查询取号信息列表
    Observable<String> getRegisterList(@QueryMap Map<String, String> map);

    @GET("agent/expert/getInviteDoctorList")
        //查询医生加入与邀请
    Observable<String> getInviteDoctorList(@QueryMap Map<String, String> map);

    @GET("agent/blend/getRecentPatients")
        //获取最近联系的业务
    Observable<String> getRecentPatients(@QueryMap Map<String, String> map);

    @GET("agent/scheduleRemind/getAccountDesc")
        //获取账户信息
    Observable<String> getAccountDesc(@QueryMap Map<String, String> map);

    @POST("agent/scheduleRemind/insertCustomerSchedule")
        //发起提醒接口
    Observable<String> insertCustomerSchedule(@QueryMap Map<String, String> map);

    /**
     * Leading slash again: like the paths below it, this resolves from the host root.
     */
    @GET("/agent/expert/getTalkList")
        //获取推送分组
    Observable<String> getTalkList(@QueryMap Map<String, String> map);

    @POST("/agent/blend/getGroupMessgeList")
        //查看群发消息记录
    Observable<String> getGroupMessageList(@QueryMap Map<String, String> map);

    @GET("/agent/voucher/getFollowUpRecordList")
        //查询回访记录
    Observable<String> getFollowUpRecordList(@QueryMap Map<String, String> map);

    @GET("/agent/sysDict/getServiceObjectList")
        //获取服务对象
    Observable<String> getServiceObjectList(@QueryMap Map<String, String> map);

    @POST("/agent/voucher/saveInterviewRecord")
        //保存回访记录
    Observable<String> saveInterviewRecord(@QueryMap Map<String, String> map);

    @GET("/agent/voucher/querymaternity")
        //查询当天准妈妈
    Observable<String> queryMaternity(@QueryMap Map<String, String> map);

    @POST("/agent/voucher/sendGroupMessage")
        //群发用户消息
    Observable<String> sendGroupMessage(@QueryMap Map<String, String> map);

    @GET("/agent/voucher/conditinoMaternity")
        //条件查询准妈妈
    Observable<String> getConditionMaternity(@QueryMap Map<String, String> map);

    @POST("/agent/voucher/voucherCancle")
        //取消随访
    Observable<String> cancelVoucher(@QueryMap Map<String, String> map);

    @GET("/agent/order/getOrderList")
        //获取购券列表
    Observable<String> getOrderList(@QueryMap Map<String, String> map);

    @GET("/agent/order/getOrderDetails")
        //获取订单详情
    Observable<String> getOrderDetails(@QueryMap Map<String, String> map);

    @GET("/agent/product/getPackageList")
        //获取购券套餐列表
    Observable<String> getPackageList(@QueryMap Map<String, String> map);

    @GET("/agent/product/getPackageDetail")
        //获取服务支持详情
    Observable<String> getPackageDetail(@QueryMap Map<String, String> map);

    @GET("/agent/order/getEvaluateList")
        //订单评价详情
    Observable<String> getEvaluateList(@QueryMap Map<String, String> map);

    @GET("/agent/welcome/getSignOrgList")
        //签约机构搜索
    Observable<String> getSignOrgList(@QueryMap Map<String, String> map);

    /**
     * A GET, so its values travel in the query string in the same way the POST methods' do.
     */
    @GET("/agent/order/saveProductTime")
        //上传接单时间
    Observable<String> saveProductTime(@QueryMap Map<String, String> map);

    @POST("/agent/product/shareByService")
        //添加客服分享
    Observable<String> shareProductByService(@QueryMap Map<String, String> map);

    @POST("/agent/order/grabOrder")
        //智能接单
    Observable<String> grabOrder(@QueryMap Map<String, String> map);

    @POST("/agent/order/verify")
        //提交券码
    Observable<String> verifyOrder(@QueryMap Map<String, String> map);


    /**
     * Declares no parameters, so the request sent by this method carries no token field of its
     * own.
     */
    @POST("agent/account/checkToken")
        //校验token码是否有效
    Observable<String> checkToken();
}
