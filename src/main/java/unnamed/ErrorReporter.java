/*
 * Stores log events through a dispatcher backed by LogEventsDbHelper and flushes them in batches
 * after a delay posted to the main looper. report writes crash events through LogEventWriter,
 * hands other events to an EventParamsTask, and then asks for a flush. The static mainHandler,
 * shared by every instance, serves as the flag that a flush is already pending. When a flush
 * completes, the handler is cleared, and the count of stored events decides whether another flush
 * is scheduled.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ErrorReporter
{
    public static Handler mainHandler = null;

    public final WeakReference<Context> contextRef;
    public Dispatcher2 dispatcher;

    public ErrorReporter(Context context)
    {
        DatabaseHelperWrapper adapter = new DatabaseHelperWrapper(new LogEventsDbHelper(context.getApplicationContext()));
        contextRef = new WeakReference<>(context.getApplicationContext());
        this.dispatcher = new Dispatcher2(adapter);
    }

    public void report(Event error)
    {
        if( error.name.equals("crash") )
        {
            Dispatcher2 dispatcher = this.dispatcher;
            LogEventWriter operation = new LogEventWriter(dispatcher, error);
            dispatcher.database.write(operation);
        }else
        {
            EventParamsTask processor;
            processor = new EventParamsTask(this.dispatcher);
            processor.execute(new Event[]{error});
        }
        this.scheduleFlush();
    }

    public final void scheduleFlush() {
        if( this.mainHandler!=null )
        {
            return;
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        FlushTask task = new FlushTask();
        Handler handler = this.mainHandler;
        // 20000 ms, so events reported within about 20 seconds of the first one share a single
        // flush.
        handler.postDelayed(task, 20000L);
    }

    class FlushTask implements Runnable
    {
        public void run()
        {
            FlushWorker processor = new FlushWorker(dispatcher, contextRef.get());
            processor.callback = new FlushCallback();
            processor.execute();
        }
    }

    class FlushCallback implements FlushWorker.Callback
    {
        public void onComplete()
        {
            Handler handler = mainHandler;
            // Clearing the handler and its pending posts lets the next scheduleFlush create a new
            // one.
            handler.removeCallbacksAndMessages(null);
            mainHandler = null;
            Dispatcher2 dispatcher = ErrorReporter.this.dispatcher;
            long count = dispatcher.database.write(new LogEventCounter(dispatcher));
            // 未送信のイベントが残っていれば再度スケジュールする
            if( count > 0L )
            {
                ErrorReporter.this.scheduleFlush();
            }
            return;
        }
    }
}
