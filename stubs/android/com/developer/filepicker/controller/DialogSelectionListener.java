// Stand-in for com.developer.filepicker's DialogSelectionListener (not served by any registry): told
// the paths picked in the served angads25 file picker.
package com.developer.filepicker.controller;

public interface DialogSelectionListener {

    void onSelectedFilePaths(String[] files);
}
