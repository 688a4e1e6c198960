/*
 * Stand-in for the NIFCLOUD mbaas SDK's request data, which no registry serves: what
 * HttpRequestTask sends (address, method, headers, JSON body, and for a file upload its name and
 * bytes).
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;

public class HttpRequestParams {
    public URL url;
    public String method;
    public HashMap<String, String> headers = new HashMap<>();
    public String body = "";
    public String file;
    public byte[] fileData;

    public String fileName() {
        return file;
    }

    public byte[] fileBytes() {
        return fileData;
    }
}
