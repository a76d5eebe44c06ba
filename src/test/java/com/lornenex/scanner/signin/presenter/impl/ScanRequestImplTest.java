/*
 * Checks that ScanRequestImpl.signIn sends the scanned code as the to_uid query parameter in
 * exactly one request, and hands the server's reply from the scan-sign-plain data to
 * onScanResponse unchanged apart from surrounding whitespace.
 */
package com.lornenex.scanner.signin.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.scanner.signin.presenter.ScanRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Signing in by a scanned code: what the scanner read goes to the server, and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class ScanRequestImplTest {

    @Test
    public void aCodeWithoutTheSeparatorIsSentAndAnswered() {
        AppDriver driver = new AppDriver(Screen.data("scan-sign-plain"));
        // Collects the reply so the loop below can tell when it has arrived.
        StringBuilder answer = new StringBuilder();
        new ScanRequestImpl(new ScanRequestCallback() {
            @Override
            public void onScanResponse(String response) {
                answer.append(response);
            }

            @Override
            public void onHelpTextReceived(String helpStr) {
            }
        }).signIn("A1");
        // Runs the driver in 100 ms slices until the callback has appended something or ten
        // seconds pass; the assertions run either way.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.length() == 0 && System.currentTimeMillis() < end) driver.run(100);
        List<ApiServer.Request> sent = AppDriver.api().requests();
        assertEquals(1, sent.size());
        assertEquals("A1", sent.get(0).query.get("to_uid"));
        assertEquals("{\"error\":1,\"message\":\"签到码无效\"}", answer.toString().trim());
    }
}
