/*
 * Marker interface that adds no members of its own to Swimmer.
 */
package unnamed;

public interface AbilityMarker extends Swimmer {
}
