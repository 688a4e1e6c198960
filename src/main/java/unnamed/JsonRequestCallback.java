/*
 * Request callback that checks a JSON response against the payload that was sent and hands the
 * outcome to a JsonResultListener. A validation failure does not stop delivery: the listener gets
 * the response JSON together with the RequestError. A transport error is reported under name and
 * delivered with null JSON.
 */
package unnamed;

import org.json.JSONObject;

public class JsonRequestCallback extends RequestClient.Callback {
   public final RequestClient client;
   public final JSONObject payload;
   public final String name;

   public JsonRequestCallback(RequestClient client, RequestClient owner, JsonResultListener resultListener, JSONObject payload, String name) {
      // Qualified superclass constructor call, which binds this callback to client as its
      // enclosing RequestClient instance.
      client.super(owner, resultListener);
      this.client = client;
      this.payload = payload;
      this.name = name;
   }

   @Override
   public void onSuccess(ApiResponse result) {
      RequestError error;
      try {
         this.client.validateResponse(this.payload, result.json);
         error = null;
      } catch (RequestError caught) {
         error = caught;
      }

      // The listener may be null, in which case the result is dropped.
      JsonResultListener resultListener = (JsonResultListener)super.listener;
      if (resultListener != null) {
         JSONObject json = result.json;
         ((JsonResultHandler)resultListener).onResult(json, error);
      }

   }

   @Override
   public void onError(RequestError error) {
      RequestClient.reportError(this.name, error.detail);
      JsonResultListener resultListener = (JsonResultListener)super.listener;
      if (resultListener != null) {
         ((JsonResultHandler)resultListener).onResult(null, error);
      }

   }
}
