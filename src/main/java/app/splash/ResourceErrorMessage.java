/*
 * Builds a failure message from a stored Resource when invoked. Kind 0 uses an account-fetch
 * prefix and any other kind a tenant-link prefix; the resource's message follows either one.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class ResourceErrorMessage implements Function0<Object>
{

		public final int kind;

		public final Resource value;

		public ResourceErrorMessage(Resource resource, int i)
		{
				this.kind = i;
				this.value = resource;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								int i = MainActivity.defaultFlag;
								return MessageFormatter.format("fetchAccountList: Failed to fetch accounts. ", value.getMessage());
						default:
								// This prefix ends with a newline, so the resource's message
								// starts on its own line.
								return MessageFormatter.format("linkOffice: Failed to link tenant.\n", value.getMessage());
				}
		}
}
