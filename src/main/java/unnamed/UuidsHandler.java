/*
 * Answers an AdMessage by passing its request's "number" field to Dispatcher.generate and replying
 * with the result under "uuids".
 */
package unnamed;

import org.json.JSONObject;

public class UuidsHandler implements ResultCallback {
    public UuidsHandler(Delegate activityHost){
    }

    @Override
    public void onResult(AdMessage event) {
        // optInt yields 0 when the field is missing or cannot be read as a number.
        int number = event.request.optInt("number");
        JSONObject object = new JSONObject();
        ShapeFactory.put(object,"uuids",Dispatcher.generate(number));
        event.reply(object).send();
    }
}
