// Stand-in for the Wearable UI library's ConfirmationActivity: shows the message on green for
// success and red for failure, then finishes.
package android.support.wearable.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ANIMATION_TYPE = "animation_type";
    public static final int SUCCESS_ANIMATION = 1;
    public static final int FAILURE_ANIMATION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        // The library plays an animation, but this stub only colours the background: red for
        // FAILURE_ANIMATION and green otherwise.
        message.setBackgroundColor(getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION) == FAILURE_ANIMATION ? Color.RED : Color.rgb(0, 128, 0));
        setContentView(message);
        message.postDelayed(this::finish, 1000);
    }
}
