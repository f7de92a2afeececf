package com.melvanor.agent.doctor.common.http;

import b.a.e_2;

import c.ab;
import c.w;

import e.c.f;
import e.c.l;
import e.c.o;
import e.c.q_2;
import e.c.t;
import e.c.u;
import e.c.x;

import java.util.Map;

// agent api
public interface AgentApi {

    /**
     * Every endpoint returns the raw response body as a String. Parsing is left to the caller.
     */
    @o(a = "agent/account/login")
        //登录
    e_2<String> login(@u Map<String, String> map);

    @f(a = "agent/account/logout")
        //退出登录
    e_2<String> logout();

    @f(a = "/agent/customerGroup/getSystemTagPatient")
        //根据系统标签查询关联的用户
    e_2<String> getSystemTagPatient(@u Map<String, String> map);

    @f(a = "/agent/scheduleRemind/remindList")
        //智能提醒
    e_2<String> getRemindList(@u Map<String, String> map);

    @o
        //通用请求
    e_2<String> postToUrl(@x String url, @u Map<String, String> map);

    @o(a = "agent/my/updateEmployeeInfo")
        //修改雇员信息
    e_2<String> updateEmployeeInfo(@u Map<String, String> map);

    @o(a = "agent/lecture/recordPlayCount")
        //记录播放次数
    e_2<String> recordPlayCount(@u Map<String, String> map);

    /**
     * Each array is expanded into repeated query parameters under the given name. A null array is
     * assumed to be skipped by the library.
     */
    @o(a = "agent/welcome/updateUserInfo")
        //编辑标签备注
    e_2<String> updateWelcomeUserInfo(@u Map<String, String> map, @t(a = "addTagLink") String[] addTagLinks, @t(a = "delTagLink") String[] delTagLinks, @t(a = "addTagName") String[] addTagNames);

    @o(a = "/agent/order/saveProductRecord")
        //上传回访结果
    e_2<String> saveProductRecord(@u Map<String, String> map);

    @f(a = "agent/blend/getTagListAndMemberList")
    e_2<String> getTagListAndMemberList(@u Map<String, String> map);

    @o(a = "agent/welcome/getTagListByTagName")
        //根据标签名称查询标签
    e_2<String> getTagListByTagName(@u Map<String, String> map);

    @f(a = "agent/customerGroup/getTagPatient")
        //根据标签查询用户
    e_2<String> getTagPatients(@u Map<String, String> map);

    @o(a = "agent/customerGroup/deleteTag")
        //删除标签
    e_2<String> deleteCustomerGroupTag(@u Map<String, String> map);

    @f(a = "agent/expert/getPatientList")
        //筛选
    e_2<String> getPatientListByTags(@u Map<String, String> map, @t(a = "tagList") String[] tags);

    @o(a = "agent/account/sms/login")
        //短信登录
    e_2<String> smsLogin(@u Map<String, String> map);

    @o(a = "agent/customerGroup/saveTag")
        //创建标签
    e_2<String> saveCustomerGroupTag(@u Map<String, String> map, @t(a = "addLink") String[] addLinks, @t(a = "deleteLink") String[] deleteLinks);

    @o(a = "agent/blend/addGroupMessageTemplate")
        //创建推送模板
    e_2<String> addGroupMessageTemplate(@u Map<String, String> map);

    @o(a = "agent/blend/addMsgTemp")
        //创建消息模板
    e_2<String> addMessageTemplate(@u Map<String, String> map);

    /**
     * This b_2 annotation is used only for delete endpoints.
     */
    @e.c.b_2(a = "agent/blend/delGroupMessageTemplate")
        //删除推送消息模板
    e_2<String> deleteGroupMessageTemplate(@u Map<String, String> map);

    @e.c.b_2(a = "agent/blend/delMsgTemp")
        //删除消息模板
    e_2<String> deleteMessageTemplate(@u Map<String, String> map);

    @o(a = "agent/message/jpush/list")
        //拉取消息
    e_2<String> listJpushMessages(@u Map<String, String> map);

    @o(a = "agent/message/jpush/count/unread/message")
        //未读消息个数
    e_2<String> countUnreadMessages(@u Map<String, String> map);

    @o(a = "agent/message/jpush/ack")
        //消息确认回执
    e_2<String> ackJpushMessage(@u Map<String, String> map);

    @e.c.b_2(a = "agent/message/jpush/delete")
        //删除消息
    e_2<String> deleteJpushMessage(@u Map<String, String> map);

    @f(a = "agent/welcome/updateTodayViewStatus")
        //阅读新的欢迎语
    e_2<String> updateTodayViewStatus(@u Map<String, String> map);

