/*
 * Indexes a fixed set of CA certificates by subject name and finds which of them signed a given
 * certificate. The constructor groups the certificates once. findIssuer takes the group whose name
 * equals the certificate's issuer and confirms each candidate by checking the signature against
 * its public key. Equality and hash code depend only on that map.
 */
package app.trust;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAnchorStore implements IssuerFinder {
    /**
     * The key is each CA's subject, which is the issuer name on the certificates that CA signs.
     * Each set keeps the certificates in argument order.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public TrustAnchorStore(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map byIssuer = new LinkedHashMap();
        for (X509Certificate cert : caCerts) {
            X500Principal issuer = cert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(issuer, "caCert.subjectX500Principal");
            Set set = (Set) byIssuer.get(issuer);
            // Several certificates can share a subject, so each name maps to a set. An equal
            // certificate passed twice is kept only once.
            if (set == null) {
                set = new LinkedHashSet();
                byIssuer.put(issuer, set);
            }
            set.add(cert);
        }
        certsByIssuer = byIssuer;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        // With no entry for the issuer name there are no candidates, and null is returned.
        Set candidates = certsByIssuer.get(cert.getIssuerX500Principal());
        X509Certificate found = null;
        if (candidates != null) {
            Iterator iterator = candidates.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    X509Certificate candidate = (X509Certificate) element;
                    // the issuer is the candidate whose public key verifies the signature
                    boolean valid = false;
                    try {
                        // A matching name is not enough: verify throws unless this key checks the
                        // signature. Any exception counts as a mismatch, so the first candidate in
                        // insertion order that verifies is returned.
                        cert.verify(candidate.getPublicKey());
                        valid = true;
                    } catch (Exception e) {
                    }
                    if (valid) {
                        found = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || ((other instanceof TrustAnchorStore) && Intrinsics.areEqual(((TrustAnchorStore) other).certsByIssuer, certsByIssuer));
    }

    @Override
    public int hashCode() {
        return certsByIssuer.hashCode();
    }
}
