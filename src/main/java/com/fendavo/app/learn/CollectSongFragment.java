/*
 * Lists the songs saved as favourites and hands a tapped one to the host. On each onStart,
 * reloadSongs reads the stored favourite ids and looks each one up in SongLibrary, skipping ids it
 * cannot find. It refills the list the adapter was built with, refreshes the adapter, and shows
 * the empty notice only when nothing was found. The adapter's detail mode follows landscape
 * orientation at creation and on configuration changes. The host becomes the SongLoadListener when
 * it implements that interface and is dropped on detach, while view references are dropped in
 * onDestroyView.
 */
package com.fendavo.app.learn;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendavo.app.R;
import com.fendavo.app.learn.internal.SongMeta;

import java.util.ArrayList;
import java.util.Set;

import app.learn.SongItem;
import app.learn.SongLibrary;
import app.learn.SongListAdapter;
import app.learn.SongLoadListener;

public class CollectSongFragment extends Fragment implements AdapterView.OnItemClickListener {
    public SongListAdapter adapter;
    public ImageView emptyNotice;
    public ListView listView;
    public SongLoadListener listener;
    public ProgressBar progressBar;
    public ArrayList<SongItem> songs = new ArrayList<>();

    /**
     * Returns early with no context, leaving the list unchanged.
     */
    public void reloadSongs() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Set<String> loadFavoriteIds = SongListAdapter.loadFavoriteIds(context);
        // Cleared in place rather than replaced, because the adapter holds this same list.
        this.songs.clear();
        for (String str : loadFavoriteIds) {
            SongMeta findSong = SongLibrary.findSong(context, str);
            if (findSong != null) {
                // Each found song gets collectState 1 before it is wrapped with its name.
                findSong.collectState = 1;
                this.songs.add(new SongItem(findSong.name, findSong));
            }
        }
        // The adapter and the notice are null before onCreateView and after onDestroyView, so
        // these steps are skipped then.
        SongListAdapter songListAdapter = this.adapter;
        if (songListAdapter != null) {
            songListAdapter.notifyDataSetChanged();
        }
        ImageView imageView = this.emptyNotice;
        if (imageView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            imageView.setVisibility(this.songs.isEmpty() ? 0 : 8);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SongLoadListener) {
            this.listener = (SongLoadListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SongListAdapter songListAdapter = this.adapter;
        if (songListAdapter != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
            songListAdapter.detailMode = configuration.orientation == 2;
            songListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView, so the adapter created there receives this new list.
        this.songs = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.learn_collect_fragment, viewGroup, false);
        this.listView = (ListView) inflate.findViewById(R.id.list_content);
        this.emptyNotice = (ImageView) inflate.findViewById(R.id.empty_notice);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        // The adapter shares the songs list, so changes made by reloadSongs appear after
        // notifyDataSetChanged.
        SongListAdapter songListAdapter = new SongListAdapter(this, this.songs);
        this.adapter = songListAdapter;
        songListAdapter.detailMode = getResources().getConfiguration().orientation == 2;
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setDivider(null);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListView listView = this.listView;
        if (listView != null) {
            listView.setOnItemClickListener(null);
            this.listView = null;
        }
        this.emptyNotice = null;
        this.progressBar = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SongMeta songMeta;
        // Ignores taps when there is no listener, the position is out of range or the song has no
        // meta.
        if (this.listener == null || i < 0 || i >= this.songs.size() || (songMeta = this.songs.get(i).meta) == null) {
            return;
        }
        this.listener.onSongLoaded(songMeta);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start picks up favourites that changed while the fragment was
        // stopped.
        reloadSongs();
    }
}
