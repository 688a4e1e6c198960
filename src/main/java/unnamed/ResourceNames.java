/*
 * Names and classifies stored resource files. buildResourceName makes a "res-5." (permanent) or
 * "res-6." (temporary) name from a download URL. toSuccessName adds a ".success" marker, and
 * stripSuccessSuffix removes it again. classify maps any name back to its kind.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceNames {

    @NonNull
    public static ResourceType classify(@NonNull String resourceName) {

        // Order matters here: the ".success" test comes before the prefix tests, so
        // "res-5.x.success" is SUCCESS, not a permanent resource.
        if(resourceName.equals("sdk.version")) {
            return ResourceType.SDK_VERSION;
        }else if(resourceName.endsWith(".success")) {
            return ResourceType.SUCCESS;
        } else if (isPermanentResource(resourceName)) {
            return ResourceType.PERMANENT_RESOURCE;
        } else if (isTemporaryResource(resourceName)) {
            return ResourceType.TEMPORARY_RESOURCE;
        } else {
            return ResourceType.UNKNOWN;
        }
    }

    @NonNull
    public static String buildResourceName(@NonNull DownloadConfig downloadConfig) {
        String prefix = downloadConfig.permanent ? "res-5." : "res-6.";
        // When hashing gives null, every non-alphanumeric character is replaced by '_', so
        // "a/b.png" becomes "a_b_png".
        String name = ColorUtils.hashName(downloadConfig.url);

        if (name == null) {
            name = downloadConfig.url.replaceAll("[^a-zA-Z0-9]", "_");
        }

        // Appends the URL's trailing extension including its dot, for example ".png" for "x.png".
        // When the URL has no extension, nothing is appended.
        Matcher m = EXTENSION_PATTERN.matcher(downloadConfig.url);
        String extension = m.find() ? m.group(1) : "";
        return StringUtil.concatThreeStrings(prefix, name, extension);
    }

    @NonNull
    public static String stripSuccessSuffix(@NonNull String resourceName) {
        // The name must end with ".success", because the last 8 characters are cut off. For
        // example, "res-5.ab.success" becomes "res-5.ab".
        return resourceName.substring(0, resourceName.length() - ".success".length());
    }

    @NonNull
    public static String toSuccessName(@NonNull String resourceName) {
        return StringUtil.concatStrings(resourceName, ".success");
    }

    public static boolean isPermanentResource(@NonNull String resourceName) {
        return resourceName.startsWith("res-5.") && !resourceName.endsWith(".success");
    }

    public static boolean isTemporaryResource(@NonNull String resourceName) {
        return resourceName.startsWith("res-6.") && !resourceName.endsWith(".success");
    }

    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(\\.\\w+)$");

    public static enum ResourceType {
        UNKNOWN,
        SDK_VERSION,
        PERMANENT_RESOURCE,
        TEMPORARY_RESOURCE,
        SUCCESS,
        USER_SETTING;

        private ResourceType() {
        }
    }
}
