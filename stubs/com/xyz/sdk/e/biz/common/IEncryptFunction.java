/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the optional payload cipher hook (nothing registers one: requests and replies travel as plain text).
 */
package com.xyz.sdk.e.biz.common;

import java.util.Map;

public interface IEncryptFunction {
    Map encryptParams(Map params);

    String decrypt(String body);
}
