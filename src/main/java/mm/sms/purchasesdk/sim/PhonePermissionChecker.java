/*
 * Tells whether READ_PHONE_STATE is granted; checkCallingOrSelfPermission also counts a calling
 * process while an IPC call is being handled.
 */
package mm.sms.purchasesdk.sim;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PhonePermissionChecker {

    /**
     * Whether the app holds READ_PHONE_STATE.
     */
    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
