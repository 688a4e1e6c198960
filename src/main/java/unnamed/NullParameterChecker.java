/*
 * Builds and throws an IllegalArgumentException saying that a named parameter of a calling method
 * was null. The message names the class and method read from stack frame 3. The exception's own
 * trace is trimmed so it starts just after this class's last frame. The throw passes through a
 * generic rethrow helper, so it leaves without a throws clause.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class NullParameterChecker {
    public static void throwNullParameterException(String str) {
        try {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            Throwable cause = new IllegalArgumentException(new StringBuilder().append("Parameter specified as non-null is null: method ").append(className).append(".").append(methodName).append(", parameter ").append(str).toString());
            String name = NullParameterChecker.class.getName();
            StackTraceElement[] stackTrace = cause.getStackTrace();
            int length = stackTrace.length;
            int i = -1;
            for (int i2 = 0; i2 < length; i2++) {
                if (name.equals(stackTrace[i2].getClassName())) {
                    i = i2;
                }
            }
            // If no frame belongs to this class, i stays -1 and the sublist starts at 0, so the
            // whole trace is kept.
            List subList = Arrays.asList(stackTrace).subList(i + 1, length);
            cause.setStackTrace((StackTraceElement[]) subList.toArray(new StackTraceElement[subList.size()]));
            throw cause;
        } catch (Throwable th) {
            // The IllegalArgumentException thrown above is caught here and rethrown unchanged. Any
            // error raised while building it, such as too short a stack for index 3, is rethrown
            // the same way.
            rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
