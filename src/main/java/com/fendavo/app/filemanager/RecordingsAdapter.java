/*
 * Lists recording files as rows showing each file's name. A static helper shares a single file
 * through the system chooser using a FileProvider content URI.
 */
package com.fendavo.app.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendavo.app.R;

import java.io.File;
import java.util.List;

/**
 * 录音文件列表适配器，支持分享操作
 */
public class RecordingsAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public RecordingsAdapter() {
        this(R.layout.recordings_list_item);
    }

    public RecordingsAdapter(int layoutResId) {
        super(layoutResId);
        // Registering these IDs makes the adapter's child-click listener fire for the menu and
        // share buttons of each row.
        addChildClickViewIds(R.id.menu_btn, R.id.share_btn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, File item) {
        holder.setText(R.id.title, item.getName());
    }

    /**
     * 分享文件
     * @param context 上下文
     * @param file 要分享的文件
     */
    public static void shareFile(Context context, File file) {
        try {
            // The authority is the app package plus .fileprovider and must match a provider the
            // app declares. A file outside that provider's configured paths makes this throw
            // IllegalArgumentException, which the catch below logs, and nothing is shared.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
            String title = context.getString(R.string.share_title);
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            String type = context.getContentResolver().getType(contentUri);
            shareIntent.setType(type);
            // 授予临时权限
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(
                    shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read access is granted to each package whose activity can handle the send intent,
            // besides the flag below, so any target picked in the chooser can open the URI.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // setFlags replaces any flags on the intent with the read grant alone.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, title));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
