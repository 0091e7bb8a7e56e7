/*
 * Fetches the hbase link data at most once per calendar day. submit hands a new task to the
 * facade; run compares today's date with the date saved after the last non-empty reply, checks the
 * configured URL, builds device and app identifier fields, encrypts them when an encryption
 * component exists and queues a request whose callback stores the result. The saved date changes
 * only after a non-empty reply, so a failed or empty reply allows another attempt on the next run.
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IStringUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HbaseLinkTask implements ITask {

    /**
     * Preference key holding the yyyy-MM-dd date of the last non-empty reply;
     * HbaseLinkResponseCallback writes it.
     */
    static final String LAST_REQ_TIME_KEY = "key_last_req_time";

    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    private ITaskQueue taskQueue = CM.use(ITaskQueue.class);
    /**
     * Package-visible so HbaseLinkResponseCallback decrypts with the same component and writes the
     * date through the same preferences helper.
     */
    IEncryptFunction encryptFunction = CM.use(IEncryptFunction.class);
    ISPUtils spUtils = CM.use(ISPUtils.class);

    /**
     * Holds an AppStateListener, which calls submit on each move to the foreground.
     */
    public static AppStateCallback appStateCallback = new AppStateListener();

    @Override
    public String name() {
        return "hbaselink";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {

        // Uses the default time zone, so the once-a-day check resets at local midnight; a fresh
        // SimpleDateFormat per run avoids sharing that non-thread-safe formatter.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastReqTime = spUtils.getString(XMFacade.getInstance().getContext(), LAST_REQ_TIME_KEY, null);
        // Calling equals on today's date also handles a null stored value on the first run.
        if (today.equals(lastReqTime)) {
            //今天已经请求过了，无需再次请求。
            return;
        }

        String baseUrl = CM.use(ILinksProvider.class).hbaseLinkUrl(XMFacade.getInstance().getContext());
        // A missing or non-http URL ends the run without saving a date, so the next run tries
        // again.
        if (!stringUtils.isHttpUrl(baseUrl)) {
            return;
        }
        Map params = new HashMap();
        IPresetParams presetParams = CM.use(IPresetParams.class);
        IFullCustomParams fullCustomParams = CM.use(IFullCustomParams.class);
        params.put("ime", stringUtils.notNull(presetParams.imei()));
        params.put("os", "android");
        params.put("uniqueid", stringUtils.notNull(presetParams.androidId()));
        params.put("apptypeid", stringUtils.notNull(fullCustomParams.appTypeId()));
        params.put("oaid", stringUtils.notNull(fullCustomParams.oaid()));
        params.put("aaid", stringUtils.notNull(fullCustomParams.aaid()));

        params.put("hispidc", stringUtils.notNull(presetParams.hispidc()));
        params.put("hiscidc", stringUtils.notNull(presetParams.hiscidc()));

        // When an encryption component exists the encrypted map replaces the plain one; otherwise
        // the fields go out unencrypted.
        if (encryptFunction != null) {
            params = encryptFunction.encryptParams(params);
        }

        // No extra headers are sent; the callback gets today's date so the day is recorded only
        // after a non-empty reply arrives.
        SimpleRequest request = new SimpleRequest(1, baseUrl,
                params, Collections.EMPTY_MAP, new HbaseLinkResponseCallback(this, today));

        RequestQueue requestQueue = RequestQueue.getInstance(XMFacade.getInstance().getContext());
        requestQueue.enqueue(request);
    }

    public static void submit() {
        HbaseLinkTask task = new HbaseLinkTask();
        XMFacade.getInstance().submit(task);
    }
}
