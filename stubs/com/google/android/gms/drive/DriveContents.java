// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveContents: the contents of
// a file of the local store, opened for reading (the stored file) or writing (a draft that only
// DriveResourceClient.createFile stores).
package com.google.android.gms.drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    final File file;

    final File draft;

    boolean closed;

    DriveContents(File file, File draft) {
        this.file = file;
        this.draft = draft;
    }

    public InputStream getInputStream() {
        if (closed || file == null) {
            throw new IllegalStateException("Contents are closed or were not opened for reading.");
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public OutputStream getOutputStream() {
        if (closed || draft == null) {
            throw new IllegalStateException("Contents are closed or were not opened for writing.");
        }
        try {
            return new FileOutputStream(draft);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
