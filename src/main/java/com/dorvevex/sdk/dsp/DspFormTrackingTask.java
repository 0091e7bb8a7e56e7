/*
 * Builds one form-tracking callback for an ad click and sends it. run() starts from the tracking
 * JSON taken from the deeplink, adds request, slot, device and app fields, and adds a sign value.
 * It then encodes the whole JSON with StringCodec and appends it to the web callback URL as the
 * query parameter rOSwHu. DspTrackingHelper.sendTrackingRequest sends the result. Device and app
 * values come from DspTrackingHelper's shared IPresetParams and IFullCustomParams components. Any
 * exception drops the report without a trace.
 */
package com.dorvevex.sdk.dsp;

import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.utils.StringCodec;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IDeviceUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

class DspFormTrackingTask implements ITask {

    /**
     * pgType, appId and tagId come from the ad slot and are written as "pgtype", "appid" and
     * "tagid".
     */
    private final String pgType;
    private final String appId;
    private final String tagId;
    /**
     * Base web callback URL. run() reassigns it to the full URL that includes the encoded query.
     */
    private String callbackUrl;
    /**
     * JSON object text decoded from the tracking deeplink. It must parse as a JSONObject, or run()
     * sends nothing.
     */
    private String trackingParams;
    private String requestId;
    private String source;
    private long clickTime;
    private String webCallbackParams;

    /**
     * The arguments are stored positionally: url becomes callbackUrl, callbackParams becomes
     * trackingParams, extraParams becomes webCallbackParams and floorType becomes pgType.
     */
    public DspFormTrackingTask(String url, String callbackParams, String reqId, String adSource,
                               long timestamp,
                               String extraParams,
                               String floorType, String appIdValue, String tagIdValue) {
        callbackUrl = url;
        trackingParams = callbackParams;
        requestId = reqId;
        source = adSource;
        clickTime = timestamp;
        webCallbackParams = extraParams;
        pgType = floorType;
        appId = appIdValue;
        tagId = tagIdValue;
    }

