// Stand-in for com.developer.filepicker's FilePickerDialog (not served by any registry): hands on to
// the served angads25 FilePickerDialog, with the app's DialogProperties object as it is, so later
// changes to it reach the picker. Hidden files are always listed (angads25 has no such setting).
package com.developer.filepicker.view;

import android.content.Context;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;

public class FilePickerDialog {

    private final com.github.angads25.filepicker.view.FilePickerDialog dialog;

    public FilePickerDialog(Context context, DialogProperties properties) {
        dialog = new com.github.angads25.filepicker.view.FilePickerDialog(context, properties);
    }

    public void setProperties(DialogProperties properties) {
        dialog.setProperties(properties);
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setPositiveBtnName(CharSequence name) {
        dialog.setPositiveBtnName(name);
    }

    public void setNegativeBtnName(CharSequence name) {
        dialog.setNegativeBtnName(name);
    }

    public void setDialogSelectionListener(final DialogSelectionListener listener) {
        dialog.setDialogSelectionListener(new com.github.angads25.filepicker.controller.DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                listener.onSelectedFilePaths(files);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
