/*
 * Shows the song library as a plain white list and hands the chosen song's metadata to the host,
 * which becomes the listener only if it implements SongLoadListener. The list created in onCreate
 * is the object the adapter wraps in onCreateView. reloadSongs runs on every onStart, clears and
 * refills that same object, then notifies the adapter. Orientation sets the adapter's detailMode,
 * true in landscape, both when the view is built and on configuration changes.
 */
package com.fendavo.app.learn;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.learn.SongItem;
import app.learn.SongLibrary;
import app.learn.SongListAdapter;
import app.learn.SongLoadListener;

import com.fendavo.app.R;
import com.fendavo.app.learn.internal.SongMeta;

import java.util.ArrayList;

public class PreSongsFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ArrayList<SongItem> songs = new ArrayList<>();
    public ListView listView;
    public SongListAdapter adapter;
    public SongLoadListener listener;

    /**
     * 重新加载歌曲列表并刷新适配器.
     */
    public void reloadSongs() {
        // Before attach or after detach there is no context, so the reload is skipped and the list
        // keeps its old contents.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        ArrayList<SongMeta> metas = SongLibrary.getSongs(ctx, SongLibrary.detectLocaleSource());
        // The list is refilled in place rather than replaced, because the adapter holds a
        // reference to this list object.
        songs.clear();
        for (SongMeta m : metas) {
            songs.add(new SongItem(m.name, m));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SongLoadListener) {
            listener = (SongLoadListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.detailMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list on each creation; this runs before onCreateView, which hands this list to
        // the adapter.
        songs = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView lv = new ListView(getContext());
        lv.setCacheColorHint(getResources().getColor(R.color.transparent));
        lv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        lv.setBackgroundColor(Color.WHITE);
        lv.setDivider(null);
        listView = lv;
        adapter = new SongListAdapter(this, songs);
        adapter.detailMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listView != null) {
            listView.setOnItemClickListener(null);
            listView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) return;
        // Clicks outside the current list, for instance after a reload shrank it, are ignored, as
        // are items whose meta is null.
        if (position < 0 || position >= songs.size()) return;
        SongMeta meta = songs.get(position).meta;
        if (meta != null) {
            listener.onSongLoaded(meta);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadSongs();
    }

}
