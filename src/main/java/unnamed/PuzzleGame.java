/*
 * Runs a drag-and-drop jigsaw. One grid holds shuffled tiles cut from the source bitmap, and a
 * second frame shows a faded preview under a grid of empty target cells. Both are sized to fit
 * their parent and use the same row and column counts. A drop is accepted only when the tile's
 * stored row and column match the target cell's; the tile then moves into that cell and stops
 * taking part. The last correct drop stops the timer and reports the final time, and start
 * schedules the timer only once resetState has created a scheduler.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Set as the drag listener on every cell built by createCellGrid, so it receives drag events over
 * both grids.
 */
public class PuzzleGame implements View.OnDragListener {

    public Activity activity;
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;

    public FrameLayout imageFrame;
    public LinearLayout puzzleGrid;

    public View.OnTouchListener touchListener;

    public int rows = 3;
    public int cols = 3;

    /**
     * Tile image views in solved order, where the tile at [r][c] is tagged with r and c;
     * createPuzzleGrid sets this list, and start and stop check it for null before then.
     */
    public ArrayList<ArrayList<View>> tiles;
    /**
     * Counts the correct drops still needed; the constructor and resetState set it to rows*cols,
     * which is 9 for the default 3x3, and onDrag decrements it.
     */
    public int remainingTiles = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * timer ticks run there rather than on the scheduler thread.
     */
    public Handler handler = new Handler();

    public ScheduledExecutorService scheduler;
    public ScheduledFuture scheduledFutureTimer;
    /**
     * Its listener must be a PuzzleTickListener, because onDrag casts it to that type when the
     * last tile lands.
     */
    public Stopwatch timer;

    public long elapsedTime = 0;

    public boolean paused = false;
    public boolean running = false;
    public boolean finished = false;


