/*
 * Maps the template string from an ad to the controller that renders it. There is one table for
 * vertical videos, with templates "2" to "16" plus a default, and a separate table for horizontal
 * videos, with "2" to "4" plus a default. Both methods return an AdRenderer, which the controller
 * then drives.
 */
package com.dorvevex.sdk.view.ad;

import com.dorvevex.sdk.view.ad.style.BannerStyleController;
import com.dorvevex.sdk.view.ad.style.BottomStyleController;
import com.dorvevex.sdk.view.ad.style.CoverStyleController;
import com.dorvevex.sdk.view.ad.style.DriftStyleController;
import com.dorvevex.sdk.view.ad.style.FadeStyleController;
import com.dorvevex.sdk.view.ad.style.FlipStyleController;
import com.dorvevex.sdk.view.ad.style.FullCoverStyleController;
import com.dorvevex.sdk.view.ad.style.GlowStyleController;
import com.dorvevex.sdk.view.ad.style.PopupStyleController;
import com.dorvevex.sdk.view.ad.style.PulseStyleController;
import com.dorvevex.sdk.view.ad.style.RollStyleController;
import com.dorvevex.sdk.view.ad.style.ShakeStyleController;
import com.dorvevex.sdk.view.ad.style.ShineStyleController;
import com.dorvevex.sdk.view.ad.style.SlideStyleController;
import com.dorvevex.sdk.view.ad.style.SpinStyleController;
import com.dorvevex.sdk.view.ad.style.StackStyleController;
import com.dorvevex.sdk.view.ad.style.SwipeStyleController;
import com.dorvevex.sdk.view.ad.style.TiltStyleController;
import com.dorvevex.sdk.view.ad.style.WaveStyleController;
import com.dorvevex.sdk.view.ad.style.ZoomStyleController;

/**
 * Picks the style for an ad's video template: a new renderer on every call (it keeps per-ad
 * state); an unknown, empty or null template gets the style of template "1".
 */
public class AdStyleRegistry {

    public static AdRenderer getVerticalStyle(String template) {
        // A switch on a null String throws NullPointerException. Null is therefore mapped to an
        // empty string, which matches no case and lands on the default.
        switch (template == null ? "" : template) {
            case "2": return new ShakeStyleController();
            case "3": return new TiltStyleController();
            case "4": return new FadeStyleController();
            case "5": return new RollStyleController();
            case "6": return new PulseStyleController();
            case "7": return new SpinStyleController();
            case "8": return new WaveStyleController();
            case "9": return new ShineStyleController();
            case "10": return new BottomStyleController();
            case "11": return new CoverStyleController();
            case "12": return new PopupStyleController();
            case "13": return new SlideStyleController();
            case "14": return new FlipStyleController();
            case "15": return new ZoomStyleController();
            case "16": return new BannerStyleController();
            // Matching is exact, so "02", " 2" and "17" all end up here, the same as template "1".
            default: return new FullCoverStyleController();
        }
    }

    /**
     * Same null handling as getVerticalStyle. Only templates "2" to "4" have horizontal styles of
     * their own.
     */
    public static AdRenderer getHorizontalStyle(String template) {
        switch (template == null ? "" : template) {
            case "2": return new DriftStyleController();
            case "3": return new SwipeStyleController();
            case "4": return new StackStyleController();
            // The horizontal table is separate, so a vertical-only number such as "10" gets
            // GlowStyleController here, not BottomStyleController.
            default: return new GlowStyleController();
        }
    }
}
