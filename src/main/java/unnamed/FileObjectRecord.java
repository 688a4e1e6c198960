/*
 * Remote object for the "files" collection. Its data starts with null placeholders for fileName,
 * fileData and acl, and acl is also recorded as an unset key. merge copies every key of a server
 * JSON object into data, overwriting existing values. Before copying, it fills updateDate from
 * createDate when only createDate is present.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * file object type implementation
 *
 * @see RemoteObject for members details
 */
public class FileObjectRecord extends RemoteObject {
    /**
     * Also assigned as readOnlyKeys, so every field listed here is read-only for this type.
     */
    public final static List<String> allowedFields =
        Arrays.asList(new String[] { "fileName", "fileData", "mimeType", "fileSize", "createDate", "updateDate", "acl" });

    public FileObjectRecord() throws ApiException {
        // initialize base
        super("files");

        // A JSON error on the first two keys surfaces as IllegalArgumentException. On acl it
        // surfaces as ApiException with code E400004.
        try{
            data.put("fileName",null);
        } catch (JSONException exc){
            throw new IllegalArgumentException(exc.getMessage());
        }

        try{
            data.put("fileData",null);
        } catch (JSONException exc){
            throw new IllegalArgumentException(exc.getMessage());
        }

        try{
            data.put("acl",null);
        } catch (JSONException exc){
            throw new ApiException("E400004",exc.getMessage());
        }
        unsetKeys.add("acl");

        // set read only keys
        readOnlyKeys = allowedFields;
    }

    @Override
    public void merge(JSONObject source) throws ApiException {
        // A null source is ignored and leaves data unchanged.
        if(null != source) {
            try {
                // fall back to the creation date when no update date is present
                if(source.has("createDate") && (false == source.has("updateDate"))){
                    source.put("updateDate", source.getString("createDate"));
                }

                Iterator<String> keys = source.keys();
                while(keys.hasNext()){
                    String key = keys.next();
                    data.put(key, source.get(key));
                }
            } catch (JSONException exc){
                // Any JSON error during the copy becomes ApiException E400001. Keys copied before
                // the error stay in data.
                throw new ApiException("E400001",exc.getMessage());
            }
        }
    }
}
