/*
 * Reads the invite-setting entry from the in-memory cache, cast to a nullable InviteSettingInfo.
 */
package app.event.cancellation

import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.facility.model.InviteSettingInfo

fun getInviteSetting(viewModel: InMemoryCacheViewModel): InviteSettingInfo? {
    return viewModel.getEntry("#_elf#isi_#") as InviteSettingInfo?
}
