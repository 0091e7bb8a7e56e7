/*
 * Creates the owning dialog's exposure tracker when its frame is first attached to a window and
 * binds it to the download view; on detach it unbinds that tracker.
 */
package com.dorvevex.sdk.view.ad.model;

import com.dorvevex.sdk.util.AdActionTracker;
import com.dorvevex.sdk.view.WindowAttachListener;

class AttachStateListener implements  WindowAttachListener {

    final BaseTailDialog owner;

    AttachStateListener(BaseTailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAttachedToWindow() {

        // Only the first attach creates the tracker; later attaches find it non-null and leave it
        // as it is.
        if(owner.exposureTracker == null) {
            owner.exposureTracker = new AdActionTracker();
            owner.exposureTracker.bindView(owner.downloadView);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        if (owner.exposureTracker != null) {
            owner.exposureTracker.unbind();
        }
    }
}
