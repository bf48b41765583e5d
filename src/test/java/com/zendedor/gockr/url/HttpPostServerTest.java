/*
 * Drives the app's HttpPost calls against a local API server, started once for the class and
 * stopped after it. Each call goes through TestServer.call, which hands the lambda a callback r
 * and yields the ApiResult that callback got. Before every test, TestServer.use() runs and the
 * stored user token is removed, so each test starts signed out. Tests needing a user log in first,
 * each with a different phone number. They cover sign-in, a module task from upload to finished
 * result, collection add and remove, an unpaid order, feedback with an uploaded file, and a 401
 * without a token.
 */
package com.zendedor.gockr.url;

import static com.zendedor.gockr.TestServer.call;
import static com.zendedor.gockr.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.bean.ModuleToastBean;
import com.zendedor.gockr.bean.Order;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserCollectModule;
import com.zendedor.gockr.bean.param.SubSuggestionParam;
import com.zendedor.gockr.utils.SettingUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/** The app's HttpPost wrappers against the API server stand-in (stubs/server), started here. */
@RunWith(RobolectricTestRunner.class)
public class HttpPostServerTest {

    /**
     * A relative path, resolved against the JVM's working directory, so the file is found only
     * when tests run from the directory holding stubs.
     */
    private static final File PHOTO = new File("stubs/server/images/red.png");

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        TestServer.use();
        // With the token gone, a test that does not log in calls as a signed-out user; the
        // feedback and 401 tests rely on this.
        SettingUtil.deleteByKey(SettingUtil.KEY_USER_TOKEN);
    }

    @Test
    public void loginBySmsCode() {
        String userId = login("13800000001").getUserId();

        // Passes only if the call carries the session login set up: the returned id must equal the
        // one login gave.
        ApiResult<User> user = call(r -> HttpPost.getUserInfo(r));
        assertEquals(200, user.getStatus());
        assertEquals(userId, user.getData().getUserId());
    }

    @Test
    public void moduleSubmittedPolledAndFinished() {
        login("13800000002");
        ApiResult<String> upload = call(r -> HttpPost.uploadFileV1(PHOTO, r));
        assertEquals(200, upload.getStatus());
        // The value the upload returned is sent as the picture; the remaining arguments are fixed
        // for the test.
        ApiResult<ModuleToastBean> submit = call(r -> HttpPost.submitDataV5(upload.getData(), 101L, 120, 160, "device", 1001L, r));
        assertEquals(200, submit.getStatus());
        String taskId = submit.getData().getTaskId();

        ApiResult<ModuleToastBean> poll = call(r -> HttpPost.getModuleDataV1(taskId, r));
        // The first poll must answer 5005 with a queue description. Up to five more polls follow
        // while it stays 5005, and the test then requires 200, so the server has to finish within
        // them.
        assertEquals(5005, poll.getStatus());
        assertNotNull(poll.getData().getQueueDesc());
        for (int i = 0; i < 5 && poll.getStatus() == 5005; i++) {
            poll = call(r -> HttpPost.getModuleDataV1(taskId, r));
        }
        assertEquals(200, poll.getStatus());
        // The finished result is checked only by prefix: it must be a URL under the server's
        // files/ path.
        assertTrue(poll.getData().getResponseData().startsWith(TestServer.url() + "files/"));

        ApiResult<List<ModuleRequestRecord>> records = call(r -> HttpPost.moduleDataRecords(1, 10, r));
        // The first record of page 1 (size 10) must be this task, with response status 1.
        assertEquals(taskId, records.getData().get(0).getModuleDataId());
        assertEquals(Integer.valueOf(1), records.getData().get(0).getResponseStatus());
    }

    @Test
    public void collectionAddedAndRemoved() {
        login("13800000003");
        // The type argument is given explicitly because the result is used in place, with no
        // assignment to infer it from.
        assertEquals(200, TestServer.<ApiResult>call(r -> HttpPost.userCollect(102L, 1002L, r)).getStatus());
        ApiResult<List<UserCollectModule>> list = call(r -> HttpPost.userCollectList(1, 10, r));
        assertEquals(Long.valueOf(102L), list.getData().get(0).getModuleId());

        assertEquals(200, TestServer.<ApiResult>call(r -> HttpPost.userCancelCollect(102L, 1002L, r)).getStatus());
        list = call(r -> HttpPost.userCollectList(1, 10, r));
        // The list must be empty after the cancel, so this user has no other collection.
        assertTrue(list.getData().isEmpty());
    }

    @Test
    public void orderCreatedAndLeftUnpaid() {
        login("13800000004");
        ApiResult<Map<String, String>> order = call(r -> HttpPost.createOrder("1", "ali", r));
        assertEquals(200, order.getStatus());
        String orderId = order.getData().get("orderId");
        ApiResult<String> alipay = call(r -> HttpPost.aliToPayAsAPP(orderId, r));
        assertFalse(alipay.getData().isEmpty());

        // Without payment the result stays NOTPAY, the order detail still answers 200, and the
        // user's vipStatus stays 0.
        assertEquals("NOTPAY", TestServer.<ApiResult<String>>call(r -> HttpPost.payResult(orderId, r)).getData());
        assertEquals(200, TestServer.<ApiResult<Order>>call(r -> HttpPost.getOrderDetail(orderId, r)).getStatus());
        assertEquals(Integer.valueOf(0), TestServer.<ApiResult<User>>call(r -> HttpPost.getUserInfo(r)).getData().getVipStatus());
    }

    @Test
    public void feedbackWithUploadedFile() {
        // Runs with no token, as setUp removed it, so both the upload and the feedback submit must
        // succeed signed out.
        ApiResult<List<String>> upload = call(r -> HttpPost.uploadFileMul(Collections.singletonList(PHOTO), r));
        assertEquals(1, upload.getData().size());
        SubSuggestionParam param = new SubSuggestionParam();
        param.setContent("保存后找不到图片");
        param.setContactInfo("13800000005");
        param.setPlatform("android");
        param.setImage(upload.getData().get(0));

        assertEquals(200, TestServer.<ApiResult>call(r -> HttpPost.suggestionSubmit(param, r)).getStatus());
        // Reads the last entry of the server's feedback list, so the check is on what the server
        // stored, not on its reply.
        JsonObject stored = ApiServer.feedback.get(ApiServer.feedback.size() - 1);
        assertEquals("保存后找不到图片", stored.get("content").getAsString());
        assertEquals(upload.getData().get(0), stored.get("image").getAsString());
    }

    @Test
    public void userCallWithoutTokenAnswered401() {
        assertEquals(401, TestServer.<ApiResult<User>>call(r -> HttpPost.getUserInfo(r)).getStatus());
    }
}
