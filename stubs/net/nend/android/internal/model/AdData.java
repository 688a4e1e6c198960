/*
 * Stand-in for the nend SDK's ad data: what a parsed ad response holds.
 */
package net.nend.android.internal.model;

public interface AdData {
}
