/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.RangeParser): reads the numbers of a Content-Range header ("bytes 0-4095/10000"; for a
 * 416 answer only the whole length after the slash) for DownloadResponseTask. */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RangeParser {
    public static final Pattern RANGE_PATTERN = Pattern.compile("bytes\\s+(\\d+)-(\\d+)");
    public static final Pattern LENGTH_PATTERN = Pattern.compile("/(\\d+)\\s*$");

    /** The number in the pattern's group, or -1 when the header or the number is missing. */
    public static int parseGroup(String header, Pattern pattern, int group) {
        if (header == null) {
            return -1;
        }
        Matcher matcher = pattern.matcher(header);
        return matcher.find() ? Integer.parseInt(matcher.group(group)) : -1;
    }
}
