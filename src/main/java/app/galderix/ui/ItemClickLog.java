/*
 * Builds the onItemClicked debug text from a position and a Kotlin Pair when invoked. Position 3
 * with Pair(a, b) gives "onItemClicked: (3) (a, b)", and a null pair appends "null".
 */
package app.galderix.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ItemClickLog implements Function0 {
   public final int position;
   public final Pair item;

   public ItemClickLog(int position, Pair item) {
      this.position = position;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      StringBuilder builder = new StringBuilder("onItemClicked: (");
      int position = this.position;
      Pair item = this.item;
      return builder.append(position).append(") ").append(item).toString();
   }
}
