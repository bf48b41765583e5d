/*
 * Declares the app's REST endpoints as a Retrofit service interface; Retrofit generates the
 * implementation, resolves each relative path against its configured base URL, and each method
 * returns an RxJava 1 Observable that performs the call when subscribed. Most responses are
 * wrapped in ApiResult with a typed payload; a few return a raw ApiResult or a bare String.
 * Parameters marked @Query are appended to the URL even on POST requests, @Body objects are
 * serialized by the registered converter, and @Multipart methods send @Part file parts. A null
 * @Query value is omitted from the URL, while primitive int parameters are always sent.
 */
package com.zendedor.gockr.url;

import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.AppVersion;
import com.zendedor.gockr.bean.CommonConfig;
import com.zendedor.gockr.bean.DictData;
import com.zendedor.gockr.bean.FormulaConfig;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.ModuleProductConfig;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.bean.ModuleSectionConfig;
import com.zendedor.gockr.bean.ModuleSwitch;
import com.zendedor.gockr.bean.ModuleToastBean;
import com.zendedor.gockr.bean.Order;
import com.zendedor.gockr.bean.PosterBean;
import com.zendedor.gockr.bean.Product;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.UserAmountDetail;
import com.zendedor.gockr.bean.UserBeansProduct;
import com.zendedor.gockr.bean.UserCollectModule;
import com.zendedor.gockr.bean.UserPurview;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.bean.param.CommonLoginParam;
import com.zendedor.gockr.bean.param.SubSuggestionParam;
import com.zendedor.gockr.bean.param.VerityParam;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * retrofit
 */

public interface HttpUrl {

    // ====================common===============
    @POST("user/share/share/poster")
    Observable<ApiResult<PosterBean>> getSharePoster(@Query("moduleDataId") String moduleDataId);

    /**
     * Both platform and appVersion are query strings; passing null for either drops that parameter
     * from the request.
     */
    @GET("version/getNewVersion")
    Observable<ApiResult<AppVersion>> getNewVersion(@Query("platform") String platform, @Query("appVersion") String appVersion);

    /**
     * Lists the purchasable beans products for the given platform; compare getProducts, which
     * lists ordinary products on a different path.
     */
    @GET("user/beans/product/list")
    Observable<ApiResult<List<UserBeansProduct>>> userBeansProductList(@Query("platform") String platform);

    /**
     * Unlike createOrder, productId here is a Long, and the created order comes back as a
     * string-to-string map rather than a typed bean.
     */
    @POST("user/beans/order/create")
    Observable<ApiResult<Map<String, String>>> createBeansOrder(@Query("productId") Long productId, @Query("payType") String payType);

    /**
     * Fetches a single CommonConfig by its numeric id; commonConfigGetByType returns a list
     * filtered by type instead.
     */
    @GET("common/config/getDetail")
    Observable<ApiResult<CommonConfig>> commonConfigGetDetail(@Query("id") Long id);

    /**
     * A POST that carries the id only as a query parameter, with no request body.
     */
    @POST("formula/config/getById")
    Observable<ApiResult<FormulaConfig>> getFormulaConfig(@Query("id") Long id);


    /**
     * Returns the response as a bare String rather than an ApiResult, so the caller handles any
     * envelope itself; how the String body is encoded depends on the converter registered with
     * Retrofit.
     */
    @POST("code/loginCode")
    Observable<String> loginCode(@Body String content);


    /**
     * Sends the given RequestBody as-is and receives a bare String, with no ApiResult wrapping.
     */
    @POST("xxxxxsan/xxxxxliu.html")
    Observable<String> xxxxxsanxxxxxliu(@Body RequestBody body);



    // ====================user===============

    @POST("module/record/removeRecord")
    Observable<ApiResult> removeRecord(@Query("moduleDataId") String moduleDataId);

    /**
     * Cancels by moduleDataId through a GET, the same id that the record endpoints use.
     */
    @GET("module/cancelModuleRequest")
    Observable<ApiResult<String>> cancelModuleRequest(@Query("moduleDataId") String moduleDataId);

    /**
     * The VerityParam object is serialized as the JSON body, not as query parameters.
     */
    @POST("auth/sendSms")
    Observable<ApiResult<String>> sendSms(@Body VerityParam param);

    /**
     * Returns a LoginReturnBean inside ApiResult; the request data travels in the CommonLoginParam
     * body.
     */
    @POST("auth/common/login")
    Observable<ApiResult<LoginReturnBean>> authCommonLogin(@Body CommonLoginParam loginParam);

    /**
     * Takes no parameters, so the request carries no data of its own beyond what the client adds
     * to every call.
     */
    @POST("auth/logout")
    Observable<ApiResult<String>> logout();

    /**
     * Returns the current user's UserPurview; screenshot below shares the same payload type.
     */
    @GET("user/userPurview")
    Observable<ApiResult<UserPurview>> userPurview();

    /**
     * Declared with the same UserPurview payload as userPurview, but on a separate path.
     */
    @GET("user/screenshot")
    Observable<ApiResult<UserPurview>> screenshot();

