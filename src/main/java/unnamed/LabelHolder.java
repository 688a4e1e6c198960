package unnamed;

import androidx.annotation.NonNull;

public class LabelHolder
{
    public String label;

    public LabelHolder(@NonNull String who, @NonNull String msg)
    {
        if( !Dispatcher.matches(who) && !Dispatcher.matches(msg) )return;

        this.label = msg;
    }
}
