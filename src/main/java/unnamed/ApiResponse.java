/*
 * Reads an HTTP response body either as JSON text or as raw bytes, chosen by the first
 * Content-Type header value, and records the status code. For any status other than 200 or 201,
 * the body must be JSON, and its code and error strings are extracted from it. Read and parse
 * failures are rethrown as ApiException. A code of E401001 also deletes the stored currentUser and
 * nulls the session and the current user.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    public JSONObject json = null;

    public String jsonText = null;

    /** ダウンロードしたバイナリデータ */
    public byte[] body = null;

    public int statusCode = 0;

    public String code = null;
    public String error = null;

    public ApiResponse(InputStream inputStream, int statusCode, Map<String,List<String>> headerFields)
            throws ApiException {

        this.statusCode = statusCode;

        List<String> contentTypes = headerFields.get("Content-Type");
        // A missing header, an empty list or a null first value all become an empty string, which
        // sends the body down the binary branch.
        String contentType = (contentTypes == null || contentTypes.isEmpty() || contentTypes.get(0) == null) ? "" : contentTypes.get(0);

        try {
             // Only these two exact strings count as JSON. Any other spelling, such as a space
             // after the semicolon or a different charset, is read as binary.
             if (contentType.equals("application/json") || contentType.equals("application/json;charset=UTF-8")) {
                 // JSONデータの受信

                 BufferedReader in = new BufferedReader(
                         new InputStreamReader(inputStream));
                 String inputLine;
                 StringBuilder response = new StringBuilder();

                 // readLine drops the line breaks, so a multi-line body is joined without them
                 // before parsing.
                 while ((inputLine = in.readLine()) != null) {
                     response.append(inputLine);
                 }
                 in.close();

                 // An empty body leaves json and jsonText null, which makes any non-2xx status
                 // fail in the check below.
                 if (response.length() > 0 ) {
                     this.json = new JSONObject(new String(response));
                     this.jsonText = new String(response);
                 }

             } else {
                // バイナリデータの受信
                // inputStreamからByteArrayOutputStreamへ変換
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int nRead;
                byte[] data = new byte[16384*2];

                while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }

                this.body = buffer.toByteArray();
             }

             if (!(this.statusCode == HttpURLConnection.HTTP_CREATED || this.statusCode == HttpURLConnection.HTTP_OK)) {
                 if (this.json == null) {
                     // A non-2xx status with a binary or empty body ends here and is rethrown as
                     // ApiException.
                     throw new JSONException("Error response has no JSON body");
                 }
                 // getString throws if either key is missing, and that failure is also wrapped in
                 // ApiException.
                 this.code = this.json.getString("code");
                 this.error = this.json.getString("error");
             }

         } catch (IOException | JSONException e) {
             throw new ApiException(e);
         }

        if ("E401001".equals(this.code))
        {
            // 認証エラー時はログアウト処理を実施
            ColorUtils.delete(ColorUtils.find("currentUser"));
            UserSession.current = null;
            ColorUtils.getInstance().currentUser = null;
            ColorUtils.getInstance();
        }
    }
}