    /**
     * The payload is a Boolean keyed only on deviceId.
     */
    @GET("user/to/evaluate")
    Observable<ApiResult<Boolean>> toEvaluate(@Query("deviceId") String deviceId);

    /**
     * Both ids are boxed Longs, so either can be left null to omit it from the query.
     */
    @GET("user/experienceTimes")
    Observable<ApiResult<Integer>> experienceTimes(@Query("moduleSectionId") Long moduleSectionId, @Query("moduleId") Long moduleId);

    /**
     * Each of the three upload methods posts multipart parts and returns the stored result as a
     * string, or a list of strings for the multi-file variant.
     */
    @Multipart
    @POST("files/upload")
    Observable<ApiResult<String>> uploadFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("files/uploadV1")
    Observable<ApiResult<String>> uploadFileV1(@Part MultipartBody.Part file);

    /**
     * The whole list is sent as repeated parts of one multipart request, and the result list holds
     * one string per uploaded file.
     */
    @Multipart
    @POST("files/upload/mul")
    Observable<ApiResult<List<String>>> uploadFileMul(@Part List<MultipartBody.Part> file);



    /**
     * Returns the current user's profile; there is no id parameter.
     */
    @GET("user/userinfo")
    Observable<ApiResult<User>> getUserInfo();

    /**
     * The avatar travels as a multipart file part; the reply is a string payload.
     */
    @Multipart
    @POST("user/editAvatar")
    Observable<ApiResult<String>> editAvatar(@Part MultipartBody.Part avatar);

    /**
     * The nickname is sent as a URL query parameter, so the client URL-encodes it.
     */
    @POST("user/editNickname")
    Observable<ApiResult<String>> editNickname(@Query("nickname") String nickname);

