/*
 * Mutable holder for one ad response: its type, tag, ad entries and player actions. The
 * constructor starts with empty lists and closed set to false; valid, adType and tag are left for
 * the caller to assign.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AdInfo2 {

    @NonNull
    public ElementDisplayType adType;
    @NonNull
    public String tag;
    @Nullable
    public List<AdEntry> adList;
    @Nullable
    public List<PlayerAction> eventList;
    @NonNull
    public Boolean closed;
    @NonNull
    public Boolean valid;

    public AdInfo2() {
        adList = new ArrayList<>();
        eventList = new ArrayList<>();
        closed = false;
    }
}
