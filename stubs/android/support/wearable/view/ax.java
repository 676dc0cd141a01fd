// Stand-in for the Wearable UI library's WearableListView.ViewHolder.
package android.support.wearable.view;

import android.support.v7.widget.bg;
import android.view.View;

public class ax extends bg {
    public ax(View itemView) {
        super(itemView);
    }
}
