// Stand-in for the Play licensing client's server-managed policy; the licence server's answer is always a refusal.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