    @f(a = "agent/blend/getGroupMsgTempList")
        //获取推送消息模板
    e_2<String> getGroupMsgTempList(@u Map<String, String> map);

    @f(a = "agent/welcome/getUserInfo")
        //查询欢迎语标签
    e_2<String> getUserInfo(@u Map<String, String> map);

    @f(a = "agent/blend/getMsgTempList")
        //获取消息模板
    e_2<String> getMessageTemplateList(@u Map<String, String> map);

    @o(a = "agent/account/password/sms/update")
        //验证码修改密码
    e_2<String> updatePasswordBySms(@u Map<String, String> map);

    @o(a = "agent/sms/findpass")
        //找回密码
    e_2<String> findPassword(@u Map<String, String> map);

    /**
     * This method has the same signature and annotations as postToUrl. The name does not change
     * how the request is made.
     */
    @o
        //通用请求
    e_2<String> postToUrlAsync(@x String url, @u Map<String, String> map);

    @o
        //通用请求
    e_2<String> postToUrlForm(@x String url, @u Map<String, String> map);

    @o
        //通用请求
    e_2<String> postToUrlBatch(@x String url, @u Map<String, String> map);

    @o
        //通用请求
    e_2<String> postToUrlSync(@x String url, @u Map<String, String> map);

    @o(a = "agent/my/getDoctorInfo")
    e_2<String> getDoctorInfo(@u Map<String, String> map);

    @f(a = "agent/assistant/list")
        //获取助理列表
    e_2<String> getAssistantList(@u Map<String, String> map);

    @f(a = "agent/expert/getAssistantInfo")
        //获取助理详细信息
    e_2<String> getAssistantInfo(@u Map<String, String> map);

    @f(a = "agent/expert/getDoctorListByOrg")
    e_2<String> getDoctorListByOrg(@u Map<String, String> map);

    @f(a = "agent/blend/getAssistantOrgList")
    e_2<String> getBlendAssistantOrgList(@u Map<String, String> map);

    @f(a = "agent/expert/getAssistantOrgList")
    e_2<String> getAssistantOrgList(@u Map<String, String> map);

    @o(a = "agent/expert/setAssistantOrg")
        //设置助理所属机构
    e_2<String> setAssistantOrg(@u Map<String, String> map, @t(a = "orgList") String[] orgs);

    @o(a = "agent/expert/setDoctorAssistant")
    e_2<String> setDoctorAssistant(@u Map<String, String> map);

    @f(a = "agent/my/getAssistantInfomation")
    e_2<String> getAssistantInformation(@u Map<String, String> map);

    @o(a = "agent/assistantTag/saveAstTag")
        //新增助理标签
    e_2<String> saveAssistantTag(@u Map<String, String> map, @t(a = "addLink") String[] addLinks, @t(a = "delLink") String[] delLinks);

    @f(a = "agent/assistantTag/getAstTag")
        //查询标签列表
    e_2<String> getAstTag(@u Map<String, String> map);

    @o(a = "agent/assistantTag/saveManyTag")
        //给助理添加标签
    e_2<String> saveAssistantTags(@u Map<String, String> map, @t(a = "addLink") String[] addLinks, @t(a = "delLink") String[] delLinks, @t(a = "addTagLink") String[] addTagLinks);

    @f(a = "agent/assistantTag/getTagByAssistant")
        //查询助理标签
    e_2<String> getTagByAssistant(@u Map<String, String> map);

    @e.c.b_2(a = "agent/assistantTag/deleteByTag")
        //根据id删除助理标签
    e_2<String> deleteByTag(@u Map<String, String> map);

    /**
     * This uses the same path as getAssistantList. Only the Java method name differs.
     */
    @f(a = "agent/assistant/list")
    e_2<String> getExpertList(@u Map<String, String> map);

    @f(a = "agent/expert/getExpertErning")
        //获取当前助理收益
    e_2<String> getExpertEarnings(@u Map<String, String> map);

    @o(a = "agent/expert/setResidentPermissions")
        //设置常驻属性
    e_2<String> setResidentPermissions(@u Map<String, String> map);

    @e.c.b_2(a = "agent/expert/deleteAssistant")
        //删除助理
    e_2<String> deleteAssistant(@u Map<String, String> map);

    @l
    @o(a = "agent/my/updateEmployeeInfo")
        //修改头像接口
    e_2<String> updateEmployeeInfoWithFile(@u Map<String, String> map, @q_2(a = "description") ab description, @q_2 w.b_2 filePart);

    @f(a = "agent/lecture/getExpertLectureList")
        //获取科宣列表
    e_2<String> getExpertLectureList(@u Map<String, String> map);

    @f(a = "agent/lecture/getExpertLectureDetail")
        //查看科宣详情
    e_2<String> getExpertLectureDetail(@u Map<String, String> map);

