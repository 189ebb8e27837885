package listener;

/**
 * Tab 点击回调：点中新 Tab 时 onTabSelect，再次点中当前 Tab 时 onTabReselect。
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
