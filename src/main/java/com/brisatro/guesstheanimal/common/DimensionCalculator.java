/*
 * Reads the screen size once from a Display and derives pixel sizes for the solution and
 * suggestion tiles as fixed fractions of the screen width. The width and height live in static
 * fields, so every instance reports values from the most recently constructed one.
 */
package com.brisatro.guesstheanimal.common;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.Display;

public class DimensionCalculator {

    /**
     * Static, so constructing a new instance overwrites the size seen by all existing instances.
     */
    private static int screenHeight;
    private static int screenWidth;

    @SuppressLint("NewApi")
    public DimensionCalculator(Display display, Point size) {
        // Falls back to the deprecated getters where getSize is not available
        try {
            display.getSize(size);
            screenHeight = size.y;
            screenWidth = size.x;
        } catch (NoSuchMethodError e) {
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        }
    }

    public int solutionDimensions() {
        // Nine percent of the width, truncated toward zero: on a 1080 px wide screen this gives 97
        // px.
        return (int) (0.09 * screenWidth);
    }

    public int solutionMargins() {
        // One percent of the width, truncated: 1080 px gives 10 px, since 10.8 is cut down.
        return (int) (0.01 * screenWidth);
    }

    public int suggestionDimensions() {
        return (int) (0.09 * screenWidth);
    }

    public int suggestionMargins() {
        return (int) (0.01 * screenWidth);
    }
}
