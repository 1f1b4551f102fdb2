/*
 * Stand-in for io.fabric.sdk.android.services.common.CommonUtils (Fabric SDK, a crash reporting
 * service), which no registry here serves. Only the root check is used, and it is a real one.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/** Device checks. */
public class CommonUtils {

    /** Where an su binary or a superuser app is found on rooted devices. */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
    };

    /** Packages of the apps that grant root access. */
    private static final String[] ROOT_MANAGER_PACKAGES = {
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.topjohnwu.magisk",
    };

    private CommonUtils() {
    }

    /**
     * Whether the device looks rooted: a system built with test keys, an su binary or superuser
     * app in one of the usual places, or a root manager app installed.
     */
    public static boolean isRooted(Context context) {
        String buildTags = Build.TAGS;
        // Emulators are not exempt from the test-keys check here, unlike the SDK.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // The SDK checks no installed packages.
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_MANAGER_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // Not installed: try the next one.
            }
        }
        return false;
    }
}
