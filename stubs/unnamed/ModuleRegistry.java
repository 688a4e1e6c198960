/*
 * Stand-in for the AdColony SDK's module registry, which no registry serves: hands out the id of
 * each new module (a web view an ad's container makes) and forgets a module's web view when the
 * container removes it. The web views are kept by id in the controller's moduleWebViews.
 */
package unnamed;

import java.util.Map;

public class ModuleRegistry {
    private final Map<Integer, ModuleWebView> modules;
    private int lastId;

    public ModuleRegistry(Map<Integer, ModuleWebView> modules) {
        this.modules = modules;
    }

    public synchronized int getModuleId() {
        return ++lastId;
    }

    public synchronized void removeModule(int moduleId) {
        modules.remove(moduleId);
    }
}
