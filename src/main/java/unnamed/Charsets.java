/*
 * Holds one shared UTF-8 Charset, looked up by name when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Charset constants.
 */
public class Charsets {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

}
