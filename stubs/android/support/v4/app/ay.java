// Stand-in for the support library's NotificationCompat.Action.
package android.support.v4.app;

import android.app.Notification;

public class ay {
    final Notification.Action action;

    ay(Notification.Action action) {
        this.action = action;
    }
}
