/*
 * Builds one ORDER BY term for a song listing. Keys 0 to 6 select title, artist, album, duration,
 * date_added, _size and _display_name in turn. Null or any other key falls back to title_key.
 * Direction 0 is ascending, otherwise descending, with optional COLLATE NOCASE.
 */
package sort.order;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SongSortOrder {
  @SuppressLint( { "InlinedApi" }) @NonNull public static final String buildOrderClause(
      @Nullable Integer key, int direction, boolean ignoreCase) {
    String orderDirection;
    // Example: key 4, direction 1 and ignoreCase true give "date_added COLLATE NOCASE DESC"; key
    // 4, direction 0 and ignoreCase false give just "date_added".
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
    // Each nested test checks null before comparing, so a null key never unboxes and falls through
    // every level to title_key.
    if (key == null || key != 0) {
      if (key == null || key != 1) {
        if (key == null || key != 2) {
          if (key == null || key != 3) {
            if (key == null || key != 4) {
              if (key == null || key != 5) {
                if (key == null || key != 6) {
                  return "title_key" + orderDirection;
                } else {
                  return "_display_name" + orderDirection;
                }
              } else {
                return "_size" + orderDirection;
              }
            } else {
              return "date_added" + orderDirection;
            }
          } else {
            return "duration" + orderDirection;
          }
        } else {
          return "album" + orderDirection;
        }
      } else {
        return "artist" + orderDirection;
      }
    } else {
      return "title" + orderDirection;
    }
  }
}
