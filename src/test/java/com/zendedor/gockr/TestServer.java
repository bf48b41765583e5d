package com.zendedor.gockr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.param.CommonLoginParam;
import com.zendedor.gockr.bean.param.VerityParam;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiServer;

/** What the tests against the API server stand-in share: starting it, pointing the app at it, signing in, requests, waiting. */
public final class TestServer {

    public static int port;

    public static void start() throws IOException {
        start(null);
    }

    /** Starts the stand-in, from a seed dir of its own (seed.json, images/) when dir isn't null. */
    public static void start(File dir) throws IOException {
        if (dir != null) {
            System.setProperty("server.dir", dir.getPath());
        }
        try {
            port = ApiServer.start(0);
        } finally {
            System.clearProperty("server.dir");
        }
    }

    /** Starts the stand-in from a copy of its seed: images/ and seed.json as change leaves it. Returns the copy's dir. */
    public static File startWithSeed(Consumer<JsonObject> change) throws IOException {
        File dir = Files.createTempDirectory("seed").toFile();
        File images = new File(dir, "images");
        images.mkdir();
        for (File f : new File("stubs/server/images").listFiles()) {
            Files.copy(f.toPath(), new File(images, f.getName()).toPath());
        }
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Files.write(new File(dir, "seed.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        start(dir);
        return dir;
    }

    public static void stop() {
        ApiServer.stop();
    }

    public static String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Points the app's API base URL (SettingUtil KEY_API) at the stand-in. */
    public static void use() {
        SettingUtil.putString(SettingUtil.KEY_API, url());
    }

    /** Signs in as the app does: SMS code (read from the stand-in as the user reads the SMS), then login; the token is kept. */
    public static LoginReturnBean login(String phone) {
        VerityParam sms = new VerityParam();
        sms.setPhone(phone);
        sms.setType("login");
        assertEquals(200, TestServer.<ApiResult<String>>call(r -> HttpPost.sendSms(sms, r)).getStatus());
        CommonLoginParam param = new CommonLoginParam();
        param.setAccount(phone);
        param.setCaptcha(ApiServer.lastCode(phone));
        param.setLoginType("captcha");
        ApiResult<LoginReturnBean> login = call(r -> HttpPost.authCommonLogin(param, r));
        assertEquals(200, login.getStatus());
        SettingUtil.saveDataWithExpiry(SettingUtil.KEY_USER_TOKEN, login.getData().getToken(), 3600_000L);
        return login.getData();
    }

    public interface Request<T> {
        void send(HttpPost.Get<T> reply);
    }

    /** Books coins for a user in the stand-in, as a paid recharge would: no stand-in grants them itself. */
    public static void coins(String userId, int amount, String description) {
        try {
            Field users = ApiServer.class.getDeclaredField("users");
            users.setAccessible(true);
            Object user = ((Map<?, ?>) users.get(null)).get(userId);
            Method coins = ApiServer.class.getDeclaredMethod("coins", user.getClass(), int.class, String.class, String.class);
            coins.setAccessible(true);
            synchronized (ApiServer.class) {
                coins.invoke(null, user, amount, description, "");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends one request through HttpPost and runs the main looper until its callback has arrived. */
    public static <T> T call(Request<T> request) {
        AtomicReference<Object> reply = new AtomicReference<>();
        request.send(new HttpPost.Get<T>() {
            @Override
            public void error(Throwable e) {
                reply.set(e);
            }

            @Override
            public void success(T r) {
                reply.set(r);
            }
        });
        waitFor(() -> reply.get() != null);
        if (reply.get() instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) reply.get());
        }
        @SuppressWarnings("unchecked") T t = (T) reply.get();
        return t;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper (and waits for background threads and the server) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(Duration.ZERO, condition);
    }

    /** As waitFor, the looper's clock moving on by step each round (200 ms lets 10 s polls come round). */
    public static void waitFor(Duration step, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (step.isZero() ? 15_000 : 30_000);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(step);
            try {
                Thread.sleep(step.isZero() ? 10 : 20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
