/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the app's custom
 * parameters as the ad requests and reports read them (the app hands them over in the ad SDK's config).
 */
package com.xyz.sdk.e;

public interface IFullCustomParams extends ICustomParams {
}
