/*
 * Checks that FsTrustManager judges server chains by the platform's trust anchors. A root
 * certificate taken from the default trust store passes checkServerTrusted, while a self-signed
 * certificate parsed from PEM text is refused with CertificateException. The test runs on the
 * plain JVM, so the anchors are the JVM's default ones.
 */
package org.cocos2dx.javascript.analytics;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FsTrustManagerTest {

    /**
     * A certificate that no default trust store holds, so a manager that defers to the platform
     * has to reject it.
     */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBNzCB3aADAgECAghY5kBSeNRiazAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRz\n"
            + "ZWxmMCAXDTI2MTIxNjA2NDk0M1oYDzIxMjYxMTIyMDY0OTQzWjAPMQ0wCwYDVQQD\n"
            + "EwRzZWxmMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKdeG5Et6ttnwCNC+S+V1\n"
            + "EOoUR1SCHgQQUpY/Kb8ar4QpBgvCdqPe80oiIwRcvLP6FsC+cgvVg+zK2RbgerRo\n"
            + "eqMhMB8wHQYDVR0OBBYEFK3/j05vuxf/KHBeDtmMNviIzO35MAoGCCqGSM49BAMC\n"
            + "A0kAMEYCIQD5aJn4V75MgbNuVvNekW6rSJ5k05ipiIk15bQijMy0pAIhAOs/Qb4A\n"
            + "XTNG7MB7O2gNN66Zd6YFPzhiw/nGF7vRCo/X\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void acceptsWhatThePlatformTrustsAndRefusesSelfSigned() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the default trust anchors, so the first accepted
        // issuer is a root the platform already trusts.
        factory.init((KeyStore) null);
        // A trusted root is a complete chain on its own, so one certificate is enough for the
        // accepting case.
        X509Certificate trusted = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0];
        X509Certificate self = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));

        FsTrustManager manager = new FsTrustManager();
        // Success is simply no exception, since checkServerTrusted returns nothing.
        manager.checkServerTrusted(new X509Certificate[]{trusted}, "ECDHE_RSA");
        try {
            manager.checkServerTrusted(new X509Certificate[]{self}, "ECDHE_ECDSA");
            // Reached only if the self-signed chain passed; the empty catch below is the expected
            // path.
            fail("a self-signed chain was accepted");
        } catch (CertificateException expected) {
        }
    }
}
