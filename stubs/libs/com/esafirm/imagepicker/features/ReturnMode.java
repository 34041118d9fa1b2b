// Stand-in for com.esafirm.imagepicker.features.ReturnMode (library not served by any registry): when the
// picker hands its result back; ALL: as soon as the image is chosen, which is how the system picker that the
// stand-in ImagePicker starts always works.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
