// Stand-in for the support library's RecyclerView.ViewHolder.
package android.support.v7.widget;

import android.view.View;

public abstract class bg {
    public final View a;

    public bg(View itemView) {
        a = itemView;
    }
}
