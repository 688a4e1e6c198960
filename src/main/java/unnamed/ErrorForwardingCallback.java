/*
 * Users request handler that parses a response into user sessions and reports the outcome through
 * dispatchResults. A parsed list goes to callback with a null error. A parse ApiException goes to
 * errorCallback with a null list. A request error goes to callback with a null list.
 */
package unnamed;

import java.util.ArrayList;

public class ErrorForwardingCallback extends UsersRequest.UsersRequestHandler
{

    public final UsersCallback errorCallback;


    public ErrorForwardingCallback(final UsersRequest request, final UsersRequest userRequest, final UsersCallback callback, final UsersCallback errorCallback)
    {
        // This qualified superclass call is needed because UsersRequestHandler is an inner class
        // of UsersRequest; request becomes its enclosing instance.
        request.super(userRequest, callback);
        this.errorCallback = errorCallback;
    }


    @Override
    public void onResponse(ApiResponse response)
    {
        ArrayList<UserSession> users = null;
        try
        {
            users = ((UsersRequest) request).parseResults(response.json);
        }
        catch( ApiException e )
        {
            ((DelegatingDispatcher) errorCallback).dispatchResults(null, e);
            return;
        }
        ((DelegatingDispatcher) callback).dispatchResults(users, null);
    }


    @Override
    public void onError(final ApiException error)
    {
        ((DelegatingDispatcher) callback).dispatchResults(null, error);
    }
}
