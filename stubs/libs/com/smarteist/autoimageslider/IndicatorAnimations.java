// Stand-in for com.smarteist.autoimageslider.IndicatorAnimations (library not served by any registry): how a
// SliderView's page indicator moves between slides (the stand-in SliderView draws no indicator).
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
