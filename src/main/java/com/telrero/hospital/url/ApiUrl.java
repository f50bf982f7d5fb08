/*
 * Declares the HTTP contract the app uses to reach its backend: each abstract method binds one
 * POST path to a Retrofit Call whose response body the converter configured on the Retrofit
 * instance parses into the named bean type. Retrofit generates the implementation, and the
 * interface holds no state, so the base URL, converters and client all come from whoever creates
 * it. Callers mostly build a RequestBody themselves. A returned Call sends nothing until execute
 * or enqueue runs, and a Call can be used only once unless cloned. Some paths appear under more
 * than one method with different result types, so the method chosen, not the path, decides which
 * bean is parsed.
 */
package com.telrero.hospital.url;

import com.telrero.hospital.bean.Bean;
import com.telrero.hospital.bean.HealthFourBean;
import com.telrero.hospital.bean.HealthOneBean;
import com.telrero.hospital.bean.QueryExpertConsultPatientInfosBean;
import com.telrero.hospital.bean.QueryExpertConsultRecordBean;
import com.telrero.hospital.bean.SaveExpertConsultRecordBean;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.GetHomeMonitoringBean;
import com.telrero.hospital.data.QyBean;
import com.telrero.hospital.data.UploadImgBean;
import com.telrero.hospital.data.followup.DeleteImgBean;
import com.telrero.hospital.data.followup.DrugBean;
import com.telrero.hospital.data.followup.FollowUpBean;
import com.telrero.hospital.data.followup.FollowUpDetailBean;
import com.telrero.hospital.data.followup.HistoryDiseaseBean;
import com.telrero.hospital.data.followup.ImageBean;
import com.telrero.hospital.data.followup.InspectBean;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.data.followup.SaveFollowUpBean;
import com.telrero.hospital.data.msg.MsgBean;
import com.telrero.hospital.data.msg.MsgChatBean;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.data.msg.MsgFollowBean;
import com.telrero.hospital.data.msg.MsgHealthEvaBean;
import com.telrero.hospital.data.msg.MsgHomeMoniBean;
import com.telrero.hospital.data.msg.MsgSingedBean;
import com.telrero.hospital.data.patient.DiagnoseBean;
import com.telrero.hospital.data.patient.HomeMonitorBean;
import com.telrero.hospital.data.patient.PaFollowBean;
import com.telrero.hospital.data.patient.PatientBaseInfoBean;
import com.telrero.hospital.data.patient.PatientBean;
import com.telrero.hospital.data.patient.SearchTagsBean;
import com.telrero.hospital.data.patient.StatiBean;
import com.telrero.hospital.data.patient.TADescriptionBean;
import com.telrero.hospital.data.patient.TreatGoalStatisticsBean;
import com.telrero.hospital.data.userinfo.AuthBean;
import com.telrero.hospital.data.userinfo.GeIncomeDetailedBean;
import com.telrero.hospital.data.userinfo.GetCityListBean;
import com.telrero.hospital.data.userinfo.GetHospitalListBean;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.MyWalletBean;
import com.telrero.hospital.data.userinfo.RegisterBean;
import com.telrero.hospital.data.userinfo.UserBean;
import com.telrero.hospital.data.userinfo.VerCodeBean;
import com.telrero.hospital.data.userinfo.VersionBean;
import com.telrero.hospital.data.userinfo.WorkCountBean;
import com.telrero.hospital.follow.bean.AddDrugOtherBean;
import com.telrero.hospital.follow.bean.SpecNameBean;
import com.telrero.hospital.fup.bean.back.FupFeedBackInfoReturnBean;
import com.telrero.hospital.fup.bean.back.FupImageBean;
import com.telrero.hospital.fup.bean.back.FupLbReturnBean;
import com.telrero.hospital.fup.bean.back.FupMessageReturnBean;
import com.telrero.hospital.fup.bean.back.HistoryHyMainBean;
import com.telrero.hospital.fup.bean.back.HistoryQuestionBean;
import com.telrero.hospital.fup.bean.back.PatientFupEditNewBean;
import com.telrero.hospital.fup.bean.back.PatientFupReturnBean;
import com.telrero.hospital.fup.bean.back.PatientFupRuleReturnBean;
import com.telrero.hospital.fup.bean.back.PatientFupSettingReturnBean;
import com.telrero.hospital.patient.bean.HistoryPicturesBean;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.push.bean.ChatMessageBean;
import com.telrero.hospital.push.bean.SendChatMsgBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Every path here begins with a slash, so Retrofit resolves it against the host of the base URL
 * and drops any path segment the base URL carries. For example, a base URL ending in /app/ still
 * sends doctorLogin to /doctorLogin at that host, not /app/doctorLogin.
 */
