package com.fendavo.app.filemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendavo.app.R;

import java.io.File;
import java.util.ArrayList;

import app.storage.FileCallback;
import app.storage.PianoStorage;

/**
 * One page of a recordings list: the files of one kind, newest first. fileType 0 and 1 are the
 * keyboard's MIDI and audio recordings, 8 and 9 learn mode's; a tapped file goes to the callback
 * with type 0 (MIDI) or 1 (audio), the share button shares it.
 */
public class RecordingsFragment extends Fragment {
    public int fileType;
    public FileCallback callback;
    public int itemLayoutId = R.layout.recordings_list_item;
    public boolean useItemLayout;
    public RecordingsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = useItemLayout ? new RecordingsAdapter(itemLayoutId) : new RecordingsAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            if (callback != null) callback.onResult(adapter.getItem(position), fileType % 8 == 0 ? 0 : 1);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.share_btn) RecordingsAdapter.shareFile(requireContext(), adapter.getItem(position));
        });
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setList(listFiles());
    }

    /** The files of this page's kind, newest first. */
    public ArrayList<File> listFiles() {
        String dir = fileType < 8 ? PianoStorage.getKeyboardsDir() : PianoStorage.getLearnmodeDir();
        return PianoStorage.listFilesWithSuffix(dir, fileType % 8 == 0 ? ".mid" : ".aac");
    }
}
