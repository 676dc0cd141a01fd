// Stand-in for the support library's RecyclerView: only its ViewHolder.
package android.support.v7.widget;

import android.view.View;

public class RecyclerView {
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
