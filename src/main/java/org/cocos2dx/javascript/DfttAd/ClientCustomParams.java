/*
 * Supplies the ad SDK's custom parameters with fixed answers: every method returns zero, false or
 * null, except appTypeId, which returns Constants.APP_TYPE_ID. DFADManager.init passes one
 * instance to both the XYZ config and the XM config, so both SDKs read the same values.
 */
package org.cocos2dx.javascript.DfttAd;

import com.xyz.sdk.e.IFullCustomParams;

/**
 * No state is kept, so an instance can be shared freely and every call gives the same answer.
 */
public class ClientCustomParams implements IFullCustomParams {
    @Override
    public float lat() {
        return 0;
    }

    @Override
    public float lng() {
        return 0;
    }

    @Override
    public String oaid() {
        return null;
    }

    @Override
    public String softName() {
        return null;
    }

    @Override
    public String softType() {
        return null;
    }

    @Override
    public String userinfo() {
        return null;
    }

    /**
     * The only answer here that comes from Constants, so changing the app type means editing
     * Constants.APP_TYPE_ID, not this method.
     */
    @Override
    public String appTypeId() {
        return Constants.APP_TYPE_ID;
    }

    @Override
    public String userflag() {
        return null;
    }

    @Override
    public String aaid() {
        return null;
    }

    @Override
    public String appSmallVer() {
        return null;
    }

    @Override
    public String appSmallVerInt() {
        return null;
    }

    @Override
    public String accId() {
        return null;
    }

    @Override
    public boolean lowGps() {
        return false;
    }

    @Override
    public String isTourist() {
        return null;
    }

    @Override
    public boolean canUseMacAddress() {
        return false;
    }

    @Override
    public long lbsTime() {
        return 0;
    }

    @Override
    public boolean useClientLocation() {
        return false;
    }

    /**
     * Answers false for any pageId and adType, including null, because neither argument is read.
     */
    @Override
    public boolean isUseCacheFirst(String pageId, String adType) {
        return false;
    }

    @Override
    public long cacheTimeForSafeExposure(String pageId) {
        return 0;
    }

    @Override
    public String muid() {
        return null;
    }

    @Override
    public String appQid() {
        return null;
    }

    @Override
    public String cleanAppQid() {
        return null;
    }
}
