package app.learn;

/**
 * A downloaded song: the name it is listed under and the file it was saved to.
 */
public class DownloadEntry {
    public String name;
    public String path;
}
