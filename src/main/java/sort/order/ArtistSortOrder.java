/*
 * Builds one ORDER BY term. Key 0 sorts by artist, 1 by number_of_tracks and 2 by
 * number_of_albums, and null or any other key uses artist_key. Direction 0 is ascending, otherwise
 * descending.
 */
package sort.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArtistSortOrder {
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
    // Each null test runs before the comparison, so a null key never unboxes and simply reaches
    // the artist_key default.
    if (key == null || key != 0) {
      if (key == null || key != 1) {
        if (key == null || key != 2) {
          return "artist_key" + orderDirection;
        } else {
          return "number_of_albums" + orderDirection;
        }
      } else {
        return "number_of_tracks" + orderDirection;
      }
    } else {
      return "artist" + orderDirection;
    }
  }
}
