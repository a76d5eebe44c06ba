/*
 * Robolectric tests of the request path shared by the app's API calls, using an image upload as
 * the sample. upload builds an AppDriver over a canned answer folder, sends a multipart upload
 * through RetrofitServiceManager, RxUtils' transformers and a BaseObserver, and records in outcome
 * which of onSuccess, onFailure or onEmptyData ran, with its text. Each test picks a folder whose
 * answer drives one branch: success, a new-version prompt shown once per version, a
 * login-elsewhere event on EventBus, a session end that clears the stored uid, an error answer as
 * failure, and success without data as empty.
 */
package com.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.alranex.utils.CommonService;
import com.alranex.utils.CommonUploadRsp;
import com.lornenex.baselib.beans.IMLoginOutBean;
import com.lornenex.baselib.common.activity.VersionUpdateActivity;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stubs.apiserver.ApiServer;

/** The app's request path: RetrofitServiceManager, RxUtils' unwrapping and BaseObserver's outcomes. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Written by upload's observer and read by the asserts; a test that uploads twice must clear
     * it in between, since the wait loop stops once it is non-empty.
     */
    private final StringBuilder outcome = new StringBuilder();

    public static class LogoutListener {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(IMLoginOutBean bean) {
            messages.add(bean.getMsg());
        }
    }

    private AppDriver upload(String data) throws Exception {
        // getResource gives null for a missing folder, so toURI then throws NullPointerException.
        Path folder = Paths.get(getClass().getResource("/api/" + data).toURI());
        AppDriver driver = new AppDriver(folder);
        // A plain-text source part and a three-byte file part named a.jpg, which the stub server
        // echoes as file:a.jpg (3 bytes).
        RequestBody source = RequestBody.create("avatar", MediaType.parse("text/plain"));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/jpeg")));
        // The answer comes back on an io thread, so the callbacks fill outcome off the test thread
        // and the loop below must wait for them.
        RetrofitServiceManager.getInstance().create(CommonService.class)
                .uploadPic(source, file)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<CommonUploadRsp>transformResponse())
                .subscribe(new BaseObserver<CommonUploadRsp>(AppDriver.app(), false) {
                    @Override
                    protected void onSuccess(CommonUploadRsp response) {
                        outcome.append("success:").append(response.getPic());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        outcome.append("failure:").append(msg);
                    }

                    @Override
                    protected void onEmptyData(String msg) {
                        outcome.append("empty:").append(msg);
                    }
                });
        // waits by the clock (as Await.until): the answer comes back on a real io thread
        long end = System.currentTimeMillis() + 10_000;
        while (outcome.length() == 0 && System.currentTimeMillis() < end) driver.run(100);
        // A further 300 ms lets work that follows the callback, such as opening the update screen,
        // run before the caller inspects the driver.
        driver.run(300);
        return driver;
    }

    @Test
    public void anUploadReachesTheServerAndItsDataComesBack() throws Exception {
        upload("upload-ok");
        assertEquals("success:/uploads/2026/a.jpg", outcome.toString());
        // The upload is the first request the stub server recorded, and it is a POST to the upload
        // route.
        ApiServer.Request sent = AppDriver.api().requests().get(0);
        assertEquals("POST", sent.method);
        assertEquals("api/public/pic_upload", sent.route);
        assertEquals("avatar", sent.form.get("source"));
        assertEquals("file:a.jpg (3 bytes)", sent.form.get("file"));
    }

    @Test
    public void aResponseCarryingANewVersionOpensTheUpdateScreenOncePerVersion() throws Exception {
        AppDriver driver = upload("upload-new-version");
        assertEquals("success:/uploads/b.jpg", outcome.toString());
        // A newer version in the answer opens VersionUpdateActivity, showing that version's code.
        assertEquals(VersionUpdateActivity.class, driver.top().getClass());
        assertEquals("4.0.0", ((TextView) driver.view("tvVersionCode")).getText().toString());
        // Cleared so the second upload's wait loop waits for a fresh result.
        outcome.setLength(0);
        AppDriver again = upload("upload-new-version");
        assertEquals("success:/uploads/b.jpg", outcome.toString());
        // The same version a second time opens nothing: the new driver has no top activity.
        assertNull(again.top());
    }

    @Test
    public void aLoginElsewhereIsAnnouncedToTheApp() throws Exception {
        LogoutListener subscriber = new LogoutListener();
        List<String> events = subscriber.messages;
        // Unregistered in finally so a failing upload cannot leave the subscriber on the default
        // bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            upload("upload-logged-out");
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(List.of("您的账号已在其他设备登录"), events);
    }

    @Test
    public void anEndedSessionForgetsTheLogin() throws Exception {
        // Seeds a stored uid so that forgetting it can be observed.
        SPUtils.putString("uid", "42");
        upload("upload-session-ended");
        assertEquals("", SPUtils.getUid());
    }

    @Test
    public void errorOneBecomesAFailureWithTheServersMessage() throws Exception {
        upload("upload-refused");
        // An error answer reaches onFailure with the server's message.
        assertEquals("failure:文件太大", outcome.toString());
    }

    @Test
    public void successWithoutDataIsReportedAsEmpty() throws Exception {
        upload("upload-empty");
        // A success answer without data reaches onEmptyData with the server's message instead of
        // onSuccess.
        assertEquals("empty:没有图片", outcome.toString());
    }
}
