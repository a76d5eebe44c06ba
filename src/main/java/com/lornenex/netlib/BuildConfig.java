package com.lornenex.netlib;

public final class BuildConfig {
}
