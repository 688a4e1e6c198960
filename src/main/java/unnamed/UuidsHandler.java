package unnamed;

import org.json.JSONObject;

public class UuidsHandler implements EventListener {
    public UuidsHandler(ActivityHost activityHost){
    }

    @Override
    public void handle(ConnectionEvent event) {
        int number = event.request.optInt("number");
        JSONObject object = new JSONObject();
        ShapeFactory.put(object,"uuids",Dispatcher.generate(number));
        event.reply(object).send();
    }
}