public interface ApiUrl {
    //医生端登录
    @POST("/doctorLogin")
    Call<LoginBean> doctorLogin(@Body RequestBody body);

    //注册
    @POST("/pharmacistRegister")
    Call<RegisterBean> pharmacistRegister(@Body RequestBody body);

    //获取验证码
    @POST("/getDoctorVerCode")
    Call<VerCodeBean> getVerCode(@Body RequestBody body);
    //获取验证码
    @POST("/getVerCode")
    Call<ActionBean> getVerCodeNew(@Body RequestBody body);

    //获取个人信息
    @POST("/doctor/getSelfInfo")
    Call<UserBean> getSelfInfo(@Body RequestBody body);

    @POST("/info/getAddDrugOther")
    Call<AddDrugOtherBean> getAddDrugOther(@Body RequestBody body);

    //上传图片
    @Multipart
    @POST("/doctor/setSelfPhoto")
    Call<UploadImgBean> setSelfPhoto(@Part MultipartBody.Part file, @Query("doctorId") String  id);

    //找回密码
    @POST("/retrievePassword")
    Call<ActionBean> retrievePassword(@Body RequestBody body);

    //修改密码
    @POST("/doctor/changePassword")
    Call<ActionBean> changePassword(@Body RequestBody body);

    //修改个人资料
    @POST("/doctor/setSelfInfo")
    Call<ActionBean> setSelfInfo(@Body RequestBody body);

    //我的-认证信息
    @POST("/doctor/getUserCertInfo")
    Call<AuthBean> getUserCertInfo(@Body RequestBody body);

    //认证
    @POST("/doctor/updateMainSelfInfo")
    Call<ActionBean> updateMainSelfInfo(@Body RequestBody body);


    //更新认证信息
    @POST("/doctor/updateCertInfo")
    Call<ActionBean> updateCertInfo(@Body RequestBody body);

    /**
     * One of the lookups under /info, together with getAddDrugOther and getMedicantInfo; its
     * result type lives in the follow module's bean package rather than the data package.
     */
    @POST("/info/getSpecName")
    Call<SpecNameBean> getSpecName(@Body RequestBody body);

    /**
     * The result is parsed into DrugBean from the followup data package, even though the path sits
     * under /info.
     */
    @POST("/info/getMedicantInfo")
    Call<DrugBean> getMedicantInfo(@Body RequestBody body);

    //健康评估
    @POST("/monitor/getHomeMonitoring")
    Call<HomeMonitorBean> getHomeMonitoring(@Body RequestBody body);

    //健康评估1
    @POST("/monitor/getHomeMonitoring")
    Call<GetHomeMonitoringBean> getHomeMonitoringNew(@Body RequestBody body);

    /**
     * getAct, getHra and getCopd all parse into HealthOneBean, so that single bean has to fit the
     * response of each of the three paths.
     */
    @POST("/monitor/getAct")
    Call<HealthOneBean> getAct(@Body RequestBody body);

    @POST("/monitor/getHra")
    Call<HealthOneBean> getHra(@Body RequestBody body);

    @POST("/monitor/getCopd")
    Call<HealthOneBean> getCopd(@Body RequestBody body);

    /**
     * Unlike the three calls above, the pain score response has its own HealthFourBean.
     */
    @POST("/monitor/getPainScore")
    Call<HealthFourBean> getPainScore(@Body RequestBody body);

