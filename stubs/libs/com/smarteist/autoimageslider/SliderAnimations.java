// Stand-in for com.smarteist.autoimageslider.SliderAnimations (library not served by any registry): the page
// transformation of a SliderView; SIMPLETRANSFORMATION is the plain slide, which the stand-in always uses.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
