/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the outcome of a request: the body text on success, the error otherwise.
 */
package com.xyz.sdk.e.network.core;

public class Response {
    public Object body;
    public Throwable error;

    /** Called on the main thread. */
    public interface Callback {
        void onResponse(Response response);

        void onErrorResponse(Response response);
    }
}
