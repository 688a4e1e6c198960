/*
 * Holds a label set to msg, left null only when both who and msg fail Dispatcher.isNotEmpty.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LabelHolder
{
    public String label;

    public LabelHolder(@NonNull String who, @NonNull String msg)
    {
        if( !Dispatcher.isNotEmpty(who) && !Dispatcher.isNotEmpty(msg) )return;

        this.label = msg;
    }
}
