/*
 * Reads the installer package recorded for this app and checks whether it contains the Play Store
 * package name. A missing installer or any thrown error leaves the result false.
 */
package teldetor.videoplayer.basiccommon.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InstallerCheck {
    // True only when the Play Store installed this app.
    public static boolean isInstalledFromPlayStore(Context context) {
        boolean isInstalledFromPlayStore = false;
        try {
            String installer = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());

            // Logs at error level; string concatenation prints "null" when no installer is
            // recorded.
            Log.e("installer: ", installer + "");
            if (!TextUtils.isEmpty(installer))
                isInstalledFromPlayStore = installer.contains("com.android.vending");
        } catch (Throwable e) {
        }
        return isInstalledFromPlayStore;
    }
}
