// Stand-in for the support library's NotificationManagerCompat, handing on to NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class cf {
    private final NotificationManager manager;

    private cf(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static cf a(Context context) {
        return new cf(context);
    }

    public void a(int id) {
        manager.cancel(id);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
