/*
 * Downloads the image at the holder's URL, decodes it into the holder's bitmap field and reports
 * success or failure to the holder's listener, then detaches that listener. It does blocking
 * network I/O, so it must run off the main thread.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class NativeImageLoadTask implements Runnable {

    // 被包装的对象
    public final NativeImageHolder image;

    public NativeImageLoadTask(NativeImageHolder image) {
        this.image = image;
    }

    @Override
    public final void run() {
        // MalformedURLException is caught before IOException because it is a subclass; a bad URL
        // reports RESPONSE, any other I/O error reports UNKNOWN.
        try {
            // 获取InputStream
            InputStream is = new URL(image.url).openStream();
            // 解析图片
            image.bitmap = BitmapFactory.decodeStream(is);
            // Success is reported only when both a listener and a decoded bitmap exist; data
            // BitmapFactory cannot decode leaves bitmap null and is reported as a bad response.
            if (image.listener != null && image.bitmap != null) {
                image.listener.onLoaded();
            } else {
                if (image.listener != null) image.listener.onFailed(NativeErrorCode.RESPONSE);
                // 打印图片获取失败错误日志
                new StringBuilder().append("NativeAdImage get Faild(URL). URL:").append(image.url);
                ColorUtils.logForced("NativeData.", "NativeAdImage get Faild(Image is null).");
            }
        } catch (MalformedURLException e3) {
            // 出现错误，回调请求图片的方法
            if (image.listener != null) image.listener.onFailed(NativeErrorCode.RESPONSE);
            // 打印图片获取失败错误日志
            new StringBuilder().append("NativeAdImage get Faild(URL). URL:").append(image.url).append("Msg:").append(e3.getMessage());
            ColorUtils.logForced("NativeData.", "NativeAdImage get Faild(URL).");
        } catch (IOException e4) {
            // 出现错误，回调请求图片的方法
            if (image.listener != null) image.listener.onFailed(NativeErrorCode.UNKNOWN);
            // 打印图片获取失败错误日志
            new StringBuilder().append("NativeImage get Faild(IO). Msg:").append(e4.getMessage());
            ColorUtils.logForced("NativeData.", "NativeAdImage get Faild(IO).");
        }
        // Cleared on every path that returns normally, so the listener gets at most one callback
        // per run and the holder no longer refers to it.
        image.listener = null;
    }
}
