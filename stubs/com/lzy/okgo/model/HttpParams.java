/* Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpParams), not served by any registry: the
   parameters of one request, text values and files, in insertion order. */
package com.lzy.okgo.model;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

public class HttpParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /** Adds all of other's values to these. */
    public void put(HttpParams other) {
        if (other == null) {
            return;
        }
        for (String key : other.urlParamsMap.keySet()) {
            for (String value : other.urlParamsMap.get(key)) {
                put(key, value, false);
            }
        }
        for (String key : other.fileParamsMap.keySet()) {
            for (FileWrapper wrapper : other.fileParamsMap.get(key)) {
                put(key, wrapper.file, false);
            }
        }
    }

    /**
     * Sets key to value, replacing earlier values unless isReplace holds false. Null keys or
     * values are skipped.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** A file part; it makes a POST multipart. */
    public void put(String key, File file, boolean... isReplace) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null || isReplace.length == 0 || isReplace[0]) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file));
    }

    /** Adds every file under the same key. */
    public void putFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                put(key, file, false);
            }
        }
    }

    /** One file part with its name and a content type guessed from that name. */
    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file) {
            this.file = file;
            this.fileName = file.getName();
            String type = URLConnection.guessContentTypeFromName(fileName);
            this.contentType = MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public String toString() {
            return fileName + " (" + contentType + ", " + file.length() + " bytes)";
        }
    }
}
