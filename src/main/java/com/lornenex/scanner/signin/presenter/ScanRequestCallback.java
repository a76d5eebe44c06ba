/*
 * Receives ScanRequestImpl results: raw sign-in response text and parsed help text.
 */
package com.lornenex.scanner.signin.presenter;

public interface ScanRequestCallback {

    void onScanResponse(String response);

    void onHelpTextReceived(String helpStr);
}
