/*
 * Calls Alipay payV2 with the order string from RalroVexWebView and posts the result map, in a
 * Message whose what is 1, to that view's pay handler, the only code it handles.
 */
package ralrovex.middle.module.view;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class RalroVexPayRunnable implements Runnable {

    final RalroVexWebView webView;
    RalroVexPayRunnable(RalroVexWebView webView){
        this.webView = webView;

    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(webView);
        // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(RalroVexWebView.getOrderInfo(), true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            RalroVexWebView.getPayHandler(webView).sendMessage(msg);
    }

}
