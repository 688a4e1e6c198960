/*
 * Reads a text asset and parses it as a single JSON object, exposed as json.
 */
package unnamed;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAssetLoader {
   public JSONObject json;

   public JsonAssetLoader(String fileName, Resources resources) {
      JSONObject object;
      // Lines are joined without separators; this keeps valid JSON intact because line breaks
      // between tokens are only whitespace. Any read or parse failure prints the trace and leaves
      // json null, so callers must check it.
      try {
         InputStream stream = resources.getAssets().open(fileName);
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder builder = new StringBuilder();

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }

            builder.append(line);
         }

         reader.close();
         String content = builder.toString();
         object = new JSONObject(content);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         object = null;
      } catch (IOException e) {
         e.printStackTrace();
         object = null;
      } catch (JSONException e) {
         e.printStackTrace();
         object = null;
      }

      this.json = object;
   }

   /**
    * Leaves json null.
    */
   public JsonAssetLoader() {
   }
}
