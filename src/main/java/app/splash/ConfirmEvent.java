/*
 * Forwards every received event to the held action's select method; the event's contents are never
 * read.
 */
package app.splash;

import callback.EventCallback;

import event.CallbackEvent;

public final class ConfirmEvent implements EventCallback
{

		public final AdapterSelectionAction action;

		public ConfirmEvent(AdapterSelectionAction adapterSelectionAction)
		{
				this.action = adapterSelectionAction;
		}

		@Override
		public final void onEvent(CallbackEvent event)
		{
				this.action.select();
		}
}
