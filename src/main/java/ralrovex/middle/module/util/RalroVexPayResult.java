/*
 * Copies the resultStatus and result entries out of the pay result map when constructed. A missing
 * key leaves its field null, and later changes to the map are not seen.
 */
package ralrovex.middle.module.util;

import java.util.Map;

/**
 * Alipay's pay result map: resultStatus ("9000" is paid) and result.
 */
public class RalroVexPayResult {

    private String resultStatus;
    private String result;

    public RalroVexPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
