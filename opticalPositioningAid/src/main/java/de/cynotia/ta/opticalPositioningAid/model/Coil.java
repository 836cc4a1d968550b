/*
 * Marks a coil span as a Position that carries only a start and an end, leaving color, mode and
 * priority null.
 */
package de.cynotia.ta.opticalPositioningAid.model;

public class Coil extends Position {

    public Coil(double startPosition, double endPosition) {
        super(startPosition, endPosition);
    }
}
