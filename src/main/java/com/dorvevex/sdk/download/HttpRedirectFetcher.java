/*
 * Opens an HTTP connection with the given request headers and follows 301 and 302 responses by
 * recursing on their Location header. A 2xx connection is returned open, for the caller to read
 * and disconnect. Other status codes disconnect and return null.
 */
package com.dorvevex.sdk.download;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * 根据location url获取http connection
 */
public class HttpRedirectFetcher {
  /**
   * Counts redirects followed by this instance and is never reset here, so it adds up across calls
   * on one fetcher.
   */
  private int redirectCount;

  public HttpURLConnection openWithRedirects(URL url, Map<String, String> headers)
      throws IOException {
    // Example: the fourth consecutive redirect raises the count to 4, and the next call throws
    // here, so at most three redirects are followed.
    if (redirectCount > 3) {
      throw new IOException("too many redirect");
    }
    if (url == null) {
      return null;
    }
    URLConnection urlConnection = url.openConnection();
    // The same header map is applied to the first request and to every redirect.
    if (headers != null && !headers.isEmpty()) {
      for (Map.Entry<String, String> en : headers.entrySet()) {
        urlConnection.addRequestProperty(en.getKey(), en.getValue());
      }
    }
    if (!(urlConnection instanceof HttpURLConnection)) {
      throw new IllegalArgumentException("Seems not a vaild HTTP url");
    }
    HttpURLConnection conn = (HttpURLConnection) urlConnection;
    int statusCode = conn.getResponseCode();
    if (statusCode / 100 == 2) {
      return conn;
    }
    // redirect then when permanent move or temp move
    if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
      HttpURLConnection redirected = null;
      try {
        redirectCount++;
        String location = conn.getHeaderField("Location");
        // An empty Location returns null. A relative value makes new URL throw, and the exception
        // is rethrown after disconnecting.
        if (!TextUtils.isEmpty(location)) {
          URL newUrl = new URL(location);
          redirected = openWithRedirects(newUrl, headers);
        }
      } catch (Throwable e) {
        conn.disconnect();
        throw e;
      }
      conn.disconnect();
      return redirected;
    }
    conn.disconnect();
    return null;
  }
}
