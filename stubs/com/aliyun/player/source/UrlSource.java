/* Stand-in for the Aliyun player SDK (com.aliyun.player.source.UrlSource), not served by any
   registry: the address and title of a video to play, as the app hands them to
   video/widget/AliyunVodPlayerView. */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String title;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
