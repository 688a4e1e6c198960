/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdLoadFacade):
 * keeps the dispatcher that SdkController hands it. */
package unnamed;

public class AdLoadFacade {
    public final AdLoadService dispatcher;

    public AdLoadFacade(AdLoadService dispatcher) {
        this.dispatcher = dispatcher;
    }
}
