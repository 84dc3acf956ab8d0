// Stand-in for com.developer.filepicker's DialogProperties (not served by any registry): the picker's
// settings, handed on to the served angads25 file picker. It has angads25's fields and defaults, plus
// show_hidden_files, which angads25's picker has no setting for (it always lists hidden files).
package com.developer.filepicker.model;

public class DialogProperties extends com.github.angads25.filepicker.model.DialogProperties {

    public boolean show_hidden_files;
}
