/*
 * Holds the result of one ad API call as AdResponseParser fills it: status code and message, the
 * raw decrypted JSON, the parsed ad list and the passback string. Keys missing from the reply
 * leave defaults, so code stays 0 and the list, message and passback stay null.
 */
package com.dorvevex.sdk.request;

import java.util.List;

public class AdResponse {

    private int code;
    private String message;
    private String rawJson;
    private List adList;
    private String passback;

    public AdResponse() {
    }

    public List getAdList() {
        return adList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAdList(List adList) {
        this.adList = adList;
    }

    public int getCode() {
        return code;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public String getMessage() {
        return message;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getPassback() {
        return passback;
    }

    public String getRawJson() {
        return rawJson;
    }

}
