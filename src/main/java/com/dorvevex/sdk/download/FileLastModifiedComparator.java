/*
 * Orders files newest first: a later lastModified sorts earlier, and equal times fall back to the
 * Collator's order of names. Example: modified times 200 and 100 give -1, so the file modified at
 * 200 comes first.
 */
package com.dorvevex.sdk.download;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

class FileLastModifiedComparator implements Comparator {

    final Collator collator;
    final DownloadTask owner;

    FileLastModifiedComparator(DownloadTask owner, Collator collator) {
        this.owner = owner;
        this.collator = collator;
    }

    public int compareByModified(File file1, File file2) {
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else if (file1.getName().equals(file2.getName())) {
            return -1;
        } else {
            return collator.compare(file1.getName(), file2.getName());
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so an argument that is not a File fails here with a
        // ClassCastException.
        return compareByModified((File) o1, (File) o2);
    }
}
