/*
 * Handler that types text into a TextView one character per message. start resets the state and
 * sends the first message. Each handled message appends the next character and schedules another
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class TypewriterHandler2 extends Handler {
    public static int TYPE_CHAR = 1;
    public int index = 0;
    public String currentChar = "";
    public boolean running = false;
    public String text = "";
    public String displayed = "";
    public int speed = 1;
    public TextView view;

    public void start(String str) {
        text = str;
        view.setText("");
        index = 0;
        displayed = "";
        currentChar = "";
        running = true;
        sendEmptyMessage(TYPE_CHAR);
    }

    @Override
    public void dispatchMessage(Message msg) {
        char[] charArray = text.toCharArray();
        // Once index reaches the text length, every message is dropped whatever its what value,
        // which ends the typing loop.
        if (index < charArray.length) {
            if (msg.what == TYPE_CHAR && running) {
                currentChar = String.valueOf(charArray[index]);
                StringBuilder sb = new StringBuilder();
                sb.append(displayed);
                sb.append(currentChar);
                displayed = sb.toString();
                view.setText(displayed);
                // The delay is speed times 25 milliseconds: speed 1 waits 25 ms between characters
                // and speed 4 waits 100 ms.
                sendEmptyMessageDelayed(TYPE_CHAR, speed * 25);
                index++;
            } else {
                super.dispatchMessage(msg);
            }
        }
    }

    public TypewriterHandler2(TextView textView) {
        view = textView;
    }
}
