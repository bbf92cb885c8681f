/*
 * Tests SimCardChecker.isChinaMobileSim under Robolectric by setting the SIM operator and serial
 * on the shadow TelephonyManager before each call. With READ_PHONE_STATE granted, it expects true
 * for operators 46000, 46002 and 46007 with an empty serial, and false for 46003. For 46001 it
 * expects true with one serial and false with another. After the permission is denied, even 46000
 * is expected to give false.
 */
package mm.sms.purchasesdk.sim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimCardCheckerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));

	/**
	 * Sets both the operator and the serial on every call, so no value from an earlier case
	 * carries over into the next one.
	 */
	private boolean check(String operator, String serial) {
		phone.setSimOperator(operator);
		phone.setSimSerialNumber(serial);
		return SimCardChecker.isChinaMobileSim(app);
	}

	@Test
	public void chinaMobileOperatorsOrIccidWithPermission() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertTrue(check("46000", ""));
		assertTrue(check("46002", ""));
		assertTrue(check("46007", ""));
		assertTrue(check("46001", "89860012345678901234"));
		assertFalse(check("46001", "89860112345678901234"));
		assertFalse(check("46003", ""));
		// The permission is revoked within the same test, and the next assertion expects false, so
		// the checker's result must follow the permission at the time of the call.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		assertFalse(check("46000", "89860012345678901234"));
	}
}
