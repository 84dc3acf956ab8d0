package com.evlato.csc.AssignFile;

/**
 * A picked file: its name and absolute path.
 */
public class ListItem {
    /**
     * Both fields stay null until their setters are called.
     */
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
