// Stand-in for com.esafirm.imagepicker.model.Image (library not served by any registry): one image chosen with
// ImagePicker, as a file on the device.
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    /** Absolute path of the image file. */
    public String getPath() {
        return path;
    }
}
