// Stand-in for com.developer.filepicker's FilePickerDialog (not served by any registry): hands on to
// the served angads25 FilePickerDialog. The properties are copied when the dialog is built and on each
// setProperties, so later changes to them reach the dialog only through setProperties.
package com.developer.filepicker.view;

import android.content.Context;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;

public class FilePickerDialog {

    private final com.github.angads25.filepicker.view.FilePickerDialog dialog;

    public FilePickerDialog(Context context, DialogProperties properties) {
        dialog = new com.github.angads25.filepicker.view.FilePickerDialog(context, copy(properties));
    }

    private static com.github.angads25.filepicker.model.DialogProperties copy(DialogProperties properties) {
        com.github.angads25.filepicker.model.DialogProperties p = new com.github.angads25.filepicker.model.DialogProperties();
        p.selection_mode = properties.selection_mode;
        p.selection_type = properties.selection_type;
        p.root = properties.root;
        p.error_dir = properties.error_dir;
        p.offset = properties.offset;
        p.extensions = properties.extensions;
        return p;
    }

    public void setProperties(DialogProperties properties) {
        dialog.setProperties(copy(properties));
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
