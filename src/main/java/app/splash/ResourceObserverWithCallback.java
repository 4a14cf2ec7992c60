/*
 * Reacts to a Resource according to its status and writes a debug entry to the activity's logger
 * each time. It runs the callback for every status except loading.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mu.KLogger;

public final class ResourceObserverWithCallback implements Function1
{

		public final MainActivity activity;

		public final MainActionFunction callback;

		public ResourceObserverWithCallback(MainActivity mainActivity, MainActionFunction mainActionFunction)
		{
				this.activity = mainActivity;
				this.callback = mainActionFunction;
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
						// Loading only logs, so the callback waits until a later success or
						// another status arrives.
						case LOADING:
								channel.debug(new AccountDataLogFunction(0));
								break;
						case SUCCESS:
								channel.debug(new ReviewLogFunction(resource, 0));
								callback.invoke();
								break;
						// Every status other than loading and success also logs and then runs the
						// callback.
						default:
								channel.debug(new TaggedLogSupplier(resource, 0));
								callback.invoke();
								break;
				}

				return Unit.INSTANCE;
		}
}
