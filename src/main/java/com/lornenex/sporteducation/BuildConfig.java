package com.lornenex.sporteducation;

public final class BuildConfig {
}
