package unnamed;

/**
 * One entry of the editor's background list: the thumbnail shown in the list and the background
 * it stands for.
 */
public class BackgroundItem {

    public int thumbnailId;
    /**
     * This goes to setImageResource on a click, so it must be a drawable resource id.
     */
    public int backgroundId;

    public BackgroundItem(int thumbnailId, int backgroundId) {
        this.thumbnailId = thumbnailId;
        this.backgroundId = backgroundId;
    }
}
