package jalsatro.chinahxmedia.com.data.entity;

/**
 * Describes one tab: a name string resource, an icon resource and a badge count. The values are
 * fixed once constructed.
 */
public class TabEntity {

    private int nameResId;
    private int iconResId;
    private int badgeNum;

    /**
     * 构造函数
     * @param nameResId 图标名称资源id
     * @param iconResId 图标资源id
     * @param badgeNum 气泡数量
     */
    public TabEntity(int nameResId, int iconResId, int badgeNum) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.badgeNum = badgeNum;
    }

    /**
     *  获取图标名称id
     */
    public int getNameResId() {
        return nameResId;
    }

    /**
     *  获取图标资源id
     */
    public int getIconResId() {
        return iconResId;
    }

    /**
     *  获取Badg num
     */
    public int getBadgeNum() {
        return badgeNum;
    }
}
