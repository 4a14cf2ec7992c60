/*
 * Reacts to a Resource according to its status and writes a debug entry to the activity's logger
 * for every status. Loading only logs. Success logs, then observes the user configuration for the
 * stored user id through a handler given the callback and resource. Any other status logs and runs
 * the callback at once.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.activity.MainActivity;

import androidx.lifecycle.LiveData;

import app.account.AccountSwitchedLog;
import app.account.SwitchingAccountLog;
import app.ui.MessageFunction;
import app.ui.ResourceStatusHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mu.KLogger;

public final class ResourceObserver implements Function1
{

		public final MainActivity activity;

		public final MainObserverRegistration callback;

		/**
		 * Chooses whose configuration is observed after a successful result.
		 */
		public final long userId;

		public ResourceObserver(MainActivity mainActivity, long j, MainObserverRegistration wrappedFunction0)
		{
				this.activity = mainActivity;
				this.userId = j;
				this.callback = wrappedFunction0;
		}

		@Override
		public final Object invoke(Object obj)
		{
				Resource resource = (Resource) obj;

				int flag = MainActivity.defaultFlag;

				Status status = resource.getStatus();
				KLogger channel = activity.getEventQueue();

				switch (status)
				{
						case LOADING:
								channel.debug(new SwitchingAccountLog(1));
								break;
						case SUCCESS:
								channel.debug(new AccountSwitchedLog(1));

								LiveData data = activity.getConfigViewModel().getUserConfig(userId);
								ResourceStatusHandler handler = new ResourceStatusHandler(activity, callback, resource, 1);
								// The observation is tied to the activity's lifecycle. On success
								// the callback is handed to the handler instead of being run in
								// this method.
								data.observe(activity, new MainActivity.FunctionObserver(handler));
								break;
						default:
								channel.debug(new MessageFunction(resource, 1));
								callback.invoke();
								break;
				}

				return Unit.INSTANCE;
		}
}
