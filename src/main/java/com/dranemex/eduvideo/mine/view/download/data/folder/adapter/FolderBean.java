/*
 * A plain serializable holder for one listed file or directory: its name, type, path and a folder
 * flag. toString prints all four values.
 */
package com.dranemex.eduvideo.mine.view.download.data.folder.adapter;

import java.io.Serializable;

/**
 * One row of the folder browser: a file or directory inside an unpacked download.
 */
public class FolderBean implements Serializable {
    private String file_name;
    /**
     * Stored as given; nothing here derives the type from the name.
     */
    private String file_type;
    /**
     * Stored as given; nothing here checks that the path exists.
     */
    private String file_path;
    private boolean isFolder;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public boolean isFolder() {
        return isFolder;
    }

    /**
     * The setter is named setFolder to pair with isFolder(). Bean-style tools that match property
     * names see both as the property "folder".
     */
    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    @Override
    public String toString() {
        return "FolderBean{file_name='" + file_name + "', file_type='" + file_type + "', file_path='" + file_path + "', isFolder=" + isFolder + "}";
    }
}
