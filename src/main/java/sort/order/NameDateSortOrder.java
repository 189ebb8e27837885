/*
 * Builds one ORDER BY term: key 1 sorts by date_added, while key 0, null or any other key sorts by
 * name. Direction 0 is ascending, otherwise descending.
 */
package sort.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NameDateSortOrder {
  @NonNull public static final String buildOrderClause( @Nullable Integer key,
      int direction, boolean ignoreCase) {
    String orderDirection;
    // With ignoreCase, direction 0 and key 1 give "date_added COLLATE NOCASE ASC".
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
    if (key == null || key != 0) {
      if (key == null || key != 1) {
        return "name" + orderDirection;
      } else {
        return "date_added" + orderDirection;
      }
    } else {
      return "name" + orderDirection;
    }
  }
}
