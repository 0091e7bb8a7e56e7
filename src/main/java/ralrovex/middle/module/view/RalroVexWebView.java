/*
 * Runs one pay per activity. onCreate copies the order and page from the intent, shows a WebView,
 * creates the pay handler, and then starts the pay on a new thread. The runnable and handler reach
 * this page only through the package-level static accessors. onDestroy always tells the platform
 * the outcome, using paySuccess.
 */
package ralrovex.middle.module.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import sdk.yihao.YiHaoSDKPlatform;

/**
 * The pay page. It takes the Alipay order string ("order_info") and the page to show once paid
 * ("pay_url") from its intent, runs the Alipay pay off the main thread and, when it closes, tells
 * the platform whether the order was paid.
 */
public class RalroVexWebView extends Activity {

    /**
     * Static, so the newest pay page overwrites the values of any earlier one.
     */
    private static String payUrl;
    private static String orderInfo;
    private WebView webView;
    private Handler payHandler;
    /**
     * Starts false, so a page closed before any result is reported as unpaid.
     */
    private boolean paySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payUrl = getIntent().getStringExtra("pay_url");
        orderInfo = getIntent().getStringExtra("order_info");
        webView = new WebView(this);
        setContentView(webView);
        // The handler is created before the thread starts, so getPayHandler already returns it
        // when the runnable reaches for it.
        payHandler = new RalroVexPayHandler(this);
        new Thread(new RalroVexPayRunnable(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every close, paid or not, so the platform hears exactly one result per page.
        YiHaoSDKPlatform.getInstance().payFinished(paySuccess);
    }

    static void setPaySuccess(RalroVexWebView view, boolean success) {
        view.paySuccess = success;
    }

    static String getPayUrl() {
        return payUrl;
    }

    static WebView getWebView(RalroVexWebView view) {
        return view.webView;
    }

    static String getOrderInfo() {
        return orderInfo;
    }

    static Handler getPayHandler(RalroVexWebView view) {
        return view.payHandler;
    }
}
