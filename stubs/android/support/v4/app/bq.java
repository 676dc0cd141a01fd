// Stand-in for the support library's NotificationCompat.WearableExtender, handing on to
// Notification.WearableExtender.
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class bq {
    final Notification.WearableExtender extender = new Notification.WearableExtender();

    public bq a(Bitmap background) {
        extender.setBackground(background);
        return this;
    }

    public bq a(ay action) {
        extender.addAction(action.action);
        return this;
    }

    public bq a(int actionIndex) {
        extender.setContentAction(actionIndex);
        return this;
    }
}