    /**
     * accountType, pageNum and pageSize are boxed Integers, so any left null is dropped from the
     * query.
     */
    @POST("user/amount/detail")
    Observable<ApiResult<List<UserAmountDetail>>> getAmountDetail(@Query("accountType") Integer accountType,@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * The UserAction object becomes the JSON request body.
     */
    @POST("user/action/save")
    Observable<ApiResult<String>> userActionSave(@Body UserAction body);

    /**
     * Ordinary product list for a platform; beans products use userBeansProductList.
     */
    @GET("product/list")
    Observable<ApiResult<List<Product>>> getProducts(@Query("platform") String platform);

    /**
     * Sends the image as a multipart part while moduleId, size and deviceId ride in the query
     * string; width and height are ints and so are always present.
     */
    @Multipart
    @POST("module/submitDataV1")
    Observable<ApiResult<String>> submitDataV1(
            @Part MultipartBody.Part imageFile,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId);

    /**
     * V2 to V5 send an image URL string instead of a file part; V2 returns a string payload, while
     * V3 to V5 return a ModuleToastBean.
     */
    @POST("module/submitDataV2")
    Observable<ApiResult<String>> submitDataV2(
            @Query("imageUrl") String imageUrl,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId,
            @Query("moduleType") String moduleType);

    @POST("module/submitDataV3")
    Observable<ApiResult<ModuleToastBean>> submitDataV3(
            @Query("imageUrl") String imageUrl,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId,
            @Query("moduleType") String moduleType);

    @POST("module/submitDataV4")
    Observable<ApiResult<ModuleToastBean>> submitDataV4(
            @Query("imageUrl") String imageUrl,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId,
            @Query("moduleType") String moduleType);

    /**
     * Same as V4 plus a moduleSectionId query parameter, which is omitted when null.
     */
    @POST("module/submitDataV5")
    Observable<ApiResult<ModuleToastBean>> submitDataV5(
            @Query("imageUrl") String imageUrl,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId,
            @Query("moduleSectionId") Long moduleSectionId,
            @Query("moduleType") String moduleType);


    /**
     * Same parameters and payload type as submitDataV1 on a separate path.
     */
    @Multipart
    @POST("module/submitData")
    Observable<ApiResult<String>> submitData(
            @Part MultipartBody.Part imageFile,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("deviceId") String deviceId);

    /**
     * Resubmits against an existing moduleDataId rather than a moduleId, and carries no deviceId
     * or moduleType.
     */
    @POST("module/reSubmitData")
    Observable<ApiResult<String>> reSubmitData(
            @Query("imageUrl") String imageUrl,
            @Query("moduleDataId") String moduleDataId,
            @Query("width") int width,
            @Query("height") int height
    );

    /**
     * Returns the module data as a string payload; getModuleDataV1 below takes the same id but
     * returns a ModuleToastBean from the record path.
     */
    @GET("module/getModuleData")
    Observable<ApiResult<String>> getModuleData(@Query("moduleDataId") String moduleDataId);

    @GET("module/record/getData")
    Observable<ApiResult<ModuleToastBean>> getModuleDataV1(@Query("moduleDataId") String moduleDataId);

    /**
     * Paged list of request records; null page arguments are omitted from the query.
     */
    @GET("module/record/records")
    Observable<ApiResult<List<ModuleRequestRecord>>> moduleDataRecords(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Multipart image plus moduleId and size, with no deviceId, returning a string payload.
     */
    @Multipart
    @POST("module/getModule")
    Observable<ApiResult<String>> getModule(
            @Part MultipartBody.Part imageFile,
            @Query("moduleId") Long moduleId,
            @Query("width") int width,
            @Query("height") int height
    );
    @GET("module/getModuleCategory")
    Observable<ApiResult<List<DictData>>> getModuleCategory();

    /**
     * userId is a String query parameter next to the Long moduleId.
     */
    @GET("module/section/getModuleProductDetail")
    Observable<ApiResult<ModuleProductConfig>> getModuleProductDetail(@Query("moduleId") Long moduleId,
                                                                      @Query("userId") String userId);

    /**
     * The three section lookups share sectionType; only getSectionDataMore is paged, and it also
     * filters by sectionLabel and moduleCategory.
     */
    @GET("module/section/getSectionData")
    Observable<ApiResult<List<DictData>>> sectionGetSectionData(@Query("sectionType") String sectionType,
                                                                @Query("moduleCategory") String moduleCategory);

    @GET("module/section/getLabel")
    Observable<ApiResult<List<DictData>>> sectionGetLabel(@Query("sectionType") String sectionType);

    @GET("module/section/getSectionDataMore")
    Observable<ApiResult<List<ModuleSectionConfig>>> sectionGetSectionDataMore(@Query("sectionType") String sectionType,
                                                                               @Query("sectionLabel") String sectionLabel,
                                                                               @Query("moduleCategory") String moduleCategory,
                                                                               @Query("pageNum") Integer pageNum,
                                                                               @Query("pageSize") Integer pageSize);

    /**
     * orderId is a string here, as in every order and payment call in this interface.
     */
    @GET("product/order/detail")
    Observable<ApiResult<Order>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * Takes productId as a String, unlike createBeansOrder which takes a Long.
     */
    @POST("product/order/create")
    Observable<ApiResult<Map<String, String>>> createOrder(@Query("productId") String productId, @Query("payType") String payType);

    /**
     * A POST carrying type and moduleCategory as query parameters, returning a list of
     * CommonConfig.
     */
    @POST("common/config/getByType")
    Observable<ApiResult<List<CommonConfig>>> commonConfigGetByType(@Query("type") String type,@Query("moduleCategory") String moduleCategory);



    /**
     * Fetches a single ModuleSwitch by numeric id.
     */
    @GET("module/switch/getById")
    Observable<ApiResult<ModuleSwitch>> getModuleSwitchById(@Query("id") Long id);

    /**
     * All four filters are boxed or String, so passing null for orderId or status leaves that
     * filter out of the query.
     */
    @GET("product/order/list")
    Observable<ApiResult<List<Order>>> getOrders(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("orderId") String orderId, @Query("status") Integer status);

    /**
     * Queries the pay result for one orderId as a string payload.
     */
    @GET("product/order/pay/result")
    Observable<ApiResult<String>> payResult(@Query("orderId") String orderId);

    /**
     * Collect and cancel take the same two ids and return a raw ApiResult, with no typed payload.
     */
    @POST("user/collect/module/collect")
    Observable<ApiResult> userCollect(@Query("moduleId") Long moduleId, @Query("moduleSectionId") Long moduleSectionId);

    @POST("user/collect/module/cancel")
    Observable<ApiResult> userCancelCollect(@Query("moduleId") Long moduleId, @Query("moduleSectionId") Long moduleSectionId);

    /**
     * Paged list of the user's collected modules.
     */
    @GET("user/collect/module/list")
    Observable<ApiResult<List<UserCollectModule>>> userCollectList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * The Alipay endpoints return a string payload, while the WeChat ones return a typed
     * WxPayAppResult.
     */
    @POST("aliPay/ali/app")
    Observable<ApiResult<String>> aliToPayAsAPP(@Query("orderId") String orderId);

    @POST("wechatPay/wx/app")
    Observable<ApiResult<WxPayAppResult>> wxAppPay(@Query("orderId") String orderId);

    /**
     * Uses GET with no parameters and returns a raw ApiResult.
     */
    @GET("user/cancel")
    Observable<ApiResult> userCancel();

    /**
     * Beans orders are paid through separate Alipay and WeChat paths from product orders, with the
     * same return types.
     */
    @POST("aliPay/ali/app/beans")
    Observable<ApiResult<String>> toPayBeansAsAPP(@Query("orderId") String orderId);
    @POST("wechatPay/wx/app/beans")
    Observable<ApiResult<WxPayAppResult>> wxPayBeans(@Query("orderId") String orderId);


    /**
     * The SubSuggestionParam is serialized as the JSON body and the reply is a raw ApiResult.
     */
    @POST("suggestion/submit")
    Observable<ApiResult> suggestionSubmit(@Body SubSuggestionParam param);
}
