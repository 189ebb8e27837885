/*
 * Lets the user browse the public Music directory and its subfolders for MIDI files, and reports a
 * chosen file to the host. listDirectory normalizes the path and refills the shared files list
 * with a synthetic up entry followed by sorted subfolders and .mid files. It then refreshes
 * FileAdapter, which renders straight from that list. Tapping row 0 goes up, a folder descends,
 * and a .mid file goes to the host's FileSelectListener when the host implements it. Going up
 * stops with a toast at the Music directory or at a path with no parent.
 */
package com.fendavo.app.learn;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendavo.app.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class FindSongsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Keeps visible directories and files whose name ends in ".mid" in any letter case. So
     * "Song.MID" passes, but "song.midi" and hidden entries do not.
     */
    public static final FileFilter midiFileFilter = pathname -> {
        if (pathname == null || pathname.isHidden()) {
            return false;
        }
        if (pathname.isDirectory()) {
            return true;
        }
        String name = pathname.getName();
        if (name == null) {
            return false;
        }
        return name.toLowerCase(Locale.ROOT).endsWith(".mid");
    };
    /**
     * Directories sort before files, and each group sorts by name ignoring case, so a folder "z"
     * precedes "a.mid".
     */
    public static final Comparator<File> fileComparator = (file, file2) -> {
        if (file.isDirectory() && !file2.isDirectory()) {
            return -1;
        }
        if (!file.isDirectory() && file2.isDirectory()) {
            return 1;
        }
        return file.getName().compareToIgnoreCase(file2.getName());
    };
    public FileAdapter adapter;
    /**
     * Null until a directory is listed; after that it always ends with a separator, which the path
     * building in onItemClick relies on.
     */
    public String currentPath;
    public FileSelectListener listener;
    public final ArrayList<File> files = new ArrayList<>();

    public interface FileSelectListener {
        void onFileSelected(File file);
    }

    public class FileAdapter extends BaseAdapter {
        public FileAdapter() {
        }

        @Override
        public int getCount() {
            // The count includes the up entry at position 0.
            return getFiles(FindSongsFragment.this).size();
        }

        @Override
        public Object getItem(int i) {
            return getFiles(FindSongsFragment.this).get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, android.view.ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(FindSongsFragment.this.getActivity()).inflate(R.layout.files_learn_list_item, viewGroup, false);
            }

            TextView titleView = (TextView) view.findViewById(R.id.title);
            File file = getFiles(FindSongsFragment.this).get(i);
            // Row 0 shows the up string whatever File it holds.
            if (i == 0) {
                titleView.setText(FindSongsFragment.this.getResources().getString(R.string.file_up_path));
            } else if (file.isDirectory()) {
                // Folder names are shown in square brackets.
                titleView.setText("[" + file.getName() + "]");
            } else {
                titleView.setText(file.getName());
            }

            // The favourite and delete controls in the row layout are hidden in this list.
            View favoriteBtn = view.findViewById(R.id.ll_action_collect_and_completeness);
            if (favoriteBtn != null) {
                favoriteBtn.setVisibility(View.GONE);
            }

            View deleteBtn = view.findViewById(R.id.delete_file);
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Gives FileAdapter direct access to the list it renders.
     */
    public static ArrayList<File> getFiles(FindSongsFragment findSongsFragment) {
        return findSongsFragment.files;
    }

    public static String getMusicDirectory() {
        // When this is null, onCreateView lists nothing and currentPath stays null, so clicks are
        // ignored.
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        return musicDir == null ? null : musicDir.getAbsolutePath();
    }

    public final void listDirectory(String path) {
        // For example, "/storage/Music" becomes "/storage/Music/", while a path already ending in
        // the separator is kept.
        this.currentPath = path.endsWith(File.separator) ? path : path + File.separator;
        this.files.clear();
        // The first entry is the "up" item.
        this.files.add(new File("", getResources().getString(R.string.file_up_path)));
        // listFiles returns null when the path is not a readable directory, and the list then
        // holds only the up entry.
        File[] fileArr = new File(this.currentPath).listFiles(midiFileFilter);
        if (fileArr != null) {
            Arrays.sort(fileArr, fileComparator);
            this.files.addAll(Arrays.asList(fileArr));
        }
        FileAdapter fileAdapter = this.adapter;
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    public void goUp() {
        if (this.currentPath == null) {
            return;
        }
        String musicDirectory = getMusicDirectory();
        // Compared with a trailing separator because currentPath always carries one; this keeps
        // browsing inside the Music directory.
        if (musicDirectory != null && this.currentPath.equals(musicDirectory + File.separator)) {
            showRootMessage();
            return;
        }
        // File drops the trailing separator, so "/a/b/" yields the parent "/a"; listDirectory adds
        // the separator back.
        String parent = new File(this.currentPath).getParent();
        if (parent == null) {
            showRootMessage();
        } else {
            listDirectory(parent);
        }
    }

    public final void showRootMessage() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.toast_file_root), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FileSelectListener) {
            this.listener = (FileSelectListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ListView listView = new ListView(getActivity());
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setScrollBarStyle(0);
        listView.setBackgroundColor(-1);
        listView.setDivider(getResources().getDrawable(R.drawable.songpage_list_right_horizontal_divider));
        FileAdapter fileAdapter = new FileAdapter();
        this.adapter = fileAdapter;
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(this);
        String musicDirectory = getMusicDirectory();
        if (musicDirectory != null) {
            listDirectory(musicDirectory);
        }
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Nothing has been listed yet.
        if (this.currentPath == null) {
            return;
        }
        if (i == 0) {
            goUp();
            return;
        }
        File file = this.files.get(i);
        if (file.isDirectory()) {
            // The concatenation works because currentPath ends with a separator.
            listDirectory(this.currentPath + file.getName() + File.separator);
        } else if (file.getName().trim().toLowerCase(Locale.ROOT).endsWith(".mid")) {
            FileSelectListener fileSelectListener = this.listener;
            if (fileSelectListener != null) {
                fileSelectListener.onFileSelected(file);
            }
        }
    }
}
