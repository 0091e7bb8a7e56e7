/*
 * ReportCodes implementation that returns the code string given to its constructor, with no
 * change.
 */
package com.dorvevex.sdk.dsp;

public class SimpleStringHolder implements ReportCodes {

    private String code;

    public SimpleStringHolder(String value) {
        code = value;
    }

    @Override
    public String getCode() {
        return code;
    }
}