    //量表评估
    @POST("/monitor/getScaleDetailById")
    Call<FupLbReturnBean> getScaleDetailById(@Body RequestBody body);

    //获取工作统计
    @POST("/doctor/getWorkCount")
    Call<WorkCountBean> getWorkCount(@Body RequestBody body);

    /**
     * Home monitoring messages come back as MsgHomeMoniBean; deleteMonitorRecord and
     * clearMonitorRecord below act on the same /monitorRecord group.
     */
    @POST("/monitorRecord/getMonitorMesList")
    Call<MsgHomeMoniBean> getMonitorMesList(@Body RequestBody body);

    //药师端获取所有患者
    @POST("/patient/getAllPatientInfo")
    Call<PatientBean> getAllPatientInfo(@Body RequestBody body);

    //获取诊断历史
    @POST("/outPRecord/getPatientOutPInfo")
    Call<Bean> getPatientOutPInfo(@Body RequestBody body);

    /**
     * The patient's outpatient info above is parsed into the generic Bean, while drug records from
     * the same /outPRecord group use DiagnoseBean.
     */
    @POST("/outPRecord/getPatientDrugRecords")
    Call<DiagnoseBean> getPatientDrugRecords(@Body RequestBody body);

    /**
     * Removing a single monitor record returns only the shared ActionBean result, as many write
     * calls here do.
     */
    @POST("/monitorRecord/deleteMonitorRecord")
    Call<ActionBean> deleteMonitorRecord(@Body RequestBody body);


    /**
     * Clearing uses a separate path from the single delete above, yet both return ActionBean, so
     * callers tell the outcomes apart by which method they called.
     */
    @POST("/monitorRecord/clearMonitorRecord")
    Call<ActionBean> clearMonitorRecord(@Body RequestBody body);

    //随访
    //随访记录
    @POST("/followUpRecord/getFollowupRecordInfo")
    Call<PaFollowBean> getFollowupRecordInfo(@Body RequestBody body);

    //随访记录
    @POST("/followUpRecord/getFollowUpPatients")
    Call<FollowUpBean> getFollowUpPatients(@Body RequestBody body);

    //随访患者基本信息
    @POST("/followUpRecord/getPatientEssentialInfo")
    Call<PatientBaseInfoBean> getPatientEssentialInfo(@Body RequestBody body);

    //随访基本信息
    @POST("/followUpRecord/getPatientFollowupRecordInfo")
    Call<FollowUpDetailBean> getPatientFollowupRecordInfo(@Body RequestBody body);


    /**
     * Returns LastFollowUpBean, a different type from the full record detail that
     * getPatientFollowupRecordInfo returns.
     */
    @POST("/followUpRecord/getLatestFollowUpRecord")
    Call<LastFollowUpBean> getLatestFollowUpRecord(@Body RequestBody body);

    /**
     * In this multipart request, each PartMap entry becomes a form part named by its key, and each
     * MultipartBody.Part in the list is added as given. Retrofit rejects a null map, null key or
     * null value with an IllegalArgumentException. The Authorization header is supplied per call,
     * and a null value leaves the header out.
     */
    @Multipart
    @POST("/imageT/uploadFile")
    Call<ImageBean> uploadFile(@PartMap Map<String, RequestBody> body,
                               @Part List<MultipartBody.Part> part,
                               @Header("Authorization") String s);

    /**
     * Sends the same multipart request to the same upload path as uploadFile, but parses the reply
     * into FupImageBean instead of ImageBean; use the method whose bean matches the fields the
     * caller reads.
     */
    @Multipart
    @POST("/imageT/uploadFile")
    Call<FupImageBean> uploadFupFile(@PartMap Map<String, RequestBody> body,
                                     @Part List<MultipartBody.Part> part,
                                     @Header("Authorization") String s);

    /**
     * Saving follow-up tips returns a dedicated SaveFollowUpBean rather than the generic
     * ActionBean.
     */
    @POST("/followUpRecord/saveFollowUpTips")
    Call<SaveFollowUpBean> saveFollowUpTips(@Body RequestBody body);

