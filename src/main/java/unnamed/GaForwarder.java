/*
 * Passes each ad result to the holder's dispatch only when the holder's accepts check returns
 * true; other results are dropped.
 */
package unnamed;

public class GaForwarder implements ResultCallback {

    public final Holder dispacher;

    public GaForwarder( Holder dispacher ) {
        this.dispacher = dispacher;
    }

    @Override
    public void onResult( AdMessage result ) {
        if ( dispacher.accepts( result ) ) {
            dispacher.dispatch( result );
        }
    }
}
