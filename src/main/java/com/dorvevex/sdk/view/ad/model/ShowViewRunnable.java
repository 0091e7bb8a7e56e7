/*
 * Posted with a delay by BaseTailDialog to make the initially invisible close button visible; it
 * changes nothing but that view's visibility.
 */
package com.dorvevex.sdk.view.ad.model;

import android.view.View;

class ShowViewRunnable implements Runnable {

    final BaseTailDialog owner;
    final View view;

    ShowViewRunnable(BaseTailDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