    /**
     * Test record results for follow-up are parsed into InspectBean.
     */
    @POST("/followUpTestRecord/getTestRecordResults")
    Call<InspectBean> getTestRecordResults(@Body RequestBody body);

    /**
     * getDiagnosisHistory, getHistory and getQuestionHistory share the /outpatient prefix but each
     * has its own result bean.
     */
    @POST("/outpatient/getDiagnosisHistory")
    Call<HistoryDiseaseBean> getDiagnosisHistory(@Body RequestBody body);

    @POST("/outpatient/getHistory")
    Call<HistoryHyMainBean> getHistory(@Body RequestBody body);

    /**
     * Question history is parsed into HistoryQuestionBean from the fup back package.
     */
    @POST("/outpatient/getQuestionHistory")
    Call<HistoryQuestionBean> getQuestionHistory(@Body RequestBody body);

    //依赖度评估
    @POST("/dependence/getDependenceInfo")
    Call<StatiBean> getDependenceInfo( @Body RequestBody body);

    //刪除圖片
    @POST("/imageT/deleteFile")
    Call<DeleteImgBean> deleteFile(@Body RequestBody rb);

    /**
     * Images are listed here under /outpatient, while deletion goes through deleteFile under
     * /imageT.
     */
    @POST("/outpatient/getImages")
    Call<HistoryPicturesBean> getImages(@Body RequestBody rb);

    //获取家庭地址地址
    @POST("/hospitalInfo/getCityList")
    Call<GetCityListBean> getCityList(@Body RequestBody rb);

    //获取家庭地址医院
    @POST("/hospitalInfo/getDictHosipitalsByParams")
    Call<GetHospitalListBean> getDictHosipitalsByParams(@Body RequestBody rb);

    /**
     * Both contract message lists, this one and getmyConMesList, parse into MsgSingedBean, so one
     * bean serves the two paths.
     */
    @POST("/patDocContract/getConMesList")
    Call<MsgSingedBean> getConMesList(@Body RequestBody rb);

    /**
     * Returns TADescriptionBean for the patient path named by the latest treat goal and alert
     * description.
     */
    @POST("/patient/getLatestTreatGoalAndAlertDescription")
    Call<TADescriptionBean> getLatestTreatGoalAndAlertDescription(@Body RequestBody rb);

    //已签约患者
    @POST("/patDocContract/myConMesList")
    Call<MsgSingedBean> getmyConMesList(@Body RequestBody rb);

    /**
     * Message counts come back as MsgBean, separate from the per-category message list beans used
     * elsewhere.
     */
    @POST("/messageDoctor/getMessageCount")
    Call<MsgBean> getMessageCount(@Body RequestBody rb);

    //签约详情
    @POST("/patient/getPatientAndDoctorConInfo")
    Call<QyBean> getPatientAndDoctorConInfo(@Body RequestBody rb);

    //同意签约
    @POST("/patDocContract/acceptSignContract")
    Call<ActionBean> acceptSignContract(@Body RequestBody rb);

    //拒绝签约
    @POST("/patDocContract/refuseSignContract")
    Call<ActionBean> refuseSignContract(@Body RequestBody rb);

    //清空签约申请记录
    @POST("/patDocContract/clearConRecord")
    Call<ActionBean> clearConRecord(@Body RequestBody rb);

    //删除签约申请记录
    @POST("/patDocContract/deleteConRecord")
    Call<ActionBean> deleteConRecord(@Body RequestBody rb);

    //患者取消签约
    @POST("/patDocContract/delPhaPatientConRecord")
    Call<ActionBean> delPhaPatientConRecord(@Body RequestBody rb);

    /**
     * Feedback submission returns only the generic ActionBean.
     */
    @POST("/suggestionFeedback/saveFeedback")
    Call<ActionBean> saveFeedback(@Body RequestBody rb);

    //随访消息
    @POST("/followUp/getFollowUpMesList")
    Call<MsgFollowBean> getFollowUpMesList(@Body RequestBody rb);

