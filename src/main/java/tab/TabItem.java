/*
 * Read-only accessors for one tab's title and its three icon addresses.
 */
package tab;

/**
 * 一个 Tab 的标题与图标地址（分类 Tab、更多分类弹窗共用）。
 */
public interface TabItem {

    String getTabTitle();

    String getTabLeftIconUrl();

    String getTabRightIconUrl();

    String getTabLeftSelectedIconUrl();
}
