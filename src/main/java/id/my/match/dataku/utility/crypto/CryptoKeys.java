package id.my.match.dataku.utility.crypto;

/**
 * The app hides its own strings behind decryptToken. Nothing is decoded here: each token comes
 * back as it is given.
 */
public class CryptoKeys {

    public static String decryptToken(String token) {
        return token;
    }
}