    @f(a = "agent/welcome/getAccountByWelcomeToday")
        //享有标签账号数量接口
    e_2<String> getWelcomeAccountToday(@u Map<String, String> map);

    @f(a = "agent/welcome/addCustomLinkUrl")
        //添加自定义链接
    e_2<String> addCustomLinkUrl(@u Map<String, String> map);

    @f(a = "agent/blend/getTagList")
        //获取标签名称
    e_2<String> getTagList(@u Map<String, String> map);

    @f(a = "agent/register/getDoctorList")
        //获取取号医生列表
    e_2<String> getRegisterDoctorList(@u Map<String, String> map);

    @f(a = "agent/register/getAssistantInfo")
        //查询挂号信息
    e_2<String> getRegisterAssistantInfo(@u Map<String, String> map);

    @f(a = "agent/register/list")
        //查询取号信息列表
    e_2<String> getRegisterList(@u Map<String, String> map);

    @f(a = "agent/expert/getInviteDoctorList")
        //查询医生加入与邀请
    e_2<String> getInviteDoctorList(@u Map<String, String> map);

    @f(a = "agent/blend/getRecentPatients")
        //获取最近联系的业务
    e_2<String> getRecentPatients(@u Map<String, String> map);

    @f(a = "agent/scheduleRemind/getAccountDesc")
        //获取账户信息
    e_2<String> getAccountDesc(@u Map<String, String> map);

    @o(a = "agent/scheduleRemind/insertCustomerSchedule")
        //发起提醒接口
    e_2<String> insertCustomerSchedule(@u Map<String, String> map);

    @f(a = "/agent/expert/getTalkList")
        //获取推送分组
    e_2<String> getTalkList(@u Map<String, String> map);

    @o(a = "/agent/blend/getGroupMessgeList")
        //查看群发消息记录
    e_2<String> getGroupMessageList(@u Map<String, String> map);

    @f(a = "/agent/voucher/getFollowUpRecordList")
        //查询回访记录
    e_2<String> getFollowUpRecordList(@u Map<String, String> map);

    @f(a = "/agent/sysDict/getServiceObjectList")
        //获取服务对象
    e_2<String> getServiceObjectList(@u Map<String, String> map);

    @o(a = "/agent/voucher/saveInterviewRecord")
        //保存回访记录
    e_2<String> saveInterviewRecord(@u Map<String, String> map);

    @f(a = "/agent/voucher/querymaternity")
        //查询当天准妈妈
    e_2<String> queryMaternity(@u Map<String, String> map);

    @o(a = "/agent/voucher/sendGroupMessage")
        //群发用户消息
    e_2<String> sendGroupMessage(@u Map<String, String> map);

    @f(a = "/agent/voucher/conditinoMaternity")
        //条件查询准妈妈
    e_2<String> getConditionMaternity(@u Map<String, String> map);

    @o(a = "/agent/voucher/voucherCancle")
        //取消随访
    e_2<String> cancelVoucher(@u Map<String, String> map);

    @f(a = "/agent/order/getOrderList")
        //获取购券列表
    e_2<String> getOrderList(@u Map<String, String> map);

    @f(a = "/agent/order/getOrderDetails")
        //获取订单详情
    e_2<String> getOrderDetails(@u Map<String, String> map);

    @f(a = "/agent/product/getPackageList")
        //获取购券套餐列表
    e_2<String> getPackageList(@u Map<String, String> map);

    @f(a = "/agent/product/getPackageDetail")
        //获取服务支持详情
    e_2<String> getPackageDetail(@u Map<String, String> map);

    @f(a = "/agent/order/getEvaluateList")
        //订单评价详情
    e_2<String> getEvaluateList(@u Map<String, String> map);

    @f(a = "/agent/welcome/getSignOrgList")
        //签约机构搜索
    e_2<String> getSignOrgList(@u Map<String, String> map);

    /**
     * This is a GET even though the name suggests saving.
     */
    @f(a = "/agent/order/saveProductTime")
        //上传接单时间
    e_2<String> saveProductTime(@u Map<String, String> map);

    @o(a = "/agent/product/shareByService")
        //添加客服分享
    e_2<String> shareProductByService(@u Map<String, String> map);

    @o(a = "/agent/order/grabOrder")
        //智能接单
    e_2<String> grabOrder(@u Map<String, String> map);

    @o(a = "/agent/order/verify")
        //提交券码
    e_2<String> verifyOrder(@u Map<String, String> map);


    /**
     * Takes no parameters, so any token must be supplied outside this method, for example by
     * headers added elsewhere.
     */
    @o(a = "agent/account/checkToken")
        //校验token码是否有效
    e_2<String> checkToken();
}
