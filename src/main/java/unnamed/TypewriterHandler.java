/*
 * Types text into a TextView one character at a time by posting itself delayed messages. Each
 * message appends the next character, redraws and schedules the next one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class TypewriterHandler extends Handler {

    public String text = "";
    public static int WHAT_TYPE = 1;
    public int length;
    public int index = 0;
    public String currentChar = "";
    public String shownText = "";
    public int speedFactor = 1;
    public TextView textView;
    public AdConfig config;
    public boolean jhMode = false;

    public TypewriterHandler(TextView textView, boolean jhMode, AdConfig config) {
        this.jhMode = jhMode;
        this.textView = textView;
        this.config = config;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Length is re-read from text on each message, so changing text mid-run takes effect on
        // the next character.
        char[] characters = text.toCharArray();
        length = characters.length;
        if (index < length) {
            if (msg.what == WHAT_TYPE) {
                currentChar = String.valueOf(characters[index]);
                shownText = shownText + currentChar;

                if (jhMode) {
                    // In this mode the text so far is formatted using the config's ad count before
                    // display.
                    CharSequence formattedText = TextFormatter.format(shownText, textView, config.adCount);

                    textView.setText(formattedText);
                } else {
                    textView.setText(shownText);
                }

                // Each character waits 50 ms times speedFactor, for example 100 ms at a factor of
                // 2.
                sendEmptyMessageDelayed(WHAT_TYPE, 50 * speedFactor);
                index ++;
            } else {
                super.dispatchMessage(msg);
            }
        } else {
            // Once every character is shown, messages of any kind are swallowed and the typing
            // loop ends.
            if (jhMode) {
                Log.d("handler", "this is jh mode.");
            }
        }
    }
}
