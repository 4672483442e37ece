// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. How a point looks in a state such as hovered.
package com.anychart.core;

public class StateSettings {
    private String fillColor;
    private Number fillOpacity;

    public StateSettings fill(String color, Number opacity) {
        fillColor = color;
        fillOpacity = opacity;
        return this;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Number getFillOpacity() {
        return fillOpacity;
    }
}