    //健康评估消息
    @POST("/healthEvaluation/getHealthEvaMesList")
    Call<MsgHealthEvaBean> getHealthEvaMesList(@Body RequestBody rb);

    //健康评估消息
    @POST("/healthEvaluation/clearHealthEvaRecord")
    Call<ActionBean> clearHealthEvaRecord(@Body RequestBody rb);

    //健康评估消息
    @POST("/healthEvaluation/deleteHealthEvaRecord")
    Call<ActionBean> deleteHealthEvaRecord(@Body RequestBody rb);

    //随访消息
    @POST("/followUp/clearFollowUpRecord")
    Call<ActionBean> clearFollowUpRecord(@Body RequestBody rb);

    //随访消息
    @POST("/followUp/deleteFollowUpRecord")
    Call<ActionBean> deleteFollowUpRecord(@Body RequestBody rb);

    /**
     * Binding returns ActionBean; the identifier itself travels in the caller-built body.
     */
    @POST("/doctor/bindWxId")
    Call<ActionBean> bindWxId(@Body RequestBody rb);

    /**
     * Version checking parses into VersionBean.
     */
    @POST("/version/checkDoctorVersion")
    Call<VersionBean> checkDoctorVersion(@Body RequestBody rb);

    /**
     * The method name differs from its path, so searching by path text finds it only through the
     * annotation.
     */
    @POST("/patient/getPatientInfoByPatientId")
    Call<PatientInfoForId> getPatientInfoForId(@Body RequestBody rb);

    /**
     * The combo setting and the combo detail below share the /api/followUpComboRef prefix but
     * parse into different beans.
     */
    @POST("/api/followUpComboRef/getFollowUpComboByPatient")
    Call<PatientFupSettingReturnBean> getFollowUpComboByPatient(@Body RequestBody rb);

    /**
     * The method is named getFollowUpComboDetailByPatient, but it posts to
     * getFollowUpComboRefByPatient.
     */
    @POST("/api/followUpComboRef/getFollowUpComboRefByPatient")
    Call<PatientFupReturnBean> getFollowUpComboDetailByPatient(@Body RequestBody rb);

    /**
     * Undisposed messages parse into FupMessageReturnBean; getUndisposedMsgByPatient below uses
     * MsgFmpBean for a related path.
     */
    @POST("/api/doctorRemindMessage/getUndisposedMsg")
    Call<FupMessageReturnBean> getUndisposedMsg(@Body RequestBody rb);

    /**
     * Record detail comes from the /followUpComboReply group and parses into
     * FupFeedBackInfoReturnBean.
     */
    @POST("/api/followUpComboReply/getFollowUpComboRecordDetail")
    Call<FupFeedBackInfoReturnBean> getFollowUpComboRecordDetail(@Body RequestBody rb);

    /**
     * Saving, updating and deleting a combo ref each return ActionBean; only
     * editFollowUpComboRefDetailByCombo returns a richer bean.
     */
    @POST("/api/followUpComboRef/saveFollowUpComboRef")
    Call<ActionBean> saveFollowUpComboRef(@Body RequestBody rb);

    //编辑随访设置
    @POST("/api/followUpComboRef/updateFollowUpComboRef")
    Call<ActionBean> updateFollowUpComboRef(@Body RequestBody rb);

    //编辑随访设置
    @POST("/api/followUpComboRef/editFollowUpComboRefDetailByCombo")
    Call<PatientFupEditNewBean> editFollowUpComboRefDetailByCombo(@Body RequestBody rb);

    /**
     * Deletion of a combo ref yields ActionBean like the other ref writes.
     */
    @POST("/api/followUpComboRef/deleteFollowUpComboRef")
    Call<ActionBean> deleteFollowUpComboRef(@Body RequestBody rb);

    //清理消息
    @POST("/api/doctorRemindMessage/delBatchMsg")
    Call<ActionBean> deleteMsgByPatient(@Body RequestBody rb);

    //清理消息
    @POST("/api/doctorRemindMessage/delUndisposedMsg")
    Call<ActionBean> delUndisposedMsg(@Body RequestBody rb);

