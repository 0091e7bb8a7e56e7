/*
 * A broadcast receiver that passes each added package's name to XMFacade's mXMPackageInspector.
 */
package com.dorvevex.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears each newly installed package and hands it to the facade's install tracker.
 */
class PackageAddedReceiver extends BroadcastReceiver {
    private final XMFacade facade;

    PackageAddedReceiver(XMFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For a package: URI the scheme-specific part is the bare package name; an intent without
        // data is ignored.
        if (data != null) {
            facade.mXMPackageInspector.notifyInstallFinished(context, data.getSchemeSpecificPart());
        }
    }
}
