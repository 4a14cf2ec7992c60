/*
 * Runnable that, when run, reports one mission's changes map to every observer currently
 * registered on the owning NAOBeaconConfService. NativeConfListener posts it to the main-looper
 * handler.
 */
package com.telmeno.naosdk.fota.service;

import java.util.HashMap;

public final class MissionChangesTask implements Runnable
{
    public final HashMap missions;
	public final int missionId;
	public final NAOBeaconConfService.NativeConfListener owner;

	public MissionChangesTask(final NAOBeaconConfService.NativeConfListener owner, final int missionId, final HashMap missions)
	{
		this.owner = owner;
		this.missionId = missionId;
		this.missions = missions;
	}

    @Override
	public final void run()
	{
		for (final NAOBeaconConfService.BeaconConfServiceListener beaconConfServiceListener : owner.getService().listeners)
		{
			beaconConfServiceListener.onMissionChanges(missionId, missions);
		}
	}
}
