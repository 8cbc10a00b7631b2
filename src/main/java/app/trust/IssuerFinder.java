/*
 * Lets certificate-chain code ask for an issuer by certificate.
 */
package app.trust;

import java.security.cert.X509Certificate;

/** Finds the certificate that issued a given one, or null. */
public interface IssuerFinder {
    X509Certificate findIssuer(X509Certificate cert);
}
