package com.zalrira.qinjiajia.video.widget;

/**
 * 屏幕模式.小屏，全屏
 */

public enum AliyunScreenMode {
    Small,/**原始小屏大小*/
    /**
     * Only these two modes exist, so a switch over this enum needs no other case.
     */
    Full/**充满整个屏幕*/
}
