/*
 * Static wrappers around the HttpUrl service held in API_SERVICE. Most public methods gather
 * request arguments (plain values, a multipart file part, or settings read through SettingUtil),
 * call the matching service method, compose the returned Observable with
 * HttpAnsyc.ioToMainThread() and subscribe an anonymous Observer. That Observer prints any error's
 * stack trace and hands the error to the caller's Get.error, hands each emitted value to
 * Get.success, and ignores completion. Results are forwarded exactly as received, so checking an
 * ApiResult's status is up to each caller. The only shared state is the static API_SERVICE, and
 * userActionSave is the one request that takes no callback.
 */
package com.zendedor.gockr.url;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendedor.gockr.app.MyApplication;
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
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.utils.UmengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * Has no instance state: every field and method is static, so callers use the class directly and
 * all requests share the single API_SERVICE below.
 */
public class HttpPost {

    public static final String KEY_ALGORITHM = "RSA";
    //MD5withRSA 签名使用的私钥
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    /**
     * Built once by OkHttpSet in the static initializer, which runs when the class is first used,
     * so MyApplication.getInstance() is read at that moment. Every request method in this class
     * goes through this one service object, so a change to how it is created affects all of them.
     */
    public static final HttpUrl API_SERVICE = OkHttpSet.getInstance().create(HttpUrl.class
            , MyApplication.getInstance());


    /**
     * Callback handed to every request method except userActionSave. T is the exact type the
     * service emits, often an ApiResult wrapper, and it is passed through without unwrapping.
     * Under the Observer contract onError is terminal, so once error has been called for a
     * request, success is not called for it afterwards.
     */
    public interface Get<T> {
        /**
         * Receives the Throwable given to the Observer's onError, after its stack trace has
         * already been printed; callers need not print it again.
         */
        void error(Throwable e);

        /**
         * Receives each value the service Observable emits, unchanged; for the ApiResult types
         * this still includes responses the server marks as failed.
         */
        void success(T r);
    }