    /**
     * Expert consult records parse into QueryExpertConsultRecordBean; the patient and doctor
     * identifiers go in the caller's body.
     */
    @POST("/api/expertConsult/queryExpertConsultRecordInfosByPatientIdAndDoctorId")
    Call<QueryExpertConsultRecordBean> queryExpertConsultRecordInfosByPatientIdAndDoctorId(@Body RequestBody rb);

    //获取医生钱包
    @POST("/api/ordersToExpert/getDoctorWalletInfo")
    Call<MyWalletBean> getDoctorWalletInfo(@Body RequestBody rb);

    //获取提现详单
    @POST("/api/ordersToExpert/getReceiptAndDisbursementStatement")
    Call<GeIncomeDetailedBean> getReceiptAndDisbursementStatement(@Body RequestBody rb);

    //转账给患者
    @POST("/api/ordersToExpert/payToUser")
    Call<ActionBean> payToUser(@Body RequestBody rb);


    //会诊消息
    @POST("/api/doctorRemindMessage/getUndisposedConsultMsg")
    Call<MsgChatBean> getUndisposedConsultMsg(@Body RequestBody rb);

    /**
     * The value card check returns ActionBean and, unlike the /api calls, uses a root-level path.
     */
    @POST("/verifyValueCard")
    Call<ActionBean> verifyValueCard(@Body RequestBody rb);

    //病人查询
    @POST("/api/expertConsult/queryExpertConsultPatientInfosByDoctorId")
    Call<QueryExpertConsultPatientInfosBean> queryExpertConsultPatientInfos(@Body RequestBody rb);

    /**
     * Consult chat records parse into ChatMessageBean from the push bean package, and
     * saveChatRecord below writes to the same chatRecord group.
     */
    @POST("/api/chatRecord/getConsultRecords")
    Call<ChatMessageBean> getConsultRecords(@Body RequestBody rb);

    /**
     * Tag search results parse into SearchTagsBean.
     */
    @POST("/patient/searchTagsByCondition")
    Call<SearchTagsBean> searchTagsByCondition(@Body RequestBody rb);

    /**
     * Statistics parse into TreatGoalStatisticsBean.
     */
    @POST("/patient/treatGoalStatistics")
    Call<TreatGoalStatisticsBean> treatGoalStatistics(@Body RequestBody rb);

    /**
     * Saving a chat record returns SendChatMsgBean rather than ActionBean.
     */
    @POST("/api/chatRecord/saveRecord")
    Call<SendChatMsgBean> saveChatRecord(@Body RequestBody rb);

    /**
     * logout and hxLoginSucess post to the logout and login paths of /api/equipmentStatus, and
     * both return ActionBean.
     */
    @POST("/api/equipmentStatus/logout")
    Call<ActionBean> logout(@Body RequestBody rb);

    /**
     * The method name does not match its path segment, which is login.
     */
    @POST("/api/equipmentStatus/login")
    Call<ActionBean> hxLoginSucess(@Body RequestBody rb);

    /**
     * Saving consult detail returns SaveExpertConsultRecordBean.
     */
    @POST("/api/expertConsult/saveExpertConsultRecordDetail")
    Call<SaveExpertConsultRecordBean> saveExpertConsultRecordDetail(@Body RequestBody rb);

    /**
     * Saving a follow-up reply returns only ActionBean.
     */
    @POST("/api/followUpComboReply/saveFollowUpComboReply")
    Call<ActionBean> saveFollowUpComboReply(@Body RequestBody rb);

    /**
     * Parses into MsgFmpBean, unlike getUndisposedMsg, which uses FupMessageReturnBean.
     */
    @POST("/api/doctorRemindMessage/getUndisposedMsgByPatient")
    Call<MsgFmpBean> getUndisposedMsgByPatient(@Body RequestBody rb);

    /**
     * This is the only method with no parameter, so Retrofit sends this POST with an empty request
     * body and the caller cannot pass any filter.
     */
    @POST("/api/followUpComboRef/getRemindRuleList")
    Call<PatientFupRuleReturnBean> getRemindRuleList();

}
