/*
 * Binds a list of SongItem rows to song_list_item_layout views for an adapter view, reusing
 * recycled views through a ViewHolder stored in each view's tag. Each bind splits the song name
 * into title and artist, loads cover art from assets, reads the favorite state from
 * SharedPreferences, and picks difficulty icons from two bounds-checked drawable tables.
 * detailMode switches rows between a detailed look with stars, a progress ring and a divider, and
 * a compact look with a completeness percentage. Ticking the row checkbox writes to the same
 * preference set that the static favorite helpers read.
 */
package app.learn;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendavo.app.R;
import com.fendavo.app.learn.internal.SongMeta;
import com.fendavo.app.ui.CircleProgressBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SongListAdapter extends BaseAdapter {
    /**
     * Key of the string set of favorited song ids, stored in the "perfect_piano_prefs"
     * preferences.
     */
    public static final String PREF_FAVORITES_KEY = "learn_favorited_song_ids";


    /**
     * Star images indexed by difficulty level 0 to 4, shown only in detail mode.
     */
    public static final int[] LEVEL_DRAWABLES = new int[]{
            R.drawable.song_level_0,
            R.drawable.song_level_1,
            R.drawable.song_level_2,
            R.drawable.song_level_3,
            R.drawable.song_level_4
    };

    /**
     * Level badge images indexed by difficulty level 0 to 4, shown in both modes.
     */
    public static final int[] LV_DRAWABLES = new int[]{
            R.drawable.song_lv_0,
            R.drawable.song_lv_1,
            R.drawable.song_lv_2,
            R.drawable.song_lv_3,
            R.drawable.song_lv_4
    };

    public final Fragment fragment;
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<SongItem> songs;
    public final int titleTextSizeWide;
    public final int artistTextSizeWide;
    public final int titleTextSize;
    public final int artistTextSize;
    /**
     * Read at bind time only, so rows already on screen change only after getView runs again, for
     * example after notifyDataSetChanged.
     */
    public boolean detailMode;

    /**
     * The fragment must be attached, because both the context and the inflater come from its
     * activity. Text sizes are read once here as pixel sizes.
     */
    public SongListAdapter(Fragment fragment, ArrayList<SongItem> songs) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.songs = songs;
        Resources res = fragment.getResources();
        this.titleTextSizeWide = res.getDimensionPixelSize(me.charity.core.R.dimen.sp_16);
        this.artistTextSizeWide = res.getDimensionPixelSize(me.charity.core.R.dimen.sp_13);
        this.titleTextSize = res.getDimensionPixelSize(me.charity.core.R.dimen.sp_14);
        this.artistTextSize = res.getDimensionPixelSize(me.charity.core.R.dimen.sp_14);
    }

    public static int getLvDrawable(int level) {
        // Out-of-range levels fall back to index 0, so level 7 or -2 gives song_lv_0.
        if (level <= -1 || level >= LV_DRAWABLES.length) {
            return LV_DRAWABLES[0];
        }
        return LV_DRAWABLES[level];
    }

    public static int getLevelDrawable(int level) {
        // Same bounds check as getLvDrawable: out-of-range levels show the level 0 stars.
        if (level <= -1 || level >= LEVEL_DRAWABLES.length) {
            return LEVEL_DRAWABLES[0];
        }
        return LEVEL_DRAWABLES[level];
    }

    // Song names have the form "title - artist" (ASCII or full-width dash)
    public static String extractTitle(String songName) {
        // The last ASCII dash is used, so "A-ha - Take On Me" gives "A-ha". The first full-width
        // dash is tried only when there is no ASCII dash, and a name without either dash is
        // returned whole.
        if (songName == null) {
            return "";
        }
        int dash = songName.lastIndexOf('-');
        if (dash != -1) {
            return songName.substring(0, dash).trim();
        }
        int fullWidthDash = songName.indexOf('－');
        if (fullWidthDash != -1) {
            return songName.substring(0, fullWidthDash).trim();
        }
        return songName;
    }

    public static String extractArtist(String songName) {
        if (songName == null) {
            return "";
        }
        // Splits at the same dash as extractTitle, so "Moon River - Andy" gives "Andy". A name
        // with no dash has no artist and returns "".
        int dash = songName.lastIndexOf('-');
        if (dash != -1) {
            return songName.substring(dash + 1).trim();
        }
        int fullWidthDash = songName.indexOf('－');
        if (fullWidthDash != -1) {
            return songName.substring(fullWidthDash + 1).trim();
        }
        return "";
    }

    public static Set<String> loadFavoriteIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences("perfect_piano_prefs", Context.MODE_PRIVATE);
        // The stored set is copied because SharedPreferences does not allow the returned instance
        // to be modified.
        Set<String> stored = sp.getStringSet(PREF_FAVORITES_KEY, null);
        if (stored == null) {
            return new HashSet<String>();
        }
        return new HashSet<String>(stored);
    }

    /**
     * Reads preferences on every call; getView calls it once per bound row.
     */
    public static boolean isFavorite(Context context, String songId) {
        if (songId == null) {
            return false;
        }
        return loadFavoriteIds(context).contains(songId);
    }

    public static void setFavorite(Context context, String songId, boolean collected) {
        if (songId == null) {
            return;
        }
        Set<String> set = loadFavoriteIds(context);
        // add or remove reports whether the set changed, so re-marking a song already favorited
        // (or un-marking one that is not) writes nothing.
        boolean changed = collected ? set.add(songId) : set.remove(songId);
        if (changed) {
            SharedPreferences sp = context.getSharedPreferences("perfect_piano_prefs", Context.MODE_PRIVATE);
            sp.edit().putStringSet(PREF_FAVORITES_KEY, set).apply();
        }
    }

    public final void onCollectToggled(ViewHolder holder, SongMeta song, View btn) {
        // Runs from the click listener after the checkbox has toggled, so isChecked already holds
        // the new state.
        boolean checked = holder.collectBox.isChecked();
        song.collectState = checked ? 1 : 0;
        setFavorite(context, song.id, checked);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding needs the song's meta, since all shown text, art and state come from it.
        com.fendavo.app.learn.internal.SongMeta meta = songs.get(position).meta;
        // Rows without meta are not bound, and a recycled view that was never bound is returned as it is.
        if (meta == null) {
            // A view that already holds a ViewHolder shows another song's data, so a fresh
            // untagged layout is inflated instead.
            if (convertView == null || convertView.getTag() instanceof ViewHolder) {
                return inflater.inflate(R.layout.song_list_item_layout, parent, false);
            }
            return convertView;
        }

        ViewHolder holder;
        View view;
        // Reuses the cached lookups when the recycled view was bound before; otherwise it inflates
        // the row and stores a new holder as the tag so later recycles skip findViewById.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.song_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.albumArt = view.findViewById(R.id.album_art);
            holder.title = view.findViewById(R.id.title);
            holder.artist = view.findViewById(R.id.artist);
            holder.collectBox = view.findViewById(R.id.checkbox_collect);
            holder.progressView = view.findViewById(R.id.progress_completeness);
            holder.completenessText = view.findViewById(R.id.song_completeness_text);
            holder.completenessScore = view.findViewById(R.id.song_completeness_score);
            holder.difficultyImage = view.findViewById(R.id.song_diff_image);
            holder.difficultyStars = view.findViewById(R.id.song_diff_stars);
            holder.divider = view.findViewById(R.id.ver_divider);
            view.setTag(holder);
        }

        // Sizes are pixel values from dimension resources, hence COMPLEX_UNIT_PX below.
        int textSize = detailMode ? titleTextSizeWide : titleTextSize;
        int artistSize = detailMode ? artistTextSizeWide : artistTextSize;
        String name = meta.name == null ? "" : meta.name;
        String title = extractTitle(name);

        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.title.setText(title);

        // A non-empty extra replaces the artist parsed from the name; if neither exists the artist
        // line is hidden. The title always comes from the name.
        String extra = meta.extra;
        if (extra != null && !extra.isEmpty()) {
            holder.artist.setTextSize(TypedValue.COMPLEX_UNIT_PX, artistSize);
            holder.artist.setVisibility(View.VISIBLE);
            holder.artist.setText(extra);
        } else {
            String artist = extractArtist(name);
            if (artist.isEmpty()) {
                holder.artist.setVisibility(View.GONE);
            } else {
                holder.artist.setTextSize(TypedValue.COMPLEX_UNIT_PX, artistSize);
                holder.artist.setVisibility(View.VISIBLE);
                holder.artist.setText(artist);
            }
        }

        loadAlbumArt(holder.albumArt, meta);

        // The favorite state is re-read from preferences on every bind and mirrored into
        // meta.collectState.
        int collectState = isFavorite(context, meta.id) ? 1 : 0;
        meta.collectState = collectState;
        // Clearing any checked-change listener keeps setChecked on a recycled box from firing it
        // for the previous row.
        holder.collectBox.setOnCheckedChangeListener(null);
        holder.collectBox.setChecked(collectState != 0);
        // A new click listener is set on each bind so that it refers to this row's holder and
        // song.
        holder.collectBox.setOnClickListener(v -> onCollectToggled(holder, meta, v));

        holder.difficultyImage.setImageResource(getLvDrawable(meta.difficultyLevel));
        // Detail mode shows stars, the progress ring and the divider; compact mode hides them and
        // shows the progress as text, for example "Completeness: 40%".
        if (detailMode) {
            holder.difficultyStars.setVisibility(View.VISIBLE);
            holder.difficultyStars.setImageResource(getLevelDrawable(meta.difficultyLevel));
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setProgress(meta.progress);
            holder.completenessText.setVisibility(View.GONE);
            holder.completenessScore.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.difficultyStars.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.completenessText.setVisibility(View.VISIBLE);
            holder.completenessScore.setVisibility(View.VISIBLE);
            holder.completenessText.setText(context.getString(R.string.completeness) + ": ");
            holder.completenessScore.setText(meta.progress + "%");
        }
        return view;
    }

    /**
     * Decodes the cover synchronously from assets on the calling thread, here the thread that runs
     * getView. The default art is shown when the path is empty, the asset can't be opened or the
     * data doesn't decode; the stream is always closed.
     */
    public final void loadAlbumArt(ImageView view, com.fendavo.app.learn.internal.SongMeta meta) {
        String coverUrl = meta.coverUrl;
        if (coverUrl == null || coverUrl.isEmpty()) {
            view.setImageResource(R.drawable.default_album_art);
            return;
        }
        java.io.InputStream is = null;
        try {
            is = context.getAssets().open(coverUrl);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(R.drawable.default_album_art);
            }
        } catch (java.io.IOException ex) {
            view.setImageResource(R.drawable.default_album_art);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    /**
     * Holds one row's child views, found once at inflate time and kept in the row's tag.
     */
    public static class ViewHolder {
        public CircleProgressBar progressView;
        public ImageView albumArt;
        public TextView title;
        public TextView artist;
        public CheckBox collectBox;
        public TextView completenessText;
        public TextView completenessScore;
        public ImageView difficultyImage;
        public ImageView difficultyStars;
        public View divider;
    }
}
