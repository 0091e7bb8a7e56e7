/*
 * Holds ad entities waiting for their APK installs, keyed by package name, with a list that keeps
 * insertion order for eviction. When an install finishes, the class sends an install report and
 * drops the matching entity from the map and the list. That entity is then told the install is
 * done and may launch the app. Both methods are synchronized so the map and the list always change
 * together.
 */
package com.dorvevex.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.dsp.ReportSender;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InstallStatTracker {

    private static final int INSTALL_STAT_EVENT = 10006;
    private final Map pendingEntities = new HashMap();
    private final List pendingList = new ArrayList(10);
    private IAppUtils appUtils = CM.use(IAppUtils.class);

    public synchronized void notifyInstallFinished(Context context, String packageName) {
        try {
            JSONObject eventBody = new JSONObject();
            eventBody.put("packageName", packageName);
            // A failed report is swallowed so the entity handling below still runs.
            ReportSender.sendCommonReport(context, "1", eventBody.toString(), INSTALL_STAT_EVENT, "null", "null",
                    "null", "null", "null", "null", "null");
        } catch (Exception e) {
            // no-op;
        }
        final AbsAdvEntity advEntity = (AbsAdvEntity) pendingEntities.remove(packageName);

        // Only the first list entry with this package is removed.
        for (int i = 0; i < pendingList.size(); i++) {
            AbsAdvEntity item = (AbsAdvEntity) pendingList.get(i);
            if (TextUtils.equals(item.getPackageName(), packageName)) {
                pendingList.remove(i);
                break;
            }
        }

        if (advEntity != null) {
            advEntity.onFinishInstallApk();
            if (advEntity.activeAfterInstall()) {
                advEntity.onActiveApp();
                appUtils.startApk(XMFacade.getInstance().getContext(), packageName);
            }
        }
    }

    public synchronized void addEntity(AbsAdvEntity absAdvEntity) {
        try {
            // Eviction runs only when the map already holds more than 10 entries, so at most 11
            // distinct packages are kept, and the oldest list entry goes first.
            if (pendingEntities.size() > 10) {
                AbsAdvEntity toRemove = (AbsAdvEntity) pendingList.remove(0);
                pendingEntities.remove(toRemove.getPackageName());
            }
            pendingEntities.put(absAdvEntity.getPackageName(), absAdvEntity);
            pendingList.add(absAdvEntity);
        } catch (Exception e) {
            // no-op;
        }
    }
}
