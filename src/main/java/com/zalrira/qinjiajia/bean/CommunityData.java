package com.zalrira.qinjiajia.bean;

/**
 * Row item of CommunityAdapter. CommunityHolder binds nothing from it yet, so it carries no data.
 */
public class CommunityData {
}
