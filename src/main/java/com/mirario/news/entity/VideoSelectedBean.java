/*
 * Records a video's duration, file path and selection flag in public fields, with isSelected
 * starting false.
 */
package com.mirario.news.entity;

public class VideoSelectedBean {
    public long duration;
    public boolean isSelected;
    public String path;
}
