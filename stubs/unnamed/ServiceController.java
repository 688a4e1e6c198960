/*
 * Stand-in for an unknown controller whose service ServiceTask starts; nothing in the app creates
 * it (the video button's delayed re-enable is VideoButtonEnableTask).
 */
package unnamed;

public class ServiceController {
    public Service service;

    /** What the controller starts. */
    public interface Service {
        void start();
    }
}
