package de.cynotia.ta.opticalPositioningAid.model;

import java.awt.Color;

/**
 * One LED of a stripe: its index on the stripe and its colour.
 */
public class LED {
    private final int position;
    private Color color;

    public LED(int position, Color color) {
        this.position = position;
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
