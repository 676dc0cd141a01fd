// Stand-in for the support library's NotificationCompat.Builder, handing on to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class bd {
    private final Notification.Builder builder;

    public bd(Context context) {
        builder = new Notification.Builder(context);
    }

    public bd a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bd a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bd b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bd a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public bd a(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    public bd a(bq extender) {
        builder.extend(extender.extender);
        return this;
    }

    public Notification b() {
        return builder.build();
    }
}
