/*
 * Collects the fields of an ad request for one ad slot. getUrl resolves the endpoint from the
 * links provider. getHeaders builds a new map on each call from common parameters, slot fields,
 * location data, global state and device marks, and AdRequest sends that map as the form fields.
 * Global state links successive requests: the hbase JSON stored by HbaseLinkResponseCallback and
 * the passback cached by the feed, interstitial and reward video callbacks are both echoed back
 * here.
 */
package com.dorvevex.sdk.request;

import android.content.Context;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.applist.AppListManager;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.interfaces.RequestParams;
import com.dorvevex.sdk.utils.SystemMarker;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.biz.params.ILocationInfoProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams implements RequestParams {

    private XMAdSlot adSlot;
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    private ICommonParams commonParams = CM.use(ICommonParams.class);
    private ILocationInfoProvider locationProvider = CM.use(ILocationInfoProvider.class);
    private IPresetParams presetParams = CM.use(IPresetParams.class);

    public AdRequestParams(XMAdSlot adSlot){
        this.adSlot = adSlot;
    }

    @Override
    public String getUrl() {
        return CM.use(ILinksProvider.class).hzRequestUrl(XMFacade.getInstance().getContext());
    }

    @Override
    public String getBody() {
        // Returns a method name as text, not a body; the request content comes from getHeaders.
        return "POST";
    }

    @Override
    public Map getParams() {
        // No separate parameter map; AdRequest reads getHeaders instead.
        return null;
    }

    @Override
    public Map getHeaders() {
        Map params = new HashMap();

        Context context = XMFacade.getInstance().getContext();
        //input params.
        params.putAll(commonParams.commonParamMap());
        // These puts come after commonParamMap, so they override any common entry with the same
        // key.
        params.put("appid", stringUtils.notNull(adSlot.getAppId()));
        params.put("tagid", stringUtils.notNull(adSlot.getTagId()));
        params.put("pgtype", stringUtils.notNull(adSlot.getPgtype()));
        // Numeric slot values are turned into strings by the string helper.
        params.put("adcount", stringUtils.string(adSlot.getAdCount()));
        params.put("hbasejson", stringUtils.notNull(XMFacade.getInstance().getGlobalInfo().getHbaseJson()));
        params.put("slotheight", stringUtils.string(adSlot.getSlotHeight()));
        params.put("slotwidth", stringUtils.string(adSlot.getSlotWidth()));

        params.put("countryname", stringUtils.notNull(locationProvider.countryName(context)));
        params.put("provincename", stringUtils.notNull(locationProvider.provinceName(context)));
        params.put("cityname", stringUtils.notNull(locationProvider.cityName(context)));
        params.put("positionname", stringUtils.notNull(locationProvider.positionName(context)));

        params.put("hispidc", stringUtils.notNull(locationProvider.hispidc(context)));
        params.put("hiscidc", stringUtils.notNull(locationProvider.hiscidc(context)));

        // Echoes the passback that the feed, interstitial and reward video callbacks stored from
        // the last response; the splash callback stores its passback under a different key, so it
        // is not echoed here.
        params.put("passback", stringUtils.notNull(XMFacade.getInstance().getGlobalInfo().get("callback_params_cache")));
        params.put("serverapiver", XMConstants.SERVER_API_VER);
        params.put("clientstation", locationProvider.clientstation(context));
        params.put("did", stringUtils.notNull(adSlot.getDid()));
        params.put("pid", stringUtils.notNull(adSlot.getPid()));

        params.put("srcplat", stringUtils.notNull(presetParams.srcplat()));
        params.put("srcqid", stringUtils.notNull(presetParams.srcqid()));
        params.put("appinfo", stringUtils.notNull(AppListManager.getInstance().zipAppList()));
        params.put("bootmark", stringUtils.notNull(SystemMarker.getBootMark()));
        params.put("updatemark", stringUtils.notNull(SystemMarker.getUpdateMark()));

        return params;
    }

}
