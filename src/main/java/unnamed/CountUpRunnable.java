/*
 * Emits one step of a count-up: formats value, hands it to the listener if one is set, then passes
 * value + 1 with total and stopValue to ColorUtils.scheduleRetry.
 */
package unnamed;

public final class CountUpRunnable implements Runnable {
    public final int value;
    public final int total;
    public final CountUpListener listener;
    public final int stopValue;

    public CountUpRunnable(int value, int total, CountUpListener listener, int stopValue){
        this.value = value;
        this.total = total;
        this.listener = listener;
        this.stopValue = stopValue;
    }

    @Override
    public void run(){
        String s = String.valueOf(this.value);
        // Pads with a zero only when total is 10 or more: total 12 and value 3 give "03", while
        // total 9 and value 3 give "3".
        if(this.total >= 10){
            if(10 > this.value){
                s = "0" + s;
            }
        }
        if(listener != null){
            listener.onCountUp(s);
        }
        ColorUtils.scheduleRetry(total, value + 1, stopValue, listener);
    }
}
