/*
 * Receives platform results: each event name arrives with its data bundle, on either the success
 * or the failure method.
 */
package sdk.yihao.interfaces;

import android.os.Bundle;

/**
 * Platform results: login_success_callback / pay_success_callback, login_fail_callback /
 * pay_fail_callback.
 */
public interface YiHaoSDKCallback {

    void onSuccess(String event, Bundle data);

    void onFail(String event, Bundle data);
}
