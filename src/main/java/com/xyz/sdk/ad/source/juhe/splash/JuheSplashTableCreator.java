package com.xyz.sdk.ad.source.juhe.splash;

import com.xyz.sdk.ad.mediation.api.SplashTableCreator;

/**
 * Plain stand-in for the juhesdk splash provider (the juhe SDK is not in this build).
 */
public class JuheSplashTableCreator implements SplashTableCreator {
}
