/*
 * Stand-in for the OM SDK's receiver of device volume changes, which no registry serves: what
 * VolumeObserver reports to (VolumeMonitor, which passes the volume to the active sessions).
 */
package unnamed;

public interface VolumeTarget {
}
