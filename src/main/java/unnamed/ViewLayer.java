/*
 * Three view roles: parent view, obstruction view and underlying view.
 */
package unnamed;

public enum ViewLayer {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW,
}
