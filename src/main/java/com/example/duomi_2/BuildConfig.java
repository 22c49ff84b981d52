package com.example.duomi_2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
