/*
 * View tag keys of the puzzle engine: the row and column a tile or target cell stands for, and
 * whether a tile has been placed. View.setTag(int, Object) takes only resource ids as keys, so
 * each key is an id resource.
 */
package unnamed;

import com.lastprojects111.bstest.R;

public final class Tags {
    public static final int tag_row_index = R.id.tag_row_index;
    public static final int tag_col_index = R.id.tag_col_index;
    public static final int tag_cell_finished = R.id.tag_cell_finished;
}
