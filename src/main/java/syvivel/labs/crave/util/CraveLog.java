/*
 * Thin wrapper over android.util.Log that writes messages and exceptions at info level under the
 * tag "crave" unless a tag is given. Only log levels of zero or below are written, and empty
 * messages or null exceptions are dropped. The overloads without a level use 0, so they log
 * whenever there is something to write.
 */
package syvivel.labs.crave.util;

import android.text.TextUtils;
import android.util.Log;

public class CraveLog
{
    public static void logException(int logLevel, Exception e)
    {
        logExceptionWithTag("crave", logLevel, e);
    }

    public static void logMessage(int logLevel, String message)
    {
        logMessageWithTag("crave", logLevel, message);
    }

    public static void logException(Exception e)
    {
        logException(0, e);
    }

    public static void logMessage(String message)
    {
        logMessage(0, message);
    }

    public static void logExceptionWithTag(String tag, int logLevel, Exception e)
    {
        if ((logLevel <= 0) && (e != null))
        {
            Log.i(tag, "error", e);
        }
    }

    public static void logMessageWithTag(String tag, int logLevel, String message)
    {
        if ((logLevel <= 0) && (!TextUtils.isEmpty(message)))
        {
            Log.i(tag, message);
        }
    }
}
