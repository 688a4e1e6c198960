/*
 * Runs when a mediation timeout fires and fetches the native interface and its listener from the
 * holder. If either reference or object is gone it cancels the holder and stops. If the interface
 * is still processing, it treats that as a timeout, stops the adapter work and reports a failed
 * load to the listener.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.ADGNativeInterface;
import com.socdm.d.adgeneration.mediation.ADGNativeInterfaceListener;
import com.socdm.d.adgeneration.utils.LogUtils;

public class MediationTimeoutTask implements Runnable {

    public ADGNativeInterface.b holder;

    public MediationTimeoutTask(ADGNativeInterface.b holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LogUtils.d("Mediation timeout task is running.");

        // WeakReferenceオブジェクト保持しているならそれを使う。なければキャンセル
        if (holder.b == null || holder.b.get() == null || holder.c == null || holder.c.get() == null) {
            LogUtils.d("Canceled mediation timeout task.");
            holder.cancel();
            return;
        }

        // 実際に使うオブジェクト
        ADGNativeInterface adgni = (ADGNativeInterface) holder.b.get();
        ADGNativeInterfaceListener listener = (ADGNativeInterfaceListener) holder.c.get();

        // isProcessingで状態を確認し、予定通り処理を実行するか決める
        if (adgni.isProcessing()) {
            LogUtils.w("Mediation Error: timeout.");

            // タイムアウトしているので、アダプター処理を止める
            if (ADGNativeInterface.f(adgni) != null) {
                ADGNativeInterface.f(adgni).stopProcess();
            }

            // リスナー処理
            listener.onFailedToReceiveAd();
        }
    }
}
