/*
 * Builds one ORDER BY term on the name column. Direction 0 is ascending and any other value
 * descending, with COLLATE NOCASE when ignoreCase is set.
 */
package sort.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NameSortOrder {
  @NonNull public static final String buildOrderClause( @Nullable Integer key,
      int direction, boolean ignoreCase) {
    String orderDirection;
    if (ignoreCase) {
      if (direction == 0) {
        orderDirection = " COLLATE NOCASE ASC";
      } else {
        orderDirection = " COLLATE NOCASE DESC";
      }
    } else {
      if (direction == 0) {
        orderDirection = "";
      } else {
        orderDirection = " DESC";
      }
    }
    // Both branches return the same column, so every key, including null, gives name.
    if (key == null || key != 0) {
      return "name" + orderDirection;
    } else {
      return "name" + orderDirection;
    }
  }
}
