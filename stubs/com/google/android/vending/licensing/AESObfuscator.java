// Stand-in for the Play licensing client's obfuscator of the cached licence answer; this stand-in caches nothing.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
