// Stand-in for the Wearable UI library's ConfirmationActivity: shows the message on green for
// success and red for failure, then finishes.
package android.support.wearable.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getIntent().getStringExtra("message"));
        message.setBackgroundColor(getIntent().getIntExtra("animation_type", 1) == 3 ? Color.RED : Color.rgb(0, 128, 0));
        setContentView(message);
        message.postDelayed(this::finish, 1000);
    }
}
