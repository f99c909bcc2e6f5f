package zalrebex.backgrounderaser.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's horizontal list: an AdapterView that lays its items out in a row.
 */
public class HorizontalListView extends Gallery {

    /**
     * The two-argument constructor lets the view be inflated from a layout file.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
