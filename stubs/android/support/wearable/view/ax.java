// Stand-in for the Wearable UI library's WearableListView.ViewHolder.
package android.support.wearable.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ax extends RecyclerView.ViewHolder {
    public ax(View itemView) {
        super(itemView);
    }
}
