package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** The server's authentication challenge; it signs the requests sent after it. */
public final class AuthInfo {
    public final int authScheme;
    final Map<String, String> params = new HashMap<>();

    AuthInfo(int authScheme) {
        this.authScheme = authScheme;
    }

    /** The Authorization header value for a request (RFC 2617). */
    String authorization(UserCredentials credentials, int method, Uri uri) {
        if (authScheme == 1) {
            byte[] userPass = (credentials.username + ":" + credentials.password).getBytes(StandardCharsets.UTF_8);
            return "Basic " + Base64.encodeToString(userPass, Base64.NO_WRAP);
        }
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        String opaque = params.get("opaque");
        String ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password);
        String ha2 = md5(MessageParsing.methodName(method) + ":" + uri);
        return "Digest username=\"" + credentials.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", response=\"" + md5(ha1 + ":" + nonce + ":" + ha2) + "\""
                + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
