/*
 * Keeps single-choice selection in an office list whose rows are (selected flag, AccountInfo)
 * pairs. A click clears the first flagged pair, flags the clicked one, redraws both rows and
 * reports the position and account to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.profile.model.AccountInfo;

import java.util.Iterator;
import java.util.List;

import app.callback.IndexedConsumer;
import app.logging2.MutablePair;

public final class AccountSelectClickListener implements View.OnClickListener {
  public final OfficeSelectionAdapter adapter;

  public final int position;

  public final AccountInfo accountInfo;

  public AccountSelectClickListener(OfficeSelectionAdapter adapter, int position,
      AccountInfo accountInfo) {
    this.adapter = adapter;
    this.position = position;
    this.accountInfo = accountInfo;
  }

  @Override
  public void onClick(View v) {
    List<MutablePair<Boolean, AccountInfo>> pairs = adapter.getPairs();
    // Find the currently selected entry, if any, so it can be deselected
    int index = -1;
    {
      Iterator<MutablePair<Boolean, AccountInfo>> iterator = pairs.iterator();

      int i = 0;
      while (iterator.hasNext()) {
        MutablePair<Boolean, AccountInfo> item = iterator.next();
        if (item.getFirst()) {
          index = i;
          break;
        }

        i++;
      }
    }

    // An index of -1 means nothing was flagged, so only the clicked row changes. For example, if
    // row 2 is selected and row 5 is clicked, pair 2 is cleared and redrawn, then pair 5 is
    // flagged and redrawn. Clicking the row that is already selected clears it, sets it again and
    // redraws it twice.
    if (index != -1) {
      adapter.getPairs().get(index).setFirst(false);
      adapter.notifyItemChanged(index);
    }

    adapter.getPairs().get(position).setFirst(true);
    adapter.notifyItemChanged(position);
    ((IndexedConsumer) adapter.getListener()).accept(position, accountInfo);
  }
}