    @Override
    public String name() {
        return "dspFormTracking";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        try {
            IFullCustomParams fullCustomParams = DspTrackingHelper.fullCustomParams;

            IPresetParams presetParam = DspTrackingHelper.presetParams;
            // Keys that the code sets later overwrite any key of the same name that already came
            // from the deeplink JSON.
            JSONObject jsonObject = new JSONObject(trackingParams);

            jsonObject.put("source", DspTrackingHelper.stringUtils.notNull(source));
            jsonObject.put("req_id", DspTrackingHelper.stringUtils.notNull(requestId));
            jsonObject.put("web_callback_params", DspTrackingHelper.stringUtils.notNull(webCallbackParams));
            jsonObject.put("pgtype", DspTrackingHelper.stringUtils.notNull(pgType));

            String appTypeId = DspTrackingHelper.fullCustomParams.appTypeId();

            jsonObject.put("apptypeid", DspTrackingHelper.stringUtils.notNull(appTypeId));
            jsonObject.put("tagid", DspTrackingHelper.stringUtils.notNull(tagId));
            jsonObject.put("appid", DspTrackingHelper.stringUtils.notNull(appId));

            // sign = md5(requestId + md5(deviceKey)). For requestId "r1" and IMEI "abc", this is
            // md5 of "r1" followed by the md5 of "abc". A null requestId is appended by
            // StringBuilder as the text "null".
            StringBuilder signSource = new StringBuilder();
            signSource.append(requestId).append("");

            String imei = presetParam.imei();
            String muid = fullCustomParams.muid();
            // The sign falls back to the OAID when no IMEI is available.
            String deviceKey = imei;
            if (DspTrackingHelper.stringUtils.isEmpty(imei)) {
                IDeviceUtils deviceUtils = CM.use(IDeviceUtils.class);
                deviceKey = deviceUtils.oaid(XMFacade.getInstance().getContext());
            }
            // The IMEI is hashed when it is present, and otherwise the OAID from IDeviceUtils is
            // hashed. The "oaid" field below, however, comes from fullCustomParams.
            String deviceKeyMd5 = DspTrackingHelper.stringUtils.md5(deviceKey);

            String signValue = signSource.append(deviceKeyMd5).toString();
            signValue = DspTrackingHelper.stringUtils.md5(signValue);

            jsonObject.put("sign", DspTrackingHelper.stringUtils.notNull(signValue));

            // The raw IMEI is sent as well as being folded into the sign.
            jsonObject.put("imei", DspTrackingHelper.stringUtils.notNull(imei));

            String androidId = presetParam.androidId();

            jsonObject.put("deviceid", DspTrackingHelper.stringUtils.notNull(androidId));
            jsonObject.put("muid", DspTrackingHelper.stringUtils.notNull(muid));

            String accId = fullCustomParams.accId();
            jsonObject.put("accid", DspTrackingHelper.stringUtils.notNull(accId));

            String appQid = fullCustomParams.appQid();
            jsonObject.put("appqid", DspTrackingHelper.stringUtils.notNull(appQid));

            String version = presetParam.ver();
            jsonObject.put("appver", DspTrackingHelper.stringUtils.notNull(version));

            String appVersion = presetParam.appVer();
            jsonObject.put("appverint", DspTrackingHelper.stringUtils.notNull(appVersion));

            String osVersion = presetParam.osVer();
            jsonObject.put("osversion", DspTrackingHelper.stringUtils.notNull(osVersion));

            String deviceModel = presetParam.model();
            jsonObject.put("device", DspTrackingHelper.stringUtils.notNull(deviceModel));

            String deviceBrand = presetParam.brand();
            jsonObject.put("devicebrand", DspTrackingHelper.stringUtils.notNull(deviceBrand));

            String network = presetParam.network();
            jsonObject.put("network", DspTrackingHelper.stringUtils.notNull(network));

            String isTourist = fullCustomParams.isTourist();
            jsonObject.put("istourist", DspTrackingHelper.stringUtils.notNull(isTourist));

            String oaid = fullCustomParams.oaid();
            jsonObject.put("oaid", DspTrackingHelper.stringUtils.notNull(oaid));

            String aaid = fullCustomParams.aaid();
            jsonObject.put("aaid", DspTrackingHelper.stringUtils.notNull(aaid));

            String appVers = fullCustomParams.appSmallVer();
            jsonObject.put("appvers", DspTrackingHelper.stringUtils.notNull(appVers));

            String appVersInt = fullCustomParams.appSmallVerInt();
            jsonObject.put("appversint", DspTrackingHelper.stringUtils.notNull(appVersInt));

            String baseStation = presetParam.baseStation();
            jsonObject.put("basestation", DspTrackingHelper.stringUtils.notNull(baseStation));

            // Values converted with string() are stored without a notNull wrap.
            String coordTime = DspTrackingHelper.stringUtils.string(presetParam.coordTime());
            jsonObject.put("coordtime", coordTime);

            // devicetype and adsdkver are fixed values and do not depend on the device.
            jsonObject.put("devicetype", "1");

            String imsi = presetParam.imsi();
            jsonObject.put("imsi", DspTrackingHelper.stringUtils.notNull(imsi));

            String installTime = presetParam.installTime();
            jsonObject.put("installtime", DspTrackingHelper.stringUtils.notNull(installTime));

            String lat = DspTrackingHelper.stringUtils.string(presetParam.lat());
            jsonObject.put("lat", lat);

            String lng = DspTrackingHelper.stringUtils.string(presetParam.lng());
            jsonObject.put("lng", lng);

            String mac = presetParam.mac();
            jsonObject.put("mac", DspTrackingHelper.stringUtils.notNull(mac));

            String operatorType = DspTrackingHelper.stringUtils.string(presetParam.operatorType());
            jsonObject.put("operatortype", operatorType);

            String packageName = presetParam.packageName();
            jsonObject.put("packagename", DspTrackingHelper.stringUtils.notNull(packageName));

            String screenHeight = DspTrackingHelper.stringUtils.string(presetParam.deviceHeight());
            jsonObject.put("screenheight", screenHeight);

            String screenWidth = DspTrackingHelper.stringUtils.string(presetParam.deviceWidth());
            jsonObject.put("screenwidth", screenWidth);

            String ua = presetParam.ua();
            jsonObject.put("useragent", DspTrackingHelper.stringUtils.notNull(ua));

            jsonObject.put("adsdkver", DspTrackingHelper.stringUtils.notNull("1.4.110"));

            String province = presetParam.province();
            jsonObject.put("province", DspTrackingHelper.stringUtils.notNull(province));

            String city = presetParam.city();
            jsonObject.put("city", DspTrackingHelper.stringUtils.notNull(city));

            // The click time is the ad's click timestamp given at construction, not the time this
            // task runs.
            String clickTimeValue = DspTrackingHelper.stringUtils.string(clickTime);
            jsonObject.put("click_time", clickTimeValue);

            String jsonData = jsonObject.toString();
            int flags = 0;
            // The whole JSON text is encoded with StringCodec using flags 0 before it is
            // URL-encoded, so the receiver must decode in the reverse order.
            jsonData = StringCodec.encode(jsonData, flags);
            // The single-argument URLEncoder.encode uses the platform default charset. The base
            // URL must not already carry a query, because "?" is always added.
            callbackUrl = callbackUrl + "?rOSwHu=" + URLEncoder.encode(jsonData);
            // sendTrackingRequest drops URLs that are not http(s), so a bad callback URL is
            // skipped quietly.
            DspTrackingHelper.sendTrackingRequest(callbackUrl);
        } catch (Exception e) {
        }
    }
}
