package com.lornenex.gdmap;

public final class BuildConfig {
}
