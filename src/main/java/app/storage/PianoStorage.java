/*
 * Finds and creates the app's storage folders, lists files in them and picks the next free
 * recording name. getAppDir picks a writable base and creates the app folder. ensureSubDir builds
 * a named subfolder on top of it, and the three getters pass fixed names to it. collectFiles
 * gathers entries newest first, and nextSequenceName scans a folder for today's numbered names.
 * Each call resolves paths again, so nothing is cached between calls.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统一存放录制相关路径：
 * &lt;外部存储&gt;/FendaVo 下的 Keyboards、Learning、Learnmode。
 * 根目录下缺少 .nomedia 时补建，阻止系统媒体扫描器收录。
 */
public final class PianoStorage {

    public static final String APP_FOLDER_NAME = "FendaVo";

    private PianoStorage() {
    }

    /** 应用根目录；优先使用应用外部文件目录，不可写或无法创建时返回 null。 */
    public static String getAppDir() {
        Context ctx = Utils.getApp();
        // A null context or a null external files directory both fall back to the public external
        // storage root.
        File base = ctx != null ? ctx.getExternalFilesDir(null) : null;
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        if (base == null || !base.canWrite()) {
            return null;
        }
        String dirPath = base.getAbsolutePath() + File.separator + APP_FOLDER_NAME;
        File appDir = new File(dirPath);
        // An existing path is accepted as it is. The method returns null only when the folder is
        // missing and mkdirs fails.
        if (!appDir.exists() && !appDir.mkdirs()) {
            return null;
        }
        File nomedia = new File(dirPath + File.separator + ".nomedia");
        if (!nomedia.exists()) {
            // A failed .nomedia creation is ignored, and the folder path is still returned.
            try {
                nomedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
        return dirPath;
    }

    /** /FendaVo/Keyboards 目录。 */
    public static String getKeyboardsDir() {
        return ensureSubDir("Keyboards");
    }

    /** /FendaVo/Learning 目录。 */
    public static String getLearningDir() {
        return ensureSubDir("Learning");
    }

    /** /FendaVo/Learnmode 目录。 */
    public static String getLearnmodeDir() {
        return ensureSubDir("Learnmode");
    }

    public static ArrayList<File> listFilesWithSuffix(String dirPath, String suffix) {
        // Always returns a fresh list, which is empty when the folder is null, missing or
        // unreadable.
        ArrayList<File> result = new ArrayList<>();
        collectFiles(result, dirPath, suffix);
        return result;
    }

    /** 收集 dir 下所有以 suffix 结尾的条目，按 lastModified 降序追加到 out。dir 为 null 时不追加。 */
    public static void collectFiles(List<File> out, String dirPath, String suffix) {
        if (dirPath == null) return;
        File dir = new File(dirPath);
        if (!dir.isDirectory()) return;
        // The test is a case-sensitive endsWith on the name, so matching subfolders are included
        // and an empty suffix takes every entry.
        File[] matched = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                return name.endsWith(suffix);
            }
        });
        if (matched == null) return;
        // Object sorting is stable, so entries with equal timestamps keep the order that listFiles
        // gave them.
        Arrays.sort(matched, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Appends without clearing out, so repeated calls accumulate entries.
        out.addAll(Arrays.asList(matched));
    }

    /** 递增命名：MM-dd钢琴N（跨天从1开始）。dir 为 null/不存在时返回「…1」。 */
    public static String nextSequenceName(String dirPath) {
        String format = "MM-dd";
        // The prefix uses today's month and day in the default time zone, so numbering restarts
        // whenever the date changes.
        String today = new SimpleDateFormat(format, Locale.CHINA).format(new Date()) + "钢琴";
        if (dirPath == null) return today + "1";
        File dir = new File(dirPath);
        if (!dir.isDirectory()) return today + "1";
        File[] existing = dir.listFiles();
        if (existing == null) return today + "1";
        // Pattern.quote keeps the prefix literal. A name matches only if it is the prefix followed
        // by one or more digits and nothing else.
        Pattern pattern = Pattern.compile("^" + Pattern.quote(today) + "(\\d+)$");
        int max = 0;
        for (File f : existing) {
            String name = f.getName();
            // Only the last extension is stripped: prefix3.mid yields prefix3 and matches, while
            // prefix3.a.b yields prefix3.a and does not.
            int dot = name.lastIndexOf('.');
            String base = dot >= 0 ? name.substring(0, dot) : name;
            Matcher m = pattern.matcher(base);
            if (m.matches()) {
                try {
                    // Digits too large for an int throw and are skipped. Leading zeros parse
                    // normally, so 007 counts as 7. With prefix2 and prefix5 present, max becomes
                    // 5 and the result is prefix6.
                    int n = Integer.parseInt(m.group(1));
                    if (n > max) max = n;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return today + (max + 1);
    }

    public static String ensureSubDir(String subDir) {
        // Resolves the root on every call, which repeats the .nomedia check. A null root gives a
        // null result.
        String root = getAppDir();
        if (root == null) return null;
        String path = root + File.separator + subDir;
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return path;
    }
}
