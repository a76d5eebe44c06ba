package com.lornenex.liteavsdk_ugc_upload_android;

public final class BuildConfig {
}
