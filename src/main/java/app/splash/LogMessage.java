/*
 * Builds a message string on demand from one stored value, with kind choosing both the cast
 * applied to the value and the text prefix. Kinds 0 to 6 each expect a specific type, from a
 * target name to a Retrofit response; any other kind treats the value as a TextInputLayout. A
 * value of the wrong type for its kind throws ClassCastException when invoked.
 */
package app.splash;

import android.graphics.Bitmap;

import com.google.android.material.textfield.TextInputLayout;
import com.jalletia.one.common.model.SystemData;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.worker.QrCodeReplenishmentWorker;

import app.login2.ReLoginFragment;
import app.logging2.SessionPrefs;
import app.mobileaccess.ui.MobileAccessFragment;
import app.signup.SignUpAccountInfoFragment;

import app.format.LogFormatter;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class LogMessage implements Function0<Object>
{

		public final int kind;

		public final Object value;

		public LogMessage(Object obj, int i)
		{
				this.kind = i;
				this.value = obj;
		}

		@Override
		public final Object invoke()
		{
				Object obj = this.value;
				switch (kind)
				{
						case 0:
								int flag = MainActivity.defaultFlag;
								return "goBack: targetName = " + (String) obj;
						case 1:
								return "init: dispatchers = " + ((QrCodeReplenishmentWorker) obj).dispatchers;
						case 2:
								// Reads the fragment's current qrBitmap value at invoke time; a
								// null bitmap prints as null.
								return "updateQrImage: qrImage = ".concat(String.valueOf((Bitmap) ((MobileAccessFragment) obj).qrBitmap.getValue()));
						case 3:
								return "getUpdatedUserProfileAndAccountList: fetchAccountList -> ".concat(String.valueOf((AccountInfo) obj));
						case 4:
								return "setupGalderixListener: option = ".concat(String.valueOf((SystemData) obj));
						case 5:
								// The login attempt count is read from the fragment's shared
								// preferences when invoked, not when this object is built.
								return LogFormatter.format(SessionPrefs.getLoginAttempts(((ReLoginFragment) obj).getSharedPreferences()), "       loginAttempts = ");
						case 6:
								return "getSmartDeviceListInfo: result = ".concat(String.valueOf((Response) obj));
						default:
								Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
								return "validate: inputLayout = ".concat(String.valueOf((TextInputLayout) obj));
				}
		}
}
