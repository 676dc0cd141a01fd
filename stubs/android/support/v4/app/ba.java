// Stand-in for the support library's NotificationCompat.Action.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;

public class ba {
    private final Notification.Action.Builder builder;

    public ba(int icon, CharSequence title, PendingIntent intent) {
        builder = new Notification.Action.Builder(icon, title, intent);
    }

    public ay a() {
        return new ay(builder.build());
    }
}
