// Stand-in for the push SDK's network-layer logger (obfuscated name kept, as CookieHelper calls it):
// b(tag, message, sequence, error) logs an error.
package anet.channel.util;

import android.util.Log;

public class a {
    public static void b(String tag, String msg, String seq, Throwable e) {
        Log.e(tag, (seq == null ? "" : "[" + seq + "] ") + msg, e);
    }
}
