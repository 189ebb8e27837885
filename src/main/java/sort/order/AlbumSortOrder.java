/*
 * Builds one ORDER BY term. Key 0 sorts by album, 1 by artist and 2 by numsongs, and null or any
 * other key falls back to album_key. Direction 0 is ascending, any other value descending.
 */
package sort.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumSortOrder {
  @NonNull public static final String buildOrderClause( @Nullable Integer key,
      int direction, boolean ignoreCase) {
    String orderDirection;
    // E.g. key 2, direction 1 and ignoreCase false give "numsongs DESC"; ascending without
    // ignoreCase appends nothing.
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
        if (key == null || key != 2) {
          return "album_key" + orderDirection;
        } else {
          return "numsongs" + orderDirection;
        }
      } else {
        return "artist" + orderDirection;
      }
    } else {
      return "album" + orderDirection;
    }
  }
}
