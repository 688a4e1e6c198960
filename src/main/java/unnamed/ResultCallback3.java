/*
 * ResultCallback that passes a message on only when the EventFilter accepts it, converting it to
 * EventData and giving it to the sink if one is set.
 */
package unnamed;

public class ResultCallback3 implements ResultCallback {
  public final EventFilter source;
  public ResultCallback3(EventFilter source) {
    this.source = source;
  }

  @Override
  public void onResult(AdMessage message) {
    if(source.matchesContainer(message)) {
      EventData data = source.convert(message);
      if(source.sink != null) source.sink.accept(data);
    }
  }
}