    /**
     * Sends a login-code request whose single argument is a JSON string, not an object the service
     * serializes itself. Success delivers the raw response String, with no ApiResult wrapper and
     * no log line.
     */
    public static void loginCode(String phone, @NonNull final Get<String> i) {
        JsonObject param = new JsonObject();

        // Milliseconds since the epoch, taken from this device's clock at call time, so each call
        // produces a different payload even for the same phone.
        long timestamp = System.currentTimeMillis();
        param.addProperty("timestamp", timestamp);
        param.addProperty("phone", phone);
        // Gson's JsonObject keeps insertion order, so the string reads
        // {"timestamp":<ms>,"phone":"<phone>"} with the timestamp first.
        String string = new Gson().toJson(param);
        // Every call goes through HttpAnsyc.ioToMainThread(). Keep that compose step in place
        // for new methods so they behave like the existing ones.
        API_SERVICE.loginCode(string).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<String>() {
                    // Completion carries no data; every result reaches the caller through onNext,
                    // so nothing is done here.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Printing happens before the callback, so the trace is logged even if the
                        // caller's error handler throws.
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(String baseBean) {
                        // Forwarded untouched; parsing the string is left to the caller.
                        i.success(baseBean);
                    }
                });
    }

    /**
     * Both arguments go to the service exactly as given, including null. The list inside the
     * result is whatever the server returned, and an empty list still arrives through success.
     */
    public static void commonConfigGetByType(String type, String userId, @NonNull final Get<ApiResult<List<CommonConfig>>> i) {
        API_SERVICE.commonConfigGetByType(type, userId).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<CommonConfig>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<CommonConfig>> apiResultObjectObject) {
                        // Logs the result's toString under the "banner_log" tag before handing it
                        // on. Nearly every method here uses the same tag, whatever it fetches, so
                        // filtering logcat on it shows all of this class's traffic.
                        Log.i("banner_log", "BaseBean: "+apiResultObjectObject);
                        i.success(apiResultObjectObject);
                    }
                });
    }

    /**
     * Fetches one CommonConfig by its id. A null id is passed on to the service as it is; this
     * method does not check it.
     */
    public static void commonConfigGetDetail(Long id, @NonNull final Get<ApiResult<CommonConfig>> i) {
        API_SERVICE.commonConfigGetDetail(id).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<CommonConfig>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<CommonConfig> apiResultObjectObject) {
                        Log.i("banner_log", "BaseBean: "+apiResultObjectObject);
                        i.success(apiResultObjectObject);
                    }
                });
    }

    /**
     * Fetches one ModuleSwitch by id, with the same pass-through handling as the other
     * single-record lookups.
     */
    public static void getModuleSwitchById(Long id, @NonNull final Get<ApiResult<ModuleSwitch>> i) {
        API_SERVICE.getModuleSwitchById(id).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<ModuleSwitch>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<ModuleSwitch> ApiResult) {
                        Log.i("banner_log", "BaseBean: "+ApiResult);
                        i.success(ApiResult);
                    }
                });
    }

    /**
     * Submits the caller's SubSuggestionParam as built; unlike authCommonLogin, nothing is added
     * to the object here. The result is a raw ApiResult, so any payload is untyped.
     */
    public static void suggestionSubmit(SubSuggestionParam param, @NonNull final Get<ApiResult> i) {
        API_SERVICE.suggestionSubmit(param).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult ApiResult) {
                        Log.i("banner_log", "BaseBean: "+ApiResult);
                        i.success(ApiResult);
                    }
                });
    }

    /**
     * Uploads one file as a multipart part named "file" and returns the server's String payload. A
     * null file fails on the caller's thread with an exception, before any request exists, so
     * Get.error is not called in that case.
     */
    public static void uploadFile(File file, @NonNull final Get<ApiResult<String>> i) {
        // OkHttp reads a File body when the request is written, not here, so the file must stay on
        // disk and readable until the upload has run.
        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's filename is the file's own name, without its directory.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), surveyBody);
        API_SERVICE.uploadFile(body).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<String> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Same part construction as uploadFile, with the same "file" field name, but sent through the
     * service's uploadFileV1 method; the two differ only in which service method they call.
     */
    public static void uploadFileV1(File file, @NonNull final Get<ApiResult<String>> i) {
        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), surveyBody);
        API_SERVICE.uploadFileV1(body).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<String> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Builds a single form body holding one part per file, all under the same field name "file",
     * in list order. OkHttp refuses to build a multipart body with no parts, so an empty list
     * throws here, and a null list throws in the loop.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //创建requestBody
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each part takes its filename from the file itself; two files with the same name
            // produce two parts with identical headers.
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        // The type is read only when build() runs, so setting it after the parts are added still
        // makes this a form-data body.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        return multipartBody;
    }

    /**
     * Uploads several files in one request and expects one String per file back, in a list. Parts
     * use the field name "files", plural, which differs from the single-file uploads; the name
     * must match what the service expects.
     */
    public static void uploadFileMul(List<File> list, @NonNull final Get<ApiResult<List<String>>> i) {
        List<MultipartBody.Part> files = new ArrayList<>();
        // A null or empty list is not rejected: the request is still sent with no parts, and the
        // server's reply to that comes back through the callbacks.
        if (list != null && !list.isEmpty()) {
            for (File f : list) {
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                // Each part is named after its own file; the list keeps the caller's order.
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", f.getName(), body);
                files.add(part);
            }
        }

        //调用 接口
        API_SERVICE.uploadFileMul(files).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<String>> baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                        i.success(baseBean);
                    }
                });
    }

    /**
     * Records a user action without a callback, so the caller never learns whether it was saved.
     * The passed UserAction is changed in place before sending, and any channel or user-agent the
     * caller set is overwritten.
     */
    public static void userActionSave(UserAction userAction) {
        // The channel comes from UmengUtils for the application instance, so every saved action
        // carries the install's channel name.
        userAction.setChannel(UmengUtils.getChannelName(MyApplication.getInstance()));
        // The user agent is whatever string is stored under "KEY_USER_AGENT"; if nothing was
        // stored yet, the field gets whatever SettingUtil returns for a missing key.
        userAction.setUa(SettingUtil.getString("KEY_USER_AGENT"));
        API_SERVICE.userActionSave(userAction).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; there is no retry and no callback, so a failed
                        // save is silently dropped.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ApiResult baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                    }
                });
    }

    /**
     * Sends one file together with three type ids in a single request. typeId1 is a Long, so it
     * can be null, while the other two are ints and always carry a value.
     */
    public static void getModule(File file, Long typeId1, int typeId2, int typeid3, @NonNull Get<ApiResult<String>> i) {
        // Same multipart construction as uploadFile: field "file", the file's own name, and the
        // body read from disk only when the request is written.
        RequestBody running_videoFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", file.getName(), running_videoFile);
        API_SERVICE.getModule(requestBody, typeId1, typeId2, typeid3).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> baseBean) {
                Log.i("banner_log", "BaseBean: "+baseBean);
                i.success(baseBean);
            }
        });
    }

    /**
     * Like getModule but with a keyword added, sent through the service's submitData method. The
     * result is a String payload wrapped in ApiResult.
     */
    public static void submitData(File file, Long typeId1, int typeId2, int typeid3, String keyword, @NonNull Get<ApiResult<String>> i) {
        RequestBody running_videoFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", file.getName(), running_videoFile);
        API_SERVICE.submitData(requestBody, typeId1, typeId2, typeid3, keyword).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Identical arguments and part construction to submitData; only the service method differs, so
     * both must be kept in step if the request shape changes.
     */
    public static void submitDataV1(File file, Long typeId1, int typeId2, int typeid3, String keyword, @NonNull Get<ApiResult<String>> i) {
        RequestBody running_videoFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", file.getName(), running_videoFile);
        API_SERVICE.submitDataV1(requestBody, typeId1, typeId2, typeid3, keyword).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * 新模块请求
     */

    public static void submitDataV2(String typeId1, Long typeId2, int typeid3, int secendType, String keyword, @NonNull Get<ApiResult<String>> i) {
        // Sends no file; the caller's values go as given, followed by the fixed string
        // "newModule", which every V2 to V5 submit call adds. Here the first type id is a String
        // and the second a Long, the reverse of submitData.
        API_SERVICE.submitDataV2(typeId1, typeId2, typeid3, secendType, keyword, "newModule").compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Same arguments and fixed "newModule" as submitDataV2, but the payload is parsed as a
     * ModuleToastBean instead of a String.
     */
    public static void submitDataV3(String typeId1, Long typeId2, int typeid3, int secendType, String keyword, @NonNull Get<ApiResult<ModuleToastBean>> i) {
        API_SERVICE.submitDataV3(typeId1, typeId2, typeid3, secendType, keyword, "newModule").compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<ModuleToastBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<ModuleToastBean> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Same inputs and result type as submitDataV3, routed to the service's submitDataV4 method.
     */
    public static void submitDataV4(String typeId1, Long typeId2, int typeid3, int secendType, String keyword, @NonNull Get<ApiResult<ModuleToastBean>> i) {
        API_SERVICE.submitDataV4(typeId1, typeId2, typeid3, secendType, keyword, "newModule").compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<ModuleToastBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<ModuleToastBean> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Extends the V4 request with a productId, placed just before the fixed "newModule" argument;
     * a null productId is passed through unchanged.
     */
    public static void submitDataV5(String typeId1, Long typeId2, int typeid3, int secendType, String keyword,Long productId, @NonNull Get<ApiResult<ModuleToastBean>> i) {
        API_SERVICE.submitDataV5(typeId1, typeId2, typeid3, secendType, keyword,productId, "newModule").compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<ModuleToastBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<ModuleToastBean> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }


    /**
     * Resubmits an earlier request by id. The argument order given to the service is id, keyword,
     * then the two int type ids, which differs from the submit methods, where the keyword comes
     * last.
     */
    public static void reSubmitData(String id, String keyword, int typeId2, int typeid3, @NonNull Get<ApiResult<String>> i) {
        API_SERVICE.reSubmitData(id, keyword, typeId2, typeid3).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Fetches data for one module code, but only once a version name has been stored.
     */
    public static void getModuleData(String moduleCode, @NonNull final Get<ApiResult<String>> i) {
        String version = SettingUtil.getString("KEY_VERSION_NAME");
        // With no stored "KEY_VERSION_NAME" the method returns before any request is made, and
        // neither success nor error is called, so a caller waiting on the callback gets no signal
        // at all.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        API_SERVICE.getModuleData(moduleCode).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<String> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Same guard and flow as getModuleData; only the service method and the ModuleToastBean
     * payload type differ.
     */
    public static void getModuleDataV1(String moduleCode, @NonNull final Get<ApiResult<ModuleToastBean>> i) {
        String version = SettingUtil.getString("KEY_VERSION_NAME");
        // An empty or missing version name ends the call silently here too, with no callback
        // fired.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        API_SERVICE.getModuleDataV1(moduleCode).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<ModuleToastBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<ModuleToastBean> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }


    /**
     * Takes no arguments; the category list is returned as DictData entries in the order the
     * server sends them.
     */
    public static void getModuleCategory(@NonNull final Get<ApiResult<List<DictData>>> i) {
        API_SERVICE.getModuleCategory().compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<DictData>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<DictData>> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Looks up section dictionary entries for a category and module code; both strings are passed
     * through as given.
     */
    public static void sectionGetSectionData(String moduleCategory, String moduleCode, @NonNull final Get<ApiResult<List<DictData>>> i) {
        API_SERVICE.sectionGetSectionData(moduleCategory, moduleCode).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<DictData>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<DictData>> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Paged version of the section lookup. pageNum and pageSize are boxed Integers passed straight
     * to the service, so null is allowed, and paging limits are not checked here.
     */
    public static void sectionGetSectionDataMore(String moduleCategory, String moduleCode, String sectionCode, Integer pageNum, Integer pageSize, @NonNull final Get<ApiResult<List<ModuleSectionConfig>>> i) {
        API_SERVICE.sectionGetSectionDataMore(moduleCategory, moduleCode, sectionCode, pageNum, pageSize).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<ModuleSectionConfig>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<ModuleSectionConfig>> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Fetches product detail by id and adds the stored user id, so the same id can give a
     * user-specific answer.
     */
    public static void getModuleProductDetail(Long id, @NonNull final Get<ApiResult<ModuleProductConfig>> i) {
        // Read from SettingUtil on every call; if no user id is stored yet, the request still goes
        // out with whatever the missing key yields.
        String uid = SettingUtil.getString("KEY_USER_ID");
        API_SERVICE.getModuleProductDetail(id, uid).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<ModuleProductConfig>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<ModuleProductConfig> ApiResultObjectObject) {
                        Log.i("banner_log", "BaseBean: "+ApiResultObjectObject);
                        i.success(ApiResultObjectObject);
                    }
                });
    }

    /**
     * Cancels a module request by record id, guarded by the same stored version name check as
     * getModuleData.
     */
    public static void cancelModuleRequest(String recordId, @NonNull final Get<ApiResult<String>> i) {
        String version = SettingUtil.getString("KEY_VERSION_NAME");
        // With no stored version name the cancel is never sent and no callback runs, so the caller
        // cannot tell it apart from a request still in flight.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        API_SERVICE.cancelModuleRequest(recordId).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<String> apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Removes a record by id; no version guard applies here, unlike cancelModuleRequest.
     */
    public static void removeRecord(String recordId, @NonNull final Get<ApiResult> i) {
        API_SERVICE.removeRecord(recordId).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult apiRequestResultObject) {
                        Log.i("banner_log", "BaseBean: "+apiRequestResultObject);
                        i.success(apiRequestResultObject);
                    }
                });
    }

    /**
     * Asks for the newest app version, using the fixed platform "android" and the version name
     * stored in settings.
     */
    public static void getNewVersion(@NonNull final Get<ApiResult<AppVersion>> i) {
        String version = SettingUtil.getString("KEY_VERSION_NAME");
        // Without a stored version name there is nothing to compare against, so the method returns
        // and fires no callback.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // The stored version string is sent as it is; any comparison with the latest version is
        // left to the server.
        API_SERVICE.getNewVersion("android", version).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<AppVersion>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<AppVersion> versionApiResultObject) {
                        Log.i("banner_log", "BaseBean: "+versionApiResultObject);
                        i.success(versionApiResultObject);
                    }
                });
    }

    /**
     * Fetches one FormulaConfig by id, with the same pass-through handling as the other lookups.
     */
    public static void getFormulaConfig(Long id, @NonNull final Get<ApiResult<FormulaConfig>> i) {
        API_SERVICE.getFormulaConfig(id).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<FormulaConfig>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<FormulaConfig> ApiResultObjectObject) {
                        Log.i("banner_log", "BaseBean: "+ApiResultObjectObject);
                        i.success(ApiResultObjectObject);
                    }
                });
    }

    /**
     * Sends a multipart form with a fixed set of field names whether or not an image is given, and
     * returns the raw response String without logging it.
     */
    public static void xxxxxsanxxxxxliu(String xxxxxtype, File imagefile, @NonNull final Get<String> i) {
        JsonObject param = new JsonObject();
        long timestamp = System.currentTimeMillis();
        param.addProperty("timestamp", timestamp);
        if (xxxxxtype != null) {

            param.addProperty("xxxxxyi", xxxxxtype);
        }
        MultipartBody requestBody;
        // The branch decides only what the "file" field holds; the other two fields are the same
        // text in both shapes.
        if (imagefile != null) {
            // Here the image is typed "image/jpeg", whatever its real format, and carries its own
            // filename.
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), imagefile);
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", imagefile.getName(), imageBody)
                    .addFormDataPart("xxxxx", "")
                    .addFormDataPart("imagetype", "multipart/form-data")
                    .build();
        } else {
            // Without an image, "file" becomes an empty text field, so the server receives the
            // same three field names in both cases.
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "")
                    .addFormDataPart("xxxxx", "")
                    .addFormDataPart("imagetype", "multipart/form-data")
                    .build();

        }

        API_SERVICE.xxxxxsanxxxxxliu(requestBody).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // As in loginCode, the body is forwarded as a plain String with no
                        // ApiResult wrapper.
                        i.success(s);
                    }
                });
    }

    /**
     * Logs in with the caller's CommonLoginParam after filling in device fields. The object is
     * changed in place, so values the caller set for these fields are replaced.
     */
    public static void authCommonLogin(CommonLoginParam param, @NonNull final Get<ApiResult<LoginReturnBean>> i) {
        // unique and androidId both take the value stored under "KEY_ANDID", so they are always
        // equal in this request.
        param.setUnique(SettingUtil.getString("KEY_ANDID"));
        param.setPlatform("android");
        // Reads the same settings key as setUnique just above; both stay in step because they come
        // from one source.
        param.setAndroidId(SettingUtil.getString("KEY_ANDID"));
        param.setOaId(SettingUtil.getString("KEY_OAID"));
        // The channel is looked up from the application instance here, as in userActionSave, so
        // logins and saved actions report the same channel.
        param.setChannel(UmengUtils.getChannelName(MyApplication.getInstance()));
        API_SERVICE.authCommonLogin(param).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<LoginReturnBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<LoginReturnBean> ApiResultObjectObject) {
                        Log.i("banner_log", "BaseBean: "+ApiResultObjectObject);
                        i.success(ApiResultObjectObject);
                    }
                });
    }

    /**
     * Sends the caller's VerityParam unchanged; the String payload in the result is whatever the
     * server returns.
     */
    public static void sendSms(VerityParam param, @NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.sendSms(param).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Takes no arguments; which user is fetched is decided outside this method, since nothing here
     * adds a user id.
     */
    public static void getUserInfo(@NonNull final Get<ApiResult<User>> i) {
        API_SERVICE.getUserInfo().compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<User>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<User> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Fetches the UserPurview record with no arguments and passes the result through unchanged.
     */
    public static void userPurview(@NonNull final Get<ApiResult<UserPurview>> i) {
        API_SERVICE.userPurview().compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<UserPurview>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<UserPurview> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Asks for a count for one user and one module; the Integer payload can be null if the server
     * sends none.
     */
    public static void experienceTimes(Long userId, Long moduleId, @NonNull final Get<ApiResult<Integer>> i) {
        API_SERVICE.experienceTimes(userId, moduleId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<Integer>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<Integer> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Calls the service's screenshot method and receives the same UserPurview result type that
     * userPurview does.
     */
    public static void screenshot(@NonNull final Get<ApiResult<UserPurview>> i) {
        API_SERVICE.screenshot().compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<UserPurview>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<UserPurview> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Sends a user cancel request with no arguments; the raw ApiResult leaves any payload untyped.
     */
    public static void userCancel(@NonNull final Get<ApiResult> i) {
        API_SERVICE.userCancel().compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Paged list of module request records; page values go as given, and an empty page arrives
     * through success.
     */
    public static void moduleDataRecords(Integer pageNum, Integer pageSize, @NonNull final Get<ApiResult<List<ModuleRequestRecord>>> i) {
        API_SERVICE.moduleDataRecords(pageNum, pageSize).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<List<ModuleRequestRecord>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<List<ModuleRequestRecord>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Lists products of the given type string, passed through as is.
     */
    public static void getProducts(String type, @NonNull final Get<ApiResult<List<Product>>> i) {
        API_SERVICE.getProducts(type).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<List<Product>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<List<Product>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Paged order list filtered by a status string and a numeric type; every filter is a nullable
     * boxed or String value passed to the service unchanged.
     */
    public static void getOrders(Integer pageNum, Integer pageSize, String status, Integer type, @NonNull final Get<ApiResult<List<Order>>> i) {
        API_SERVICE.getOrders(pageNum, pageSize, status, type).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<List<Order>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<List<Order>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Sends the logout request only; any local session state is not touched here, so callers clear
     * it themselves.
     */
    public static void logout(@NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.logout().compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Uploads an avatar image as a "file" part with the "multipart/form-data" media type, like
     * uploadFile, so the same rules hold: the file must exist until sent, and a null file throws
     * before the request.
     */
    public static void editAvatar(File icon, @NonNull final Get<ApiResult<String>> i) {
        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), icon);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", icon.getName(), surveyBody);
        API_SERVICE.editAvatar(body).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Sends the new nickname string unchanged; checks on length or characters are not made here.
     */
    public static void editNickname(String nicname, @NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.editNickname(nicname).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Creates an order for a String product id plus an email value; the result payload is a
     * String-to-String map.
     */
    public static void createOrder(String productId, String outEmail, @NonNull final Get<ApiResult<Map<String, String>>> i) {
        API_SERVICE.createOrder(productId, outEmail).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<Map<String, String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<Map<String, String>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Beans-order counterpart of createOrder; here the product id is a Long, so callers must not
     * swap the two methods' id types.
     */
    public static void createBeansOrder(Long productId, String outEmail, @NonNull final Get<ApiResult<Map<String, String>>> i) {
        API_SERVICE.createBeansOrder(productId, outEmail).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<Map<String, String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<Map<String, String>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Queries a payment result by order id; the String payload is not interpreted here.
     */
    public static void payResult(String orderId, @NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.payResult(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Fetches one Order by id, forwarded as an ApiResult<Order>.
     */
    public static void getOrderDetail(String orderId, @NonNull final Get<ApiResult<Order>> i) {
        API_SERVICE.getOrderDetail(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<Order>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<Order> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Fetches a PosterBean for a product id given as a String.
     */
    public static void getSharePoster(String productId, @NonNull final Get<ApiResult<PosterBean>> i) {
        API_SERVICE.getSharePoster(productId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<PosterBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<PosterBean> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Paged amount-detail list filtered by type. The parameters arrive as page number, page size,
     * type, but are passed on in a different order.
     */
    public static void getAmountDetail(Integer pageNum, Integer pageSize, Integer type, @NonNull final Get<ApiResult<List<UserAmountDetail>>> i) {
        // The service takes type first, then pageNum and pageSize; keep this reordering if either
        // signature changes, or the values land in the wrong slots.
        API_SERVICE.getAmountDetail(type, pageNum, pageSize).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<List<UserAmountDetail>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<List<UserAmountDetail>> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Requests payment data for an order; the ApiResult carries it as a String for the caller to
     * use.
     */
    public static void aliToPayAsAPP(String orderId, @NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.aliToPayAsAPP(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Beans-order variant of aliToPayAsAPP, with the same String payload and handling.
     */
    public static void toPayBeansAsAPP(String orderId, @NonNull final Get<ApiResult<String>> i) {
        API_SERVICE.toPayBeansAsAPP(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<String> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Requests app payment parameters for an order; unlike the String-based calls, the payload is
     * parsed into a WxPayAppResult.
     */
    public static void wxAppPay(String orderId, @NonNull final Get<ApiResult<WxPayAppResult>> i) {
        API_SERVICE.wxAppPay(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<WxPayAppResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<WxPayAppResult> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * Beans-order variant of wxAppPay, returning the same WxPayAppResult type.
     */
    public static void wxPayBeans(String orderId, @NonNull final Get<ApiResult<WxPayAppResult>> i) {
        API_SERVICE.wxPayBeans(orderId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult<WxPayAppResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult<WxPayAppResult> s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * 收藏模块
     */
    public static void userCollect(Long userId, Long moduleId, @NonNull final Get<ApiResult> i) {
        // Both ids come from the caller, and nothing here checks them against the stored user id.
        API_SERVICE.userCollect(userId, moduleId).compose(HttpAnsyc.ioToMainThread()).subscribe(new Observer<ApiResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                i.error(e);
            }

            @Override
            public void onNext(ApiResult s) {
                Log.i("banner_log", "BaseBean: "+s);
                i.success(s);
            }
        });
    }

    /**
     * 评论
     */
    public static void toEvaluate(@NonNull final Get<ApiResult<Boolean>> i) {
        // Sends the value stored under "KEY_OAID" as the only argument; the Boolean payload may be
        // null if the server leaves it out.
        API_SERVICE.toEvaluate(SettingUtil.getString("KEY_OAID")).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<Boolean> baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                        i.success(baseBean);
                    }
                });
    }

    /**
     * 取消收藏
     */
    public static void userCancelCollect(Long userId, Long moduleId, @NonNull final Get<ApiResult> i) {
        // Reverses userCollect with the same two ids; whether the pair was collected before is not
        // checked here.
        API_SERVICE.userCancelCollect(userId, moduleId).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                        i.success(baseBean);
                    }
                });
    }

    /**
     * 收藏列表
     */
    public static void userCollectList(Integer pageNum, Integer pageSize, @NonNull final Get<ApiResult<List<UserCollectModule>>> i) {
        // Paged list of collected modules; page values go through unchanged.
        API_SERVICE.userCollectList(pageNum, pageSize).compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<UserCollectModule>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<UserCollectModule>> baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                        i.success(baseBean);
                    }
                });
    }

    /**
     * 谷粒商品列表
     */
    public static void userBeansProductList(@NonNull final Get<ApiResult<List<UserBeansProduct>>> i) {
        // Always sends the fixed platform string "android", so the list returned is the one the
        // server keeps for that platform.
        API_SERVICE.userBeansProductList("android").compose(HttpAnsyc.ioToMainThread())
                .subscribe(new Observer<ApiResult<List<UserBeansProduct>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        i.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<UserBeansProduct>> baseBean) {
                        Log.i("banner_log", "BaseBean: "+baseBean);
                        i.success(baseBean);
                    }
                });
    }

}
