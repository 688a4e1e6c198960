/*
 * Request callback that parses a response into ResponseItems for a result listener. A parse error
 * goes to callback with null items and ends there; parsed items go to the listener with a null
 * error. A transport error goes straight to the listener with null items. A null listener
 * drops the result.
 */
package unnamed;

import java.util.ArrayList;

public class ListCallbackRequest extends RequestClient.Callback {
   public final RequestClient parent;
   public final ObservableListener callback;

   public ListCallbackRequest(RequestClient parent, RequestClient owner, ObservableListener listener, ObservableListener callback) {
      parent.super(owner, listener);
      this.parent = parent;
      this.callback = callback;
   }

   @Override
   public void onSuccess(ApiResponse result) {
      ArrayList<ResponseItem> items;
      try {
         items = this.parent.parseItems(result.json);
      } catch (RequestError error) {
         ((ItemsResultListener)this.callback).onResult(null, error);
         items = null;
         return;
      }

      ObservableListener resultListener = (ObservableListener)super.listener;
      if (resultListener != null) {
         ((ItemsResultListener)resultListener).onResult(items, null);
      }

   }

   @Override
   public void onError(RequestError error) {
      ObservableListener resultListener = (ObservableListener)super.listener;
      if (resultListener != null) {
         ((ItemsResultListener)resultListener).onResult(null, error);
      }

   }
}
