/*
 * Records touches on the tail page container into the owner's clickInfo. A press stores the down
 * point, seeds the up point and stores the view size; a release overwrites only the up point.
 * Other actions, such as moves, are ignored.
 */
package com.dorvevex.sdk.view.ad.model;

import android.view.MotionEvent;
import android.view.View;

import com.dorvevex.sdk.view.XMContainer;

class TouchTrackListener implements XMContainer.XMOnTouchListener {

    final BaseTailDialog owner;

    TouchTrackListener(BaseTailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to the touched view and truncated to int, so 12.7 becomes
            // 12.
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            int touchW = view.getWidth();
            int touchH =  view.getHeight();

            owner.clickInfo.setDownX(touchX);
            owner.clickInfo.setDownY(touchY);
            // The up point is seeded with the down point so the info stays consistent if no
            // release is recorded.
            owner.clickInfo.setUpX(touchX);
            owner.clickInfo.setUpY(touchY);
            owner.clickInfo.setWidth(touchW);
            owner.clickInfo.setHeight(touchH);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the up point changes here; the down point and size stay as the press recorded
            // them.
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            owner.clickInfo.setUpX(touchX);
            owner.clickInfo.setUpY(touchY);
        }
    }
}
