/*
 * Checks whether the device's SIM matches one carrier's operator codes or serial-number prefix,
 * reading both from TelephonyManager only after the phone permission check passes.
 */
package mm.sms.purchasesdk.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardChecker {
    private static final String TAG = SimCardChecker.class.getSimpleName();


    public static boolean isChinaMobileSim(Context context) {
        boolean isChinaMobileSim = false;
        // Without the permission, both lookups are skipped and the method returns false.
        if (PhonePermissionChecker.hasPermission(context)) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            String serialNumber = telManager.getSimSerialNumber();

            if (serialNumber != null && serialNumber.trim().length() > 0) {
                // Only the first six characters are kept, so the comparison below tests a serial
                // prefix rather than the whole value.
                serialNumber = serialNumber.substring(0, 6);
            }

            // China Mobile MCC/MNC codes, or the China Mobile ICCID prefix
            isChinaMobileSim = "46000".equals(operator) || "46002".equals(operator)
                    || "46007".equals(operator) || "898600".equals(serialNumber);
        }
        return isChinaMobileSim;
    }

}
