package jp.co.eltafen.eltafen.stores;

/**
 * Tab state of a pager with category tabs (file box, documents).
 *
 * The index is the tab that is shown. While a page change settles (setFlag(true)), a selected tab
 * is held as the key instead, and advance() makes it the shown tab once the pager is idle. A
 * selection made without a settling page change goes straight to the index.
 */
public class NextTabState {
    private int tabIndex;
    private int tabKey;
    private boolean flag;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabKey() {
        return tabKey;
    }

    public void setTabKey(int tabKey) {
        this.tabKey = tabKey;
    }

    /**
     * True while a page change settles: selections then go to the key.
     */
    public boolean isKeyMode() {
        return flag;
    }

    /**
     * true marks the start of a page change. The key starts at the shown tab, so a change that
     * ends on the same page keeps it.
     */
    public void setFlag(boolean flag) {
        if (flag && !this.flag) {
            tabKey = tabIndex;
        }
        this.flag = flag;
    }

    /**
     * True when a page change has run since the last advance().
     */
    public boolean isActive() {
        return flag;
    }

    /**
     * Ends a page change: the key becomes the shown tab. Without a page change the key follows
     * the index.
     */
    public void advance() {
        if (flag) {
            tabIndex = tabKey;
        } else {
            tabKey = tabIndex;
        }
        flag = false;
    }
}
