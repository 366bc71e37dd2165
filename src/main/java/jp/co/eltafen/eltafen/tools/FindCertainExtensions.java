/*
 * Lists the files in one directory whose names end with a given suffix and returns each as dirName
 * plus the platform separator plus the name. A null return covers both a path that is not a
 * directory and a directory with no matching names.
 */
package jp.co.eltafen.eltafen.tools;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class FindCertainExtensions {
  public List<String> findFilesWithExtension(String dirName, String extension) {
    List<String> results = null;
    FilenameFilter filter = new GenericExtFilter(extension);
    File dir = new File(dirName);
    if (dir.isDirectory() == false) {
      return null;
    }
    String[] listFile = dir.list(filter);
    if (listFile == null || listFile.length == 0) {
      return null;
    } else {
      results = Lists.newArrayList();
      for (String file : listFile) {
        String temp = new StringBuffer(dirName).append(File.separator).append(file).toString();
        results.add(temp);
      }
    }
    return results;
  }

  // inner class, generic extension filter
  public class GenericExtFilter implements FilenameFilter {

    private String extension;

    public GenericExtFilter(String extension) {
      this.extension = extension;
    }

    public boolean accept(File dir, String name) {
      // Case-sensitive suffix test that adds no dot, so "png" also accepts a name like "xpng".
      return (name.endsWith(extension));
    }
  }
}
