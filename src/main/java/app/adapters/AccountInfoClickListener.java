/*
 * Handles a click on an account row. It keeps the row's view holder, adapter position and
 * AccountInfo from when it was built, and hands the position and account to the holder's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.profile.model.AccountInfo;

public final class AccountInfoClickListener implements View.OnClickListener {
  public final AccountInfoAdapter.AccountViewHolder holder;

  public final int position;

  public final AccountInfo accountInfo;

  public AccountInfoClickListener(AccountInfoAdapter.AccountViewHolder holder, int position,
      AccountInfo accountInfo) {
    this.holder = holder;
    this.position = position;
    this.accountInfo = accountInfo;
  }

  @Override
  public void onClick(View v) {
    // The listener is fetched from the holder when the click happens, not when this object is
    // built.
    holder.getOnItemClickedListener().accept(position, accountInfo);
  }
}
