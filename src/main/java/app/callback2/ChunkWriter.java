package app.callback2;

import android.system.ErrnoException;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

/**
 * 字节数据写入接口
 */
public interface ChunkWriter {

    /**
     * 写入前的准备。
     */
    void prepare() throws InterruptedException;

    /**
     * 写入一段字节数据。
     *
     * @param data 要写入的字节数组
     */
    void write(@NotNull byte[] data) throws IOException, ErrnoException;

    /**
     * 写入结束。
     */
    void finish();
}
