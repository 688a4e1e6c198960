package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Types fullText into textView one character per MSG_UPDATE message, lineLimit milliseconds
 * apart. Setting animating to false stops the typing.
 */
public class ProgressHandler extends Handler {
    public static final int MSG_UPDATE = 1;
    public int lineLimit = 50;
    public String fullText = "";
    public String shownText = "";
    public int position = 0;
    public boolean animating = false;
    public TextView textView;

    public ProgressHandler(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_UPDATE || !animating) {
            return;
        }
        if (position >= fullText.length()) {
            animating = false;
            return;
        }
        shownText = shownText + fullText.charAt(position);
        position++;
        textView.setText(shownText);
        sendEmptyMessageDelayed(MSG_UPDATE, lineLimit);
    }
}
