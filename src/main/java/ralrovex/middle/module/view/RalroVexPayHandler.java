package ralrovex.middle.module.view;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import ralrovex.middle.module.util.RalroVexPayResult;

/**
 * Receives the result posted by RalroVexPayRunnable; only what == 1 is handled, and obj must be the
 * Map from payV2.
 */
class RalroVexPayHandler extends Handler {

    final RalroVexWebView webView;


    RalroVexPayHandler(RalroVexWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1: {
                RalroVexPayResult aliPayResult = new RalroVexPayResult((Map<String, String>) msg.obj);

                String ali_resultInfo = aliPayResult.getResult();
                Log.d("paylog", "ali_resultInfo =" + ali_resultInfo);

                String resultStatus = aliPayResult.getResultStatus();
                Log.d("paylog", "resultStatus =" + resultStatus);
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付宝支付成功跳转H5页面
                    RalroVexWebView.setPaySuccess(webView, true);
                    // Only status "9000" counts as success: the pay URL is loaded with the result,
                    // URL-encoded, as the alipay query parameter. Any other status is only logged.
                    Log.d("paylog", "zfb_9000=" + RalroVexWebView.getPayUrl() + "?alipay=" + Uri.encode(ali_resultInfo));
                    RalroVexWebView.getWebView(webView).loadUrl(RalroVexWebView.getPayUrl() + "?alipay=" + Uri.encode(ali_resultInfo));

                } else {
                    // 其他值判断为支付失败
                    Log.d("paylog", "支付失败");
                }
                break;
            }
            default:
                break;
        }
    }

}
