/*
 * Holds one span from a start to an end position, with an optional color, display mode and
 * priority taken from the LedStripViewPatternData types. Setters return the same object, so calls
 * can be chained. Ordering compares priorities only.
 */
package de.cynotia.ta.opticalPositioningAid.model;

import de.cynotia.ta.common.model.messages.content.machine.LedStripViewPatternData;

import java.awt.Color;

public class Position implements Comparable<Position> {
    protected double                                     startPosition;
    protected double                                     endPosition;
    /**
     * Color, mode and priority stay null unless the full constructor or a setter supplies them.
     */
    protected Color                                      color      = null;
    protected LedStripViewPatternData.Position.Mode      mode       = null;
    protected LedStripViewPatternData.Position.Priority  priority   = null;


    /**
     * The two shorter constructors leave priority null. Positions that will be compared need it
     * set through the full constructor or setPriority.
     */
    public Position(double startPosition, double endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public Position(double startPosition, double endPosition, Color color) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.color = color;
    }

    public Position(double startPosition, double endPosition,
                    Color color, LedStripViewPatternData.Position.Mode mode, LedStripViewPatternData.Position.Priority priority
    ) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.color = color;
        this.mode = mode;
        this.priority = priority;
    }

    public double getStartPosition() {
        return startPosition;
    }

    /**
     * Returns this, so new Position(0, 1).setColor(c).setPriority(p) builds a position in one
     * expression.
     */
    public Position setStartPosition(double startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public double getEndPosition() {
        return endPosition;
    }

    public Position setEndPosition(double endPosition) {
        this.endPosition = endPosition;
        return this;
    }

    public Color getColor() {
        return color;
    }

    public Position setColor(Color color) {
        this.color = color;
        return this;
    }

    public LedStripViewPatternData.Position.Mode getMode() {
        return mode;
    }

    public Position setMode(LedStripViewPatternData.Position.Mode mode) {
        this.mode = mode;
        return this;
    }

    public LedStripViewPatternData.Position.Priority getPriority() {
        return priority;
    }

    public Position setPriority(LedStripViewPatternData.Position.Priority priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public int compareTo(Position position) {
        // Orders by the declaration order of Priority. An ordinal of 0 against 2 yields -2, so the
        // lower ordinal sorts first. Start and end play no part, so two spans with equal priority
        // compare as 0.
        return priority.ordinal() - position.getPriority().ordinal();
    }
}
