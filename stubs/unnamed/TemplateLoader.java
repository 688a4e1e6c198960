/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.TemplateLoader): the loader of an ad template, whose owner keeps the template's address,
 * its text and whether a load is running (TemplateRequestTask fills them).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class TemplateLoader {
    public final Owner owner = new Owner();

    public static class Owner {
        public String templateUrl;
        public String template;
        public final AtomicBoolean loading = new AtomicBoolean(false);
    }
}