    public PuzzleGame(Activity activity, Bitmap sourceBitmap, Bitmap previewBitmap) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
        this.previewBitmap = previewBitmap;
        remainingTiles = rows * cols;
    }

    // Public methods
    public FrameLayout createImageFrame(LinearLayout rootLayout) {
        // Returns the cached frame, so a second call ignores a different rootLayout;
        // reset nulls the field to force a rebuild.
        if (imageFrame != null) return imageFrame;

        // rootLayout must already be laid out, because an unmeasured view reports 0 width and
        // height and the frame then gets size 0.
        int[] size = computeFitSize(rootLayout, sourceBitmap);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size[0], size[1]);

        FrameLayout frameContainer = new FrameLayout(activity);
        frameContainer.setLayoutParams(layoutParams);

        ImageView previewPuzzle = new ImageView(activity);
        previewPuzzle.setLayoutParams(layoutParams);
        previewPuzzle.setAdjustViewBounds(true);
        // The preview is added first, so it sits under the cells at 40% opacity as a guide to
        // where tiles belong.
        previewPuzzle.setAlpha(0.4f);
        previewPuzzle.setImageBitmap(previewBitmap);

        LinearLayout cellContainer = new LinearLayout(activity);
        cellContainer.setLayoutParams(layoutParams);
        cellContainer.setOrientation(LinearLayout.VERTICAL);
        ArrayList<ArrayList<View>> grid = this.createCellGrid(rows, cols);
        // Only these target cells get row and column tags, and onDrag requires those tags on the
        // drop target, so drops onto puzzle-grid cells are ignored.
        this.tagCells(grid);
        this.addRows(cellContainer, grid);

        frameContainer.addView(previewPuzzle);
        frameContainer.addView(cellContainer);

        imageFrame = frameContainer;
        return frameContainer;
    }

    public LinearLayout createPuzzleGrid(LinearLayout rootLayout) {
        if (puzzleGrid != null) return puzzleGrid;

        int[] size = computeFitSize(rootLayout, sourceBitmap);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size[0], size[1]);

        LinearLayout container = new LinearLayout(activity);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
        // These cells receive the shuffled tiles and are never tagged, unlike the image frame's
        // cells.
        ArrayList<ArrayList<View>> grid = this.createCellGrid(rows, cols);

        int gridRows = rows;
        int gridCols = cols;
        Bitmap bitmap = sourceBitmap;

        ArrayList<ArrayList<View>> images = new ArrayList<ArrayList<View>>();

        int[] offset = {0, 0};

        // compute image size
        int[] imageSize = computeFitSize(rootLayout, bitmap);
        // The integer division below drops remainders: an 800x600 fit with 3x3 gives 266x200
        // tiles, leaving the last 2 columns of pixels unused.
        float imageWidth = imageSize[0];
        float imageHeight = imageSize[1];

        // compute tile size
        int[] tileSize = {(int) imageWidth / gridCols, (int) imageHeight / gridRows};

        // generate grid of images out of the source image
        for (int row = 0; row < gridRows; row++) {
            ArrayList<View> rowImages = new ArrayList<>();

            for (int col = 0; col < gridCols; col++) {

                // crop one tile out of the scaled image
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                // The whole bitmap is rescaled to the fit size for every tile and then cropped at
                // the running offset; the crop stays in bounds because cols*tileWidth never
                // exceeds the scaled width.
                Bitmap previewBitmap = Bitmap.createBitmap(
                        Bitmap.createScaledBitmap(bitmap, imageSize[0], imageSize[1], false),
                        offset[0], offset[1], tileSize[0], tileSize[1]
                );
                imageView.setImageBitmap(previewBitmap);
                rowImages.add(imageView);

                // advance to the next tile, wrapping to the next row at the end
                if (col == gridCols-1) {
                    // With 266x200 tiles, the offsets go (0,0), (266,0), (532,0), then wrap to
                    // (0,200).
                    offset[0] = 0;
                    offset[1] += tileSize[1];
                } else {
                    offset[0] += tileSize[0];
                }
            }

            images.add(rowImages);
        }

        // Tiles stay in solved order here, and tagCells stores each one's true row and column,
        // which onDrag later compares with the target cell's tags.
        tiles = images;
        this.tagCells(tiles);

        ArrayList allTiles = tiles;
        /** copy all tile views into a flat list */
        ArrayList<View> imgBuf = new ArrayList();
        for (int i = 0, row = allTiles.size(); i < row; i++) {
            for (int j = 0, col = ((ArrayList<View>) allTiles.get(i)).size(); j < col; j++) imgBuf.add(((ArrayList<View>) allTiles.get(i)).get(j));
        }

        /** shuffle image view */
        Collections.shuffle(imgBuf);

        // Row and column counts come from the tile lists, so the row-major refill below puts every
        // shuffled tile into exactly one cell.
        int row = allTiles.size();
        int col = ((ArrayList<View>)allTiles.get(0)).size();

        ArrayList<ArrayList<View>> newImgBuf = new ArrayList();

        int idx = 0;
        for (int i = 0; i < row; i++) {
            ArrayList<View> newList = new ArrayList();
            for (int j = 0; j < col; j++) {
                // idx walks imgBuf in row-major order, so for 3x3 the cell (1,2) gets imgBuf[5].
                newList.add(imgBuf.get(idx));
                idx++;
            }
            newImgBuf.add(newList);
        }

        // set padding 5px around the image
        for (int i = 0; i < grid.size(); i++) {
            for (int j = 0; j < grid.get(i).size(); j++) {
                grid.get(i).get(j).setPadding(5, 5, 5, 5);
                ((LinearLayout)grid.get(i).get(j)).addView(newImgBuf.get(i).get(j));
            }
        }

        this.addRows(container, grid);

        puzzleGrid = container;
        return puzzleGrid;
    }

    // State related
    public boolean isRunning() {
        return running;
    }

    // Timer related

    public void start() {

        // Scheduling needs the scheduler that resetState creates, while the tile and flag updates
        // below happen either way. The timer fires immediately and then every 10 ms.
        if (scheduler != null) {
            scheduledFutureTimer = scheduler.scheduleAtFixedRate(timer, 0, 10, TimeUnit.MILLISECONDS);
        }

        if (tiles != null) {
            int row = tiles.size();
            for (int i = 0, col = 0; i < row; i++) {
                col = tiles.get(i).size();
                for (int j = 0; j < col; j++) {
                    View tile = tiles.get(i).get(j);

                    // Finished tiles are left without a touch listener; the cast needs every tile
                    // to be tagged, which createPuzzleGrid does.
                    if (!(Boolean) tile.getTag(Tags.tag_cell_finished)) {

                        // One DragTouchListener is created on first need and shared by all tiles.
                        if (touchListener == null) {
                            touchListener = new DragTouchListener(this);
                        }
                        tile.setOnTouchListener(touchListener);
                    }
                }
            }
        }

        paused = false;
        running = true;
    }

    public void pause() {

        // Pausing reuses stop, so it both cancels ticks and freezes unfinished tiles, while
        // running stays true.
        stop();

        paused = true;
    }

    public void stop() {

        if (scheduledFutureTimer != null) {
            // cancel(true) may interrupt a tick in progress; a cancelled future is not reused, and
            // start schedules a new one.
            scheduledFutureTimer.cancel(true);
        }

        if (tiles != null) {
            for (int i = 0, row = tiles.size(); i < row; i++) {
                for (int j = 0, col = tiles.get(i).size(); j < col; j++) {
                    View tile = tiles.get(i).get(j);

                    if (!(Boolean) tile.getTag(Tags.tag_cell_finished)) {
                        disableTouch(tile);
                    }
                }
            }
        }
    }

    public void reset() {

        // remove and destroy view components
        LinearLayout container = (LinearLayout)imageFrame.getParent();
        // Each parent is emptied entirely, not only of this game's view; both views must have
        // LinearLayout parents or the casts fail.
        container.removeAllViews();
        // Nulling the cached fields makes the create methods build fresh views instead of
        // returning the old ones.
        imageFrame = null;

        LinearLayout gridContainer = (LinearLayout)puzzleGrid.getParent();
        gridContainer.removeAllViews();
        puzzleGrid = null;

        // rebuild layouts
        imageFrame = this.createImageFrame(container);
        puzzleGrid = this.createPuzzleGrid(gridContainer);

        container.addView(imageFrame);
        gridContainer.addView(puzzleGrid);

        // resetState comes last, so the new layouts start with a fresh scheduler, zero elapsed
        // time and a full remainingTiles count.
        resetState();
    }

    // Drag event handler

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        int action = dragEvent.getAction();

        switch (action) {
            // Every listening cell receives DRAG_STARTED and hides the same dragged view; the
            // drag's local state must be the tile view.
            case DragEvent.ACTION_DRAG_STARTED:
                ((View) dragEvent.getLocalState()).setVisibility(View.INVISIBLE);
                break;
            case DragEvent.ACTION_DROP:

                View tile = (View) dragEvent.getLocalState();

                int cell1x = -1;
                int cell1y = -1;

                int cell2x = -1;
                int cell2y = -1;

                // Only cells tagged by tagCells, which are the image frame's cells, pass this
                // check; a drop onto the shuffled grid's untagged cells does nothing, and the tile
                // reappears on DRAG_ENDED.
                if (view.getTag(Tags.tag_row_index) != null && view.getTag(Tags.tag_col_index) != null) {

                    cell1x = (Integer) tile.getTag(Tags.tag_row_index);
                    cell1y = (Integer) tile.getTag(Tags.tag_col_index);
                    cell2x = (Integer) view.getTag(Tags.tag_row_index);
                    cell2y = (Integer) view.getTag(Tags.tag_col_index);

                    // a tile may only be dropped onto its own cell
                    if (cell1x == cell2x && cell1y == cell2y) {

                        // The tile's old parent is its puzzle-grid cell, and that cell loses its
                        // drag listener once it is emptied.
                        LinearLayout container = (LinearLayout) tile.getParent();
                        container.removeView(tile);

                        LinearLayout targetCell = (LinearLayout) view;
                        targetCell.addView(tile);

                        container.setOnDragListener(null);
                        tile.setOnTouchListener(null);

                        // With 9 tiles, the first eight correct drops see remainingTiles values
                        // from 9 down to 2 and close their target cell to further drops; the ninth
                        // sees 1 and ends the game.
                        if (1 < remainingTiles) {

                            view.setOnDragListener(null);

                        } else {

                            // stop cancels further ticks before the final time is reported.
                            stop();
                            running = false;

                            // The final reading comes from the timer's own minutes, seconds and
                            // millis fields.
                            PuzzleTickListener pListener = (PuzzleTickListener) timer.listener;
                            pListener.onTimeUp(timer.minutes, timer.seconds, timer.millis);

                            Log.d("long-time", "" + elapsedTime);
                            Log.d("short-time", "mm=" + timer.minutes + "ss" + timer.seconds + "ms" + timer.millis);

                        }
                        // Marking the tile finished makes start and stop skip it from then
                        // on.
                        tile.setTag(Tags.tag_cell_finished, true);
                        remainingTiles--;
                    }
                }
                break;
            // Sent after any drop or cancel, so a rejected tile becomes visible again in its old
            // cell.
            case DragEvent.ACTION_DRAG_ENDED:
                ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                break;
        }
        // Returning true for every event keeps this listener receiving the rest of each drag.
        return true;
    }

    public static long getTicks(PuzzleGame game) {
        return game.elapsedTime;
    }

    public static long setTicks(PuzzleGame game, long ticks) {
        return game.elapsedTime = ticks;
    }

    public static boolean setFinished(PuzzleGame game, boolean finished) {
        return game.finished = finished;
    }

    // Helper methods
    public final void resetState() {

        if (scheduler != null) {
            // The old executor is shut down so its thread can end, and each reset gets a new one.
            scheduler.shutdown();
            scheduler = null;
        }

        scheduler = Executors.newSingleThreadScheduledExecutor();

        elapsedTime = 0;
        remainingTiles = rows * cols;

        finished = false;
    }

    public final void disableTouch(View view) {
        view.setOnTouchListener(null);
    }

    public final int[] computeFitSize(View view, Bitmap bitmap) {

        int[] fitSize = new int[2];

        float bitmapAspect = (float)bitmap.getWidth() / bitmap.getHeight();

        int[] containerSize = new int[2];
        containerSize[0] = view.getWidth();
        containerSize[1] = view.getHeight();

        // Fits the bitmap's aspect ratio inside the view. Example: a 400x300 bitmap in a 1000x600
        // view gives 800x600 (bound by height), and in a 600x600 view gives 600x450 (bound by
        // width).
        boolean tooLarge = containerSize[0] >= ((float)bitmap.getWidth() / bitmap.getHeight()) * containerSize[1];

        if (tooLarge) {
            fitSize[0] = (int)(bitmapAspect * view.getHeight());
            fitSize[1] = (int)(view.getHeight());
        } else {
            fitSize[0] = view.getWidth();
            fitSize[1] = (int)(fitSize[0] / bitmapAspect);
        }

        return fitSize;
    }

    /**
     * Builds rows x cols empty cells, each sending its drag events to onDrag.
     */
    public final ArrayList<ArrayList<View>> createCellGrid(int rows, int cols) {

        ArrayList<ArrayList<View>> cellGrid = new ArrayList<>();

        for (int row = 0; row < rows; row++) {

            ArrayList<View> cellRow = new ArrayList<>();

            for (int col = 0; col < cols; col++) {

                LinearLayout cell = new LinearLayout(activity);

                // Zero width with weight 1 makes the cells in a row share its width equally.
                LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                cellLayoutParams.weight = 1;
                cell.setLayoutParams(cellLayoutParams);

                cell.setOnDragListener(this);

                // checkerboard background
                if ((row + 1) % 2 != 0 && (col + 1) % 2 != 0 || (row + 1) % 2 == 0 && (col + 1) % 2 == 0) {
                    // Cells whose row and column have the same parity get the first color and the
                    // others get the second, so (0,0) and (1,1) differ from (0,1).
                    cell.setBackgroundColor(Color.parseColor("#55cccccc"));
                } else {
                    cell.setBackgroundColor(Color.parseColor("#55aaaaaa"));
                }

                cellRow.add(cell);
            }

            cellGrid.add(cellRow);
        }

        return cellGrid;
    }

    /**
     * Tags each view with its list position and marks it unfinished; it is used on target cells
     * and on tiles.
     */
    public final void tagCells(ArrayList<ArrayList<View>> cellGrid) {

        for (int row = 0, rowLength = cellGrid.size(); row < rowLength; row++) {
            for (int col = 0, colLength = cellGrid.get(row).size(); col < colLength; col++) {

                View cell = cellGrid.get(row).get(col);
                cell.setTag(Tags.tag_row_index, row);
                cell.setTag(Tags.tag_col_index, col);
                cell.setTag(Tags.tag_cell_finished, false);

            }
        }
    }

    public final void addRows(LinearLayout container, ArrayList<ArrayList<View>> cellGrid) {

        ArrayList<ArrayList<View>> grid = cellGrid;

        // add cells to the container
        for (int row = 0, rowLength = grid.size(); row < rowLength; row++) {

            LinearLayout cellRow = new LinearLayout(activity);
            cellRow.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
            );

            // Rows get zero height and weight 1, so they split the container's height equally.
            rowLayoutParams.weight = 1;
            cellRow.setLayoutParams(rowLayoutParams);

            for (int col = 0, colLength = grid.get(row).size(); col < colLength; col++) {
                // Cells must be LinearLayouts with no parent yet, because addView throws for a
                // view that already has one.
                cellRow.addView((LinearLayout)grid.get(row).get(col));
            }

            container.addView(cellRow);
        }
    }

    /**
     * An empty type: Stopwatch stores any implementation, but onDrag needs a
     * PuzzleTickListener.
     */
    public interface Listener {
    }

    /**
     * Each run only posts a StopwatchTask to the game's handler, so that work runs on the
     * handler's thread, not the scheduler's.
     */
    public class Stopwatch implements Runnable {

        public final PuzzleGame game = PuzzleGame.this;

        /**
         * onDrag reads these for the final time report.
         */
        public long minutes = 0;
        public long seconds = 0;
        public long millis = 0;

        public Listener listener;

        public Stopwatch(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {

            handler.post(new StopwatchTask(this));
        }

        public static long getMinutes(Stopwatch stopwatch) {
            return stopwatch.minutes;
        }

        public static long setMinutes(Stopwatch stopwatch, long minutes) {
            return stopwatch.minutes = minutes;
        }

        public static long getSeconds(Stopwatch stopwatch) {
            return stopwatch.seconds;
        }

        public static long setSeconds(Stopwatch stopwatch, long seconds) {
            return stopwatch.seconds = seconds;
        }

        public static long getCentis(Stopwatch stopwatch) {
            return stopwatch.millis;
        }

        public static long setCentis(Stopwatch stopwatch, long centis) {
            return stopwatch.millis = centis;
        }

        public static Listener getListener(Stopwatch stopwatch) {
            return stopwatch.listener;
        }
    }

}
