package com.zalrira.qinjiajia.interfaces;

/**
 * 标记接口
 */
public interface IResponse {
}
