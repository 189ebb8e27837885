// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress (RxHttp is not served): bytes done of a download.
package rxhttp.wrapper.entity;

public final class Progress {

    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0..100; 0 while the total size is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
