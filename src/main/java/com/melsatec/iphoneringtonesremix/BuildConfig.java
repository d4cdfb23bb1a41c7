package com.melsatec.iphoneringtonesremix;

public final class BuildConfig {
}
