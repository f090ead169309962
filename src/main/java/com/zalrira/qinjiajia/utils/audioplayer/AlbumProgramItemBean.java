package com.zalrira.qinjiajia.utils.audioplayer;

/**
 * One entry of the AudioPlayer queue: a title and the audio URL.
 */
public class AlbumProgramItemBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
