/*
 * Static helpers shared by many call sites: most build strings by appending their arguments in
 * order, into either a new StringBuilder or one the caller passes in, and a few wrap Parcel, ad
 * and logging calls. Variants taking a capacity use it only as the starting buffer size, so longer
 * results still grow, while a negative capacity makes the StringBuilder constructor throw
 * NegativeArraySizeException. Null strings or objects append as "null".
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzdxm;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzge;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class StringUtil {

    public static int rotateLeftSum(int first, int second, int third, int shift) {
        // The sum wraps on int overflow before it is rotated left by shift.
        return Integer.rotateLeft(first + second + third, shift);
    }

    public static int lengthWithOffset(Object obj, int offset) {
        // String.valueOf turns null into "null", so a null obj counts as length 4 plus offset.
        return String.valueOf(obj).length() + offset;
    }

    public static RemoteException newRemoteException(String str, Throwable cause) {
        // str and cause go only to zzayu.zzc; the returned RemoteException carries neither, and
        // the caller decides whether to throw it.
        zzayu.zzc(str, cause);
        return new RemoteException();
    }

    /**
     * 将时长换算为毫秒，并生成对应的设置项
     * @param timeUnit 时间单位
     * @param timeVal 时间时长
     * @param name 设置项名称
     * @return 生成的设置项
     */
    public static com.applovin.impl.sdk.b.c createTimedValue(TimeUnit timeUnit, long timeVal, String name) {
        // The duration is converted to milliseconds before boxing: SECONDS with timeVal 5 stores
        // 5000, and TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing.
        return com.applovin.impl.sdk.b.c.a(name, Long.valueOf(timeUnit.toMillis(timeVal)));
    }

    /**
     * 从Parcel读取Binder并包装为IObjectWrapper，然后回收Parcel
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The binder must be read before recycle, and the caller must not use the parcel once this
        // returns.
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return iObjectWrapper;
    }

    public static zzbsu createFuture(Object value, Executor executor, String tag) {
        zzbsu future = new zzbsu<>(value, executor);
        // The future is handed to zzdxm.zza with the tag before being returned.
        zzdxm.zza(future, tag);
        return future;
    }

    public static String buildString3(int capacity, String text, int value) {
        // For example capacity 16, "id=" and 7 give "id=7".
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String buildString5(int capacity, String format, int headerHeight, String format2, int cardHeight) {
        return new StringBuilder(capacity).append(format).
                append(headerHeight).append(format2).append(cardHeight).toString();
    }

    public static String buildStringWithCapacity(int capacity, String text, String value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String buildString4(int capacity, String text, String text2, String value) {
        return new StringBuilder(capacity).append(text).append(text2).append(value).toString();
    }

    public static String buildString5Strings(int capacity, String text, String text2, String text3, String value) {
        return new StringBuilder(capacity).append(text).append(text2).append(text3).append(value).toString();
    }

    public static String appendExceptionLabel(RecyclerView self, StringBuilder out) {
        // The label is appended to the caller's builder, which keeps it, and the whole builder
        // content is returned, not just the label.
        out.append(' ').append(self).append(", adapter:").append(self.getAdapter())
                .append(", layout:").append(self.getLayoutManager()).append(", context:").append(self.getContext());
        return out.toString();
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }

    public static String concatWithObject(String text, Object value) {
        return text + value;
    }

    public static String concatWithObjectAndSuffix(String text, Object value, String suffix) {
        return text + value + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(StringBuilder b, String a, String c) {
        return b.append(a).append(c).toString();
    }

    public static String appendIntAndString(StringBuilder b, int value, String text) {
        // The caller's builder is changed in place, and the returned string includes whatever it
        // already held.
        b.append(value);
        b.append(text);
        return b.toString();
    }

    public static String appendEnumAndChar(StringBuilder b, int hashCode, String text, Enum line, char delimiter) {
        b.append(hashCode);
        b.append(text);
        // A null line throws NullPointerException at name().
        b.append(line.name());
        b.append(delimiter);
        return b.toString();
    }

    public static String appendObjectAndString(StringBuilder b, Object error, String detailMessage) {
        b.append(error);
        b.append(detailMessage);
        return b.toString();
    }

    public static String appendTwoStrings(StringBuilder b, String charset, String content) {
        b.append(charset);
        b.append(content);
        return b.toString();
    }

    public static String appendThreeStrings(StringBuilder b, String first, String second, String third) {
        b.append(first);
        b.append(second);
        b.append(third);
        return b.toString();
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    public static StringBuilder newBuilderWith(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int v, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(v);
        sb.append(suffix);
        return sb;
    }

    public static void writeInterfaceParcel(zzgc _this, IInterface iface, int input) throws RemoteException {
        // Gets a parcel already holding the interface token, writes iface into it through
        // zzge.zza, then passes input and the parcel to _this.zza, which may throw
        // RemoteException.
        Parcel data = _this.obtainAndWriteInterfaceToken();
        zzge.zza(data, iface);
        _this.zza(input, data);
    }

    public static void writeParcelableParcel(zzgc _this, Parcelable parcelable, int input) throws RemoteException {
        // Same sequence as writeInterfaceParcel, but writes a Parcelable.
        Parcel data = _this.obtainAndWriteInterfaceToken();
        zzge.zza(data, parcelable);
        _this.zza(input, data);
    }

    public static void appendObjectIdentity(Class clazz, StringBuilder out, char divider, Object obj, String text) {
        // Gives class name, divider and identity hash in hex, the same shape as Object's default
        // toString, followed by text; identityHashCode ignores any overridden hashCode.
        out.append(clazz.getName()).append(divider).append(Integer.toHexString(System.identityHashCode(obj))).append(text);
    }

    public static void appendCharAndString(StringBuilder out, String format, char delimiter, String input) {
        out.append(format).append(delimiter).append(input);
    }

    public static void appendFourStrings(StringBuilder out, String text, String version, String desc, String text2) {
        out.append(text).append(version).append(desc).append(text2);
    }

    public static void reportEvent(JSONObject adSession, String str, String str2, JSONObject jSONObject) {
        // The pair is put into adSession but jSONObject is what gets sent, so adSession reaches
        // the sender only if the caller passes the same object for both.
        ColorUtils.putJsonString(adSession, str, str2);
        ColorUtils.getController().getMessageSender().send(jSONObject);
    }

    public static int scaleAndOffset(int height, int originH, int cur, int paddingTop) {
        // Integer math, multiplying before dividing so precision is not lost early: height 100,
        // originH 300, cur 200, paddingTop 10 gives 30000 / 200 + 10 = 160; cur of zero throws
        // ArithmeticException and a large product can overflow int.
        return height * originH / cur + paddingTop;
    }

    public static StringBuilder newBuilderWithCapacity(int capacity, String text, String path, String text1, String value) {
        // The builder variants below return the builder rather than a string, so callers can keep
        // appending.
        return new StringBuilder(capacity).append(text).append(path).append(text1).append(value);
    }
    public static StringBuilder newBuilderObjectSuffix(String text, Object message, String suffix) {
        return new StringBuilder().append(text).append(message).append(suffix);
    }
    public static StringBuilder newBuilderStrings(String text, String value) {
        return new StringBuilder().append(text).append(value);
    }
    public static StringBuilder newBuilderThreeStrings(String text, String message, String value) {
        return new StringBuilder().append(text).append(message).append(value);
    }
    public static void logVerbose(String text, Object value, String tag) {
        // Logs text followed by value at verbose level under tag.
        Log.v(tag, text+value);
    }

    public static String wrapQuoted(String open, String text, String close) {
        return open + text + close;
    }

}
