/*
 * Maps an item to its SystemData label, returning null when the input is null or not a SystemData.
 */
package app.galderix.ui;

import com.jalletia.one.common.model.SystemData;

import kotlin.jvm.functions.Function1;

/** Label accessor via safe cast. */
public final class SystemDataLabelMapper implements Function1 {

  @Override
  public final Object invoke(Object o) {
    SystemData item = (o instanceof SystemData) ? (SystemData) o : null;
    return item != null ? item.getLabel() : null;
  }
}
