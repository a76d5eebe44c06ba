package com.lornenex.baselib;

/**
 * The servers the app talks to. Every address comes from one setting, the system property
 * "sporteducation.api" (default http://127.0.0.1:8080/, this machine), so that a run or a test
 * points the whole app at its own API server. Read once, when this class loads.
 */
public final class BaseUrls {

    private BaseUrls() {
    }

    /** The setting's value, always ending in "/". */
    public static final String ROOT = withSlash(System.getProperty("sporteducation.api", "http://127.0.0.1:8080/"));

    /** The PHP API: BASE_URL + "index.php?m=api&c=..&a=..". */
    public static final String BASE_URL = ROOT;
    /** The text pages (agreements, about). */
    public static final String TEXT_BASE_URL = ROOT;
    /** The guardian and camp routes. */
    public static final String SECOND_BASE_URL = ROOT;
    /** The account service. */
    public static final String ACCOUNT_BASE_URL = ROOT;
    /** The H5 pages opened in web views. */
    public static final String H5_BASE_URL = ROOT;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
