/*
 * Sends a file to one named app: if the account's package is set and installed, it builds an
 * ACTION_SEND intent for that package and opens a chooser; if the package has no activity for that
 * intent, it just launches the app. With an empty package, or one that is not installed, nothing
 * happens.
 */
package syvivel.labs.crave.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;

public class ShareUtil {

    public static void shareFile(Context context, File file, PlatformAccount pa) {
        String packageName = pa.getPackageName();
        if (!TextUtils.isEmpty(packageName) && isPackageInstalled(context, packageName)) {
            String mimeType = "image/*";
            // The extension check is case-sensitive, so only a lower-case .mp4 counts as video;
            // everything else is sent as an image.
            if (file.getName().endsWith(".mp4")) {
                mimeType = "video/*";
            }
            String path = file.getAbsolutePath();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));

            PackageManager packageManager = context.getPackageManager();
            // Because setPackage is set, the query lists only the target app's matching
            // activities.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                context.startActivity(Intent.createChooser(intent, "Share to"));
            } else {
                // No activity accepts the share: just launch the target app
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setPackage(packageName);
                context.startActivity(launchIntent);
            }
        }
    }

    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only false case.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DistributorScreen", "Error: " + e);
            return false;
        }
        return true;
    }
}
